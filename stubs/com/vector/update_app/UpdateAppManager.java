/* Stand-in for update_app's UpdateAppManager (library not served by any registry): checks the update URL through the
   app's HttpManager (GET or POST, with the installed versionName as "version"), lets the UpdateCallback parse the answer
   and, when it offers an update, calls hasNewApp on the main thread; download() fetches the APK via DownloadService. */
package com.vector.update_app;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.service.DownloadService;

import java.util.HashMap;
import java.util.Map;

public class UpdateAppManager {
    private final Activity activity;
    private final HttpManager httpManager;
    private final boolean post;
    private final String updateUrl;
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        this.activity = builder.activity;
        this.httpManager = builder.httpManager;
        this.post = builder.post;
        this.updateUrl = builder.updateUrl;
    }

    public void checkNewApp(final UpdateCallback callback) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("version", activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(final String result) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        UpdateAppBean bean = callback.parseJson(result);
                        if (bean != null && bean.isUpdate() && !activity.isFinishing()) {
                            updateApp = bean;
                            callback.hasNewApp(bean, UpdateAppManager.this);
                        }
                    }
                });
            }

            // A failed check calls nothing here, while the library reports it through the
            // callback's noNewApp.
            @Override
            public void onError(String error) {
                // A failed check simply offers no update.
            }
        };
        if (post) {
            httpManager.asyncPost(updateUrl, params, answer);
        } else {
            httpManager.asyncGet(updateUrl, params, answer);
        }
    }

    public void download(DownloadService.DownloadCallback callback) {
        DownloadService.start(activity, updateApp, httpManager, callback);
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private boolean post;
        private String updateUrl;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        /**
         * Nothing is checked here, unlike the library's build(), which throws when the activity,
         * HttpManager or update URL is missing.
         */
        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}

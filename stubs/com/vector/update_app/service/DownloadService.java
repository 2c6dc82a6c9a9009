/* Stand-in for update_app's DownloadService (library not served by any registry): downloads the APK of an UpdateAppBean
   through the app's HttpManager into the cache folder, reports progress on the main thread and, when onFinish returns
   true and onInstallAppAndAppOnForeground does not take over, opens the system installer. */
package com.vector.update_app.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.vector.update_app.HttpManager;
import com.vector.update_app.UpdateAppBean;

import java.io.File;

public final class DownloadService {

    public interface DownloadCallback {
        void onStart();

        /** progress runs from 0 to 1. */
        void onProgress(float progress, long totalSize);

        void setMax(long totalSize);

        /** Return true to install the downloaded file. */
        boolean onFinish(File file);

        void onError(String msg);

        /** Return true when the app installs the file itself. */
        boolean onInstallAppAndAppOnForeground(File file);
    }

    private DownloadService() {
    }

    /**
     * This stub runs the download straight from the caller, while the library's DownloadService is
     * a bound Android Service that also shows a progress notification.
     */
    public static void start(final Context context, UpdateAppBean bean, HttpManager httpManager, final DownloadCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        String url = bean == null ? null : bean.getApkFileUrl();
        if (url == null || url.isEmpty()) {
            callback.onError("下载地址为空");
            return;
        }
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || !name.endsWith(".apk")) {
            name = "update_" + bean.getNewVersion() + ".apk";
        }
        httpManager.download(url, dir.getAbsolutePath(), name, new HttpManager.FileCallback() {
            private long max = -1;

            @Override
            public void onBefore() {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onStart();
                    }
                });
            }

            @Override
            public void onProgress(final float progress, final long total) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (max != total) {
                            max = total;
                            callback.setMax(total);
                        }
                        callback.onProgress(progress, total);
                    }
                });
            }

            @Override
            public void onError(final String error) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(error);
                    }
                });
            }

            @Override
            public void onResponse(final File file) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback.onFinish(file) && !callback.onInstallAppAndAppOnForeground(file)) {
                            install(context, file, callback);
                        }
                    }
                });
            }
        });
    }

    private static void install(Context context, File file, DownloadCallback callback) {
        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (RuntimeException noProvider) {
                // Without a declared FileProvider the file Uri is tried as is.
            }
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            callback.onError("安装失败");
        }
    }
}

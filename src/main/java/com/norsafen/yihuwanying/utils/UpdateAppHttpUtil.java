/*
 * Implements the update library's HttpManager on one shared OkHttpClient. asyncGet and asyncPost
 * send the update-check request and return the body as a string; download streams a file to disk
 * and reports progress. OkHttp does the network and file work on its own threads, and every result
 * and progress callback is posted to the main thread through MainLooper. A malformed URL is
 * reported through onError right away on the calling thread instead of being thrown.
 */
package com.norsafen.yihuwanying.utils;

import android.support.annotation.NonNull;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本更新用的网络请求（OkHttp）：检查更新的 GET/POST 和 apk 下载
 */
public class UpdateAppHttpUtil implements HttpManager {
    /**
     * One client shared by every instance, so connections and threads are pooled across all update
     * requests.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // HttpUrl.parse returns null for anything that is not a valid http or https URL; that case
        // is reported synchronously.
        if (httpUrl == null) {
            callBack.onError("url error: " + url);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        // Each entry becomes an encoded query pair appended after any query the URL already has,
        // e.g. a map {v=2} on a .../check URL gives .../check?v=2.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        enqueue(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // FormBody.Builder.add rejects null values, so an entry with a null value is left out
            // of the form instead.
            if (entry.getValue() != null) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        Request request;
        try {
            // Request.Builder.url(String) throws IllegalArgumentException for a malformed URL; it
            // is turned into onError instead of a crash.
            request = new Request.Builder().url(url).post(body.build()).build();
        } catch (IllegalArgumentException e) {
            callBack.onError(e.getMessage());
            return;
        }
        enqueue(request, callBack);
    }

    /**
     * Shared by both check requests, so their outcome always reaches the callback on the main
     * thread.
     */
    private void enqueue(Request request, final Callback callBack) {
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MainLooper.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // The exception message may be null; String.valueOf turns that into the
                        // text "null" instead of passing null on.
                        callBack.onError(String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body must be read here, on OkHttp's thread and before close; only plain
                // values are carried over to the main thread. A missing body counts as an empty
                // string.
                final String result = response.body() != null ? response.body().string() : "";
                final boolean ok = response.isSuccessful();
                final int code = response.code();
                // Closing returns the connection to the client's pool.
                response.close();
                MainLooper.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // A non-2xx status such as 404 reaches the caller as onError("HTTP 404"),
                        // even though a body was read.
                        if (ok) {
                            callBack.onResponse(result);
                        } else {
                            callBack.onError("HTTP " + code);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void download(@NonNull String url, @NonNull final String path, @NonNull final String fileName, @NonNull final FileCallback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            callback.onError(e.getMessage());
            return;
        }
        // onBefore runs synchronously on the caller's thread before the request is queued. A
        // malformed URL fails before this point, so onBefore never runs for it.
        callback.onBefore();
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                postError(callback, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A failed status or a missing body ends the download without touching the disk.
                if (!response.isSuccessful() || body == null) {
                    postError(callback, "HTTP " + response.code());
                    response.close();
                    return;
                }
                // The target is fileName inside path; an existing file of that name is
                // overwritten.
                final File file = new File(path, fileName);
                // contentLength is -1 when the server sends no length, and then progress stays 0
                // for the whole download.
                final long total = body.contentLength();
                long sum = 0;
                int lastPercent = -1;
                byte[] buf = new byte[8192];
                try {
                    File dir = new File(path);
                    if (!dir.exists()) {
                        // Missing directories are created; the mkdirs result is not checked, so a
                        // failure shows up as the IOException from FileOutputStream.
                        dir.mkdirs();
                    }
                    InputStream in = body.byteStream();
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            sum += len;
                            // progress is a 0–1 fraction: 4 MB read of an 8 MB body gives 0.5.
                            final float progress = total > 0 ? sum * 1.0f / total : 0;
                            int percent = (int) (progress * 100);
                            // A post is made only when the whole percent changes, so about 101
                            // posts at most reach the main thread however small the reads are.
                            // With an unknown length only the first read posts, at 0.
                            if (percent == lastPercent) {
                                continue;
                            }
                            lastPercent = percent;
                            MainLooper.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onProgress(progress, total);
                                }
                            });
                        }
                        out.flush();
                    } finally {
                        // The file stream and the response are closed whether the copy finishes or
                        // throws.
                        out.close();
                        response.close();
                    }
                    // Posted after all progress updates through the same main-thread queue, so
                    // onResponse arrives after the last onProgress.
                    MainLooper.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(file);
                        }
                    });
                } catch (IOException e) {
                    // A read or write failure, including one while opening the file, is reported
                    // through onError; a partly written file stays on disk.
                    postError(callback, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private void postError(final FileCallback callback, final String msg) {
        // Errors reach the FileCallback on the main thread, like every other download callback.
        MainLooper.getInstance().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(msg);
            }
        });
    }
}

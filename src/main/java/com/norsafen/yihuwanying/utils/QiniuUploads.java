/*
 * Builds the Qiniu UploadManager used for uploads, optionally pinned to one host read from a JVM
 * system property.
 */
package com.norsafen.yihuwanying.utils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

/**
 * The Qiniu UploadManager the app uploads with. The system property {@value #UPLOAD_SETTING}, when set
 * (host[:port][/path], e.g. the stand-in server on this machine), fixes the up host to it over plain http;
 * otherwise Qiniu's own zones are used.
 */
public final class QiniuUploads {
    public static final String UPLOAD_SETTING = "yihuwanying.upload_host";

    private QiniuUploads() {
    }

    public static UploadManager manager() {
        String host = System.getProperty(UPLOAD_SETTING);
        // An unset or empty property falls back to the default configuration.
        if (host == null || host.isEmpty()) return new UploadManager();
        // A new manager is built on every call. The FixedZone holds only the one host string, so a
        // value such as host:port becomes the sole up host, reached without https.
        return new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{host})).useHttps(false).build());
    }
}

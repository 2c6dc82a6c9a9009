/*
 * Cache helpers built on the App context. Sizes come from recursively walking the internal and
 * external cache directories, and cleaning deletes their contents depth-first while leaving the
 * two root directories in place. getFileSize reports a single file in megabytes.
 */
package com.zenviren.network.util;

import android.content.Context;

import com.norsafen.yihuwanying.App;

import java.io.File;
import java.util.Locale;

public class FileTools {

    /**
     * Size of the file in MB, 0 when it does not exist.
     */
    public static double getFileSize(File file) {
        // Two divisions by 1024, for example 1572864 bytes gives 1.5.
        return file.length() / 1024.0 / 1024.0;
    }

    /**
     * Size of the internal and external cache directories, e.g. "0.00KB" or "1.25MB".
     */
    public static String getTotalCacheSize() {
        Context context = App.getContext();
        // getExternalCacheDir can return null when external storage is unavailable; getFolderSize
        // counts a null directory as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /**
     * Deletes everything inside the internal and external cache directories.
     */
    public static void cleanCacheData() {
        Context context = App.getContext();
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        // listFiles returns null when the directory cannot be read, so such an entry adds nothing
        // instead of throwing.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Children are emptied first because File.delete will not remove a non-empty
            // directory; the result of delete is not checked.
            if (f.isDirectory()) {
                deleteContents(f);
            }
            f.delete();
        }
    }

    private static String formatSize(long bytes) {
        double kb = bytes / 1024.0;
        // Units step by 1024: 2048 bytes gives 2.00KB, and 5242880 bytes gives 5.00MB. Locale.US
        // keeps the decimal separator a dot.
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }
}

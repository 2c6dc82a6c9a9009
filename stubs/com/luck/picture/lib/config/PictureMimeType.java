/* Stand-in for PictureSelector's PictureMimeType (library not served by any registry): the media kinds openGallery takes. */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final int ALL = 0;
    public static final int IMAGE = 1;
    public static final int VIDEO = 2;

    private PictureMimeType() {
    }

    public static int ofAll() {
        return ALL;
    }

    public static int ofImage() {
        return IMAGE;
    }

    public static int ofVideo() {
        return VIDEO;
    }

    /** Guesses the kind from the file name. */
    public static int of(String path) {
        String p = path == null ? "" : path.toLowerCase();
        if (p.matches(".*\\.(mp4|3gp|mkv|webm|mov|avi|m4v|ts)$")) {
            return VIDEO;
        }
        return p.matches(".*\\.(jpg|jpeg|png|gif|webp|bmp|heic)$") ? IMAGE : ALL;
    }
}

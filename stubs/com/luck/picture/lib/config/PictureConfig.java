/* Stand-in for PictureSelector's PictureConfig (library not served by any registry): request code, the single-selection mode and
   the result extra read by PictureSelector.obtainMultipleResult. */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int CHOOSE_REQUEST = 188;
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}

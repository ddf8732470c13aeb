package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's media kinds; only images are picked here.
 */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}

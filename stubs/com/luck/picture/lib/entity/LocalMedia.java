package com.luck.picture.lib.entity;

/**
 * Stand-in for PictureSelector's picked item: the local file the picked image was copied to.
 */
public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    /**
     * The file to upload: the local copy of the picked image.
     */
    public String getCompressPath() {
        return path;
    }
}

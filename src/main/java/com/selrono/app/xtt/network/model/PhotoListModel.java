/*
 * Wraps one ArrayList of PhotoAlbumVo; the getter returns the stored list itself, which is null
 * until set.
 */
package com.selrono.app.xtt.network.model;

import java.util.ArrayList;

public class PhotoListModel {
    private ArrayList<PhotoAlbumVo>photoData;

    public ArrayList<PhotoAlbumVo> getPhotoData() {
        return photoData;
    }

    public void setPhotoData(ArrayList<PhotoAlbumVo> photoData) {
        this.photoData = photoData;
    }
}

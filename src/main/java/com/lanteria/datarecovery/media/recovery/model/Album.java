/*
 * Holds a folder path, a timestamp and that folder's item list, with T tying the album to one kind
 * of MediaModel.
 */
package com.lanteria.datarecovery.media.recovery.model;

import java.util.ArrayList;

/**
 * A folder of media files found by the scan.
 */
public class Album<T extends MediaModel> {
    private String str_folder;
    private long lastModified;
    /**
     * Null until setListPhoto runs; the getter returns this same list, so callers change the
     * album's contents in place.
     */
    private ArrayList<T> listPhoto;

    public String getStr_folder() {
        return str_folder;
    }

    public void setStr_folder(String str_folder) {
        this.str_folder = str_folder;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public ArrayList<T> getListPhoto() {
        return listPhoto;
    }

    public void setListPhoto(ArrayList<T> listPhoto) {
        this.listPhoto = listPhoto;
    }
}

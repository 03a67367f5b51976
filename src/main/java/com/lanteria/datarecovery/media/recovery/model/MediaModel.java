package com.lanteria.datarecovery.media.recovery.model;

import android.net.Uri;

/**
 * A media file found by the scan. The content Uri is null where the scan walked the file system.
 */
public class MediaModel {
    private final Uri uri;
    private final String pathPhoto;
    private final long lastModified;
    private final long sizePhoto;
    private boolean isCheck;

    public MediaModel(Uri uri, String pathPhoto, long lastModified, long sizePhoto) {
        this.uri = uri;
        this.pathPhoto = pathPhoto;
        this.lastModified = lastModified;
        this.sizePhoto = sizePhoto;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPathPhoto() {
        return pathPhoto;
    }

    public long getLastModified() {
        return lastModified;
    }

    public long getSizePhoto() {
        return sizePhoto;
    }

    public boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}

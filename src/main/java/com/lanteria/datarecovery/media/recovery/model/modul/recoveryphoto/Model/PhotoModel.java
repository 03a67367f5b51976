/*
 * A photo found by a scan, with no fields beyond those of MediaModel.
 */
package com.lanteria.datarecovery.media.recovery.model.modul.recoveryphoto.Model;

import android.net.Uri;

import com.lanteria.datarecovery.media.recovery.model.MediaModel;

public class PhotoModel extends MediaModel {
    public PhotoModel(Uri uri, String pathPhoto, long lastModified, long sizePhoto) {
        super(uri, pathPhoto, lastModified, sizePhoto);
    }

    /**
     * For file-system entries, which carry no content Uri, so null is passed on.
     */
    public PhotoModel(String pathPhoto, long lastModified, long sizePhoto) {
        this(null, pathPhoto, lastModified, sizePhoto);
    }
}

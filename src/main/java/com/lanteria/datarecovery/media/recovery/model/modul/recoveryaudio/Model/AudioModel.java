/*
 * An audio file found by a scan, adding no fields to MediaModel.
 */
package com.lanteria.datarecovery.media.recovery.model.modul.recoveryaudio.Model;

import android.net.Uri;

import com.lanteria.datarecovery.media.recovery.model.MediaModel;

public class AudioModel extends MediaModel {
    public AudioModel(Uri uri, String pathPhoto, long lastModified, long sizePhoto) {
        super(uri, pathPhoto, lastModified, sizePhoto);
    }

    /**
     * For entries taken from the file system, which have no content Uri, so null is passed.
     */
    public AudioModel(String pathPhoto, long lastModified, long sizePhoto) {
        this(null, pathPhoto, lastModified, sizePhoto);
    }
}

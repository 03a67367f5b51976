/*
 * A video found by a scan, adding a file-type string and a duration string that are stored as
 * given and never changed.
 */
package com.lanteria.datarecovery.media.recovery.model.modul.recoveryvideo.Model;

import android.net.Uri;

import com.lanteria.datarecovery.media.recovery.model.MediaModel;

public class VideoModel extends MediaModel {
    private final String typeFile;
    private final String timeDuration;

    public VideoModel(Uri uri, String pathPhoto, long lastModified, long sizePhoto, String typeFile, String timeDuration) {
        super(uri, pathPhoto, lastModified, sizePhoto);
        this.typeFile = typeFile;
        this.timeDuration = timeDuration;
    }

    /**
     * For file-system entries: the content Uri is passed as null.
     */
    public VideoModel(String pathPhoto, long lastModified, long sizePhoto, String typeFile, String timeDuration) {
        this(null, pathPhoto, lastModified, sizePhoto, typeFile, timeDuration);
    }

    public String getTypeFile() {
        return typeFile;
    }

    public String getTimeDuration() {
        return timeDuration;
    }
}

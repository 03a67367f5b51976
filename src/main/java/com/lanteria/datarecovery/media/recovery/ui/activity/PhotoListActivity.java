/*
 * Reuses the list screen of VideoListActivity for photos by overriding three hooks: the folder
 * that recovered photos are saved under, the MediaStore images collection to query, and the file
 * test that keeps only image paths.
 */
package com.lanteria.datarecovery.media.recovery.ui.activity;

import android.net.Uri;
import android.provider.MediaStore;

import com.lanteria.datarecovery.media.recovery.Common;
import com.lanteria.datarecovery.media.recovery.utilts.Constants;
import com.lanteria.datarecovery.media.recovery.utilts.Utils;

/**
 * Shows recovered photos in a two-column grid, or a placeholder when there are none.
 */
public class PhotoListActivity extends VideoListActivity {
    @Override
    protected String getPathSave() {
        return Utils.getPhotoPathSave(Constants.RECOVERED_DIRECTORY_NAME);
    }

    @Override
    protected Uri getCollection() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected boolean isMediaFile(String path) {
        return Common.isImageFile(path);
    }
}

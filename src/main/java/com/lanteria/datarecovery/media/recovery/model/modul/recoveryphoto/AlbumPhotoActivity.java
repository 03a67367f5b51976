/*
 * Runs the album screen for photos. It passes the scanned photo albums, the external images
 * MediaStore collection and the photo recovered-folder path to AlbumActivity, and uses its default
 * ItemAdapter.
 */
package com.lanteria.datarecovery.media.recovery.model.modul.recoveryphoto;

import android.provider.MediaStore;

import com.lanteria.datarecovery.media.recovery.model.modul.recoveryphoto.Model.PhotoModel;
import com.lanteria.datarecovery.media.recovery.ui.activity.AlbumActivity;
import com.lanteria.datarecovery.media.recovery.ui.activity.MainActivity;
import com.lanteria.datarecovery.media.recovery.utilts.Constants;
import com.lanteria.datarecovery.media.recovery.utilts.Utils;

public class AlbumPhotoActivity extends AlbumActivity<PhotoModel> {
    public AlbumPhotoActivity() {
        // MainActivity.mAlbumPhoto is read once, when this object is constructed; the reference
        // stays fixed after that.
        super(MainActivity.mAlbumPhoto, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Utils.getPhotoPathSave(Constants.RECOVERED_DIRECTORY_NAME));
    }
}

/*
 * Runs the album screen for audio. It hands AlbumActivity the scanned audio albums, the external
 * audio MediaStore collection and the audio recovered-folder path, and keeps the default
 * ItemAdapter.
 */
package com.lanteria.datarecovery.media.recovery.model.modul.recoveryaudio;

import android.provider.MediaStore;

import com.lanteria.datarecovery.media.recovery.model.modul.recoveryaudio.Model.AudioModel;
import com.lanteria.datarecovery.media.recovery.ui.activity.AlbumActivity;
import com.lanteria.datarecovery.media.recovery.ui.activity.MainActivity;
import com.lanteria.datarecovery.media.recovery.utilts.Constants;
import com.lanteria.datarecovery.media.recovery.utilts.Utils;

public class AlbumAudioActivity extends AlbumActivity<AudioModel> {
    public AlbumAudioActivity() {
        // The static field is read when the activity object is built, so a later reassignment of
        // it is not seen by this instance.
        super(MainActivity.mAlbumAudio, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Utils.getAudioPathSave(Constants.RECOVERED_DIRECTORY_NAME));
    }
}

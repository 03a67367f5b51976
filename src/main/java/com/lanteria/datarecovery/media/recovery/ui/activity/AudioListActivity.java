/*
 * Reuses VideoListActivity for audio. It supplies the audio recovered-folder path, the external
 * audio MediaStore collection and a filter that accepts any path. It also builds a VoiceAdapter
 * over the files in a single-column linear list.
 */
package com.lanteria.datarecovery.media.recovery.ui.activity;

import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanteria.datarecovery.media.recovery.adapter.VoiceAdapter;
import com.lanteria.datarecovery.media.recovery.utilts.Constants;
import com.lanteria.datarecovery.media.recovery.utilts.Utils;

import java.io.File;
import java.util.List;

/**
 * Lists recovered audio, or a placeholder when there is none.
 */
public class AudioListActivity extends VideoListActivity {
    @Override
    protected String getPathSave() {
        // The same path that AlbumAudioActivity copies into, so restored audio is what this list
        // reads.
        return Utils.getAudioPathSave(Constants.RECOVERED_DIRECTORY_NAME);
    }

    @Override
    protected Uri getCollection() {
        return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    }

    /**
     * Every file of the audio folder counts.
     */
    @Override
    protected boolean isMediaFile(String path) {
        return true;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(List<File> fs) {
        // The file list is handed to VoiceAdapter as received.
        return new VoiceAdapter(this, fs);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // One row per file, unlike a grid.
        return new LinearLayoutManager(this);
    }
}

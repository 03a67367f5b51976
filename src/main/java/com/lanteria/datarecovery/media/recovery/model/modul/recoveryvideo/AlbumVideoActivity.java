/*
 * Runs the album screen for videos with the video albums, collection and save path, and replaces
 * the item grid with a VideoAdapter. It overrides createItemAdapter and getSelectedItem as a pair:
 * the base getSelectedItem reads the base itemAdapter, which stays null here because the base
 * createItemAdapter never runs.
 */
package com.lanteria.datarecovery.media.recovery.model.modul.recoveryvideo;

import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.lanteria.datarecovery.media.recovery.model.modul.recoveryvideo.Model.VideoModel;
import com.lanteria.datarecovery.media.recovery.model.modul.recoveryvideo.adapter.VideoAdapter;
import com.lanteria.datarecovery.media.recovery.ui.activity.AlbumActivity;
import com.lanteria.datarecovery.media.recovery.ui.activity.MainActivity;
import com.lanteria.datarecovery.media.recovery.utilts.Constants;
import com.lanteria.datarecovery.media.recovery.utilts.Utils;

import java.util.ArrayList;
import java.util.List;

public class AlbumVideoActivity extends AlbumActivity<VideoModel> {
    /**
     * Set anew each time an album is opened. Restore is visible only after that, so this field is
     * set before getSelectedItem runs.
     */
    private VideoAdapter videoAdapter;

    public AlbumVideoActivity() {
        super(MainActivity.mAlbumVideo, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Utils.getVideoPathSave(Constants.RECOVERED_DIRECTORY_NAME));
    }

    @Override
    protected RecyclerView.Adapter<?> createItemAdapter(ArrayList<VideoModel> items) {
        videoAdapter = new VideoAdapter(this, items);
        return videoAdapter;
    }

    @Override
    protected List<VideoModel> getSelectedItem() {
        // The selection comes from the adapter now on screen, that is, the album opened last.
        return videoAdapter.getSelectedItem();
    }
}

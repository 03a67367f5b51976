/*
 * Shows three buttons that each open one list of recovered files: photos, videos or audio. The
 * audio button opens AudioListActivity, the VideoListActivity subclass set up for audio.
 */
package com.lanteria.datarecovery.media.recovery.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanteria.datarecovery.media.recovery.R;
import com.lanteria.datarecovery.media.recovery.utilts.SharePreferenceUtils;
import com.lanteria.datarecovery.media.recovery.utilts.Utils;

/**
 * Opens the lists of recovered photos, videos and audio.
 */
public class DataRecoveryActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView, so any change it makes to this context is in place when
        // the layout inflates.
        Utils.setLocale(this, SharePreferenceUtils.getInstance(this).getLanguage());
        setContentView(R.layout.activity_data_recovery);
        findViewById(R.id.btnPhotos).setOnClickListener(v -> startActivity(new Intent(this, PhotoListActivity.class)));
        findViewById(R.id.btnVideos).setOnClickListener(v -> startActivity(new Intent(this, VideoListActivity.class)));
        // Each tap starts a new activity with no extras.
        findViewById(R.id.btnAudio).setOnClickListener(v -> startActivity(new Intent(this, AudioListActivity.class)));
    }
}

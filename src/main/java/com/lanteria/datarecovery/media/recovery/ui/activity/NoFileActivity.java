/*
 * Reuses the video list layout only for its empty state. It hides the list, shows the not-found
 * panel and puts the caller's "type" extra in its text.
 */
package com.lanteria.datarecovery.media.recovery.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanteria.datarecovery.media.recovery.R;
import com.lanteria.datarecovery.media.recovery.utilts.SharePreferenceUtils;
import com.lanteria.datarecovery.media.recovery.utilts.Utils;

/**
 * Says that a scan found nothing, in the text of the "type" extra.
 */
public class NoFileActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(this, SharePreferenceUtils.getInstance(this).getLanguage());
        setContentView(R.layout.activity_video_list);
        setSupportActionBar(findViewById(R.id.toolbar));
        // The list stays hidden because this screen is shown only when nothing was found.
        findViewById(R.id.recycler_view).setVisibility(View.GONE);
        findViewById(R.id.not_found_layout).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tvNotFound)).setText(getIntent().getStringExtra("type"));
    }
}

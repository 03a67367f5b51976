/*
 * Player screen for one video or audio file whose path comes from the "path" intent extra; an
 * "isAudio" flag only toggles an audio icon over the player. onCreate applies the stored language,
 * sets up the toolbar, attaches the media controller to the video view, starts playback at once,
 * builds the delete confirmation dialog and hooks the Speed Dial share and delete actions.
 * Confirming deletion removes the file and closes the screen on success. The path field is the
 * state shared by playback, sharing and deletion.
 */
package com.lanteria.datarecovery.media.recovery;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.leinardi.android.speeddial.SpeedDialView;
import com.lanteria.datarecovery.media.recovery.databinding.DeleteLayoutBinding;
import com.lanteria.datarecovery.media.recovery.utilts.SharePreferenceUtils;
import com.lanteria.datarecovery.media.recovery.utilts.Utils;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.io.File;

public class VideoPreview extends AppCompatActivity {

    /**
     * Kept after onCreate for the share action and delete().
     */
    private String path;
    private Dialog deleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the inflated layout uses the stored language.
        Utils.setLocale(this, SharePreferenceUtils.getInstance(this).getLanguage());
        setContentView(R.layout.activity_video_preview);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        UniversalVideoView videoView = findViewById(R.id.video_view);

        UniversalMediaController universalMediaController = findViewById(R.id.media_controller);

        path = getIntent().getStringExtra("path");

        // Defaults to false, so callers that omit the flag get the icon hidden.
        if (getIntent().getBooleanExtra("isAudio", false)) {
            findViewById(R.id.audioIcon).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.audioIcon).setVisibility(View.GONE);
        }


        videoView.setMediaController(universalMediaController);

        // Uri.parse on a plain file path yields a Uri with no scheme whose path is that file path.
        videoView.setVideoURI(Uri.parse(path));

        // Playback begins as soon as the screen is created, without waiting for a tap.
        videoView.start();

        // Built before the Speed Dial listener is attached, so deleteDialog is non-null when
        // delete is chosen.
        deleteDialog();

        SpeedDialView speedDialView = findViewById(R.id.speedDial);

        speedDialView.setOnActionSelectedListener(actionItem -> {
            int id = actionItem.getId();
            if (id == R.id.share) {
                // Unlike the image screen, sharing here goes through Common.shareVideoFile with
                // the extra "share" argument.
                Common.shareVideoFile(VideoPreview.this, path, "share");
            } else if (id == R.id.delete) {
                deleteDialog.show();
            }
            return false; // true to keep the Speed Dial open
        });
        speedDialView.inflate(R.menu.menu_context);

    }


    private void deleteDialog() {
        deleteDialog = new Dialog(VideoPreview.this);
        DeleteLayoutBinding deleteBinding = DeleteLayoutBinding.inflate(LayoutInflater.from(VideoPreview.this));
        deleteDialog.setContentView(deleteBinding.getRoot());
        deleteBinding.btnYes.setOnClickListener(v -> {
            deleteDialog.dismiss();
            delete();
        });
        deleteBinding.btnNo.setOnClickListener(v -> {
            deleteDialog.dismiss();
        });

        // Not cancelable: back presses and outside taps are ignored, so only Yes or No closes it.
        deleteDialog.setCancelable(false);
        // 90% of the full screen width; e.g. 1440 px gives (int)(1440 * 0.90) = 1296.
        int width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.90f);

        // The root has layout params to read only after setContentView above has attached it.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) deleteBinding.getRoot().getLayoutParams();
        params.width = width;
        params.gravity = Gravity.CENTER;
        deleteBinding.getRoot().setLayoutParams(params);

        Window window = deleteDialog.getWindow();
        if (window != null) {
            // Transparent so the layout's own background shows instead of the default dialog
            // frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow does the same as the system back button.
        onBackPressed();
        return true;
    }

    private void delete() {

        try {
            File file = new File(path);
            // finish() runs only if File.delete returns true; otherwise the player stays open
            // silently.
            if (file.delete()) finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

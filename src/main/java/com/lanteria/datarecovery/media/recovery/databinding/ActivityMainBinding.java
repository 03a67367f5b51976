/*
 * Wraps the main screen's inflated view and looks up its scan widgets once, into public fields.
 * Views that no field holds are looked up only in setHandler, which wires the four mode buttons to
 * a MainActivity.ClickHandler.
 */
package com.lanteria.datarecovery.media.recovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lanteria.datarecovery.media.recovery.R;
import com.lanteria.datarecovery.media.recovery.ui.activity.MainActivity;

/**
 * Binding of activity_main.xml, written as data binding would generate it.
 */
public class ActivityMainBinding {
    private final View root;
    public final TextView tvNumber;
    public final LottieAnimationView ivSearch;
    public final Button btnNext;
    public final Button btnCancel;
    public final ImageView ivScanCompleted;
    public final TextView txtScanning;
    public final LinearLayout cvScanning;
    /**
     * Each field is whatever findViewById returned and is null when the layout lacks that id.
     */
    public final ScrollView scrollView;

    private ActivityMainBinding(View root) {
        this.root = root;
        tvNumber = root.findViewById(R.id.tvNumber);
        ivSearch = root.findViewById(R.id.ivSearch);
        btnNext = root.findViewById(R.id.btnNext);
        btnCancel = root.findViewById(R.id.btnCancel);
        ivScanCompleted = root.findViewById(R.id.ivScanCompleted);
        txtScanning = root.findViewById(R.id.txtScanning);
        cvScanning = root.findViewById(R.id.cvScanning);
        scrollView = root.findViewById(R.id.scrollView);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's own layout attributes are not applied until a
        // parent such as setContentView gives it params.
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }

    public View getRoot() {
        return root;
    }

    /**
     * The buttons are looked up on every call, and a second call replaces the earlier listeners;
     * each click forwards to the matching handler method with no arguments.
     */
    public void setHandler(MainActivity.ClickHandler handler) {
        root.findViewById(R.id.btnPhoto).setOnClickListener(v -> handler.onPhotoRecovery());
        root.findViewById(R.id.btnVideo).setOnClickListener(v -> handler.onVideoRecovery());
        root.findViewById(R.id.btnAudio).setOnClickListener(v -> handler.onAudioRecovery());
        root.findViewById(R.id.btnHome).setOnClickListener(v -> handler.onHome());
    }
}

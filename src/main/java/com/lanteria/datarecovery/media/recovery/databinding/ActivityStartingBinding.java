/*
 * Wraps the inflated start screen and forwards taps on its three buttons to a
 * StartingActivity.ClickHandler. The view holds no fields besides its root; the buttons are looked
 * up only when setHandler runs.
 */
package com.lanteria.datarecovery.media.recovery.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.lanteria.datarecovery.media.recovery.R;
import com.lanteria.datarecovery.media.recovery.ui.activity.StartingActivity;

/**
 * Binding of activity_starting.xml, written as data binding would generate it.
 */
public class ActivityStartingBinding {
    private final View root;

    private ActivityStartingBinding(View root) {
        this.root = root;
    }

    public static ActivityStartingBinding inflate(LayoutInflater inflater) {
        return new ActivityStartingBinding(inflater.inflate(R.layout.activity_starting, null, false));
    }

    public View getRoot() {
        return root;
    }

    /**
     * Calling this again replaces the listeners set by the earlier call.
     */
    public void setHandler(StartingActivity.ClickHandler handler) {
        root.findViewById(R.id.btnStartRecovery).setOnClickListener(v -> handler.onStartRecovery());
        root.findViewById(R.id.btnRecoveredFiles).setOnClickListener(v -> handler.onRecoveredFiles());
        root.findViewById(R.id.btnSettings).setOnClickListener(v -> handler.onSettings());
    }
}

/*
 * Serves as the home screen: onCreate sets up interstitial ads, applies the saved language before
 * inflating the data-bound layout, wires a ClickHandler into it, starts an asynchronous update
 * check and then shows a non-cancelable dialog offering the ads-free app. The ClickHandler actions
 * that open recovery screens first check storage permission. When it is missing they only ask for
 * it, and this class does not handle the permission result, so the user taps again after granting.
 * A result with request code 666 and RESULT_OK recreates the activity.
 */
package com.lanteria.datarecovery.media.recovery.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lanteria.datarecovery.media.recovery.InterstitialHelper;
import com.lanteria.datarecovery.media.recovery.databinding.ActivityStartingBinding;
import com.lanteria.datarecovery.media.recovery.databinding.DialogAdsFreeVersionBinding;
import com.lanteria.datarecovery.media.recovery.utilts.PermissionModelUtil;
import com.lanteria.datarecovery.media.recovery.utilts.SharePreferenceUtils;
import com.lanteria.datarecovery.media.recovery.utilts.Utils;

public class StartingActivity extends AppCompatActivity {
    public class ClickHandler {
        public void onStartRecovery() {
            if (PermissionModelUtil.hasStoragePermission(StartingActivity.this)) {
                startActivity(new Intent(StartingActivity.this, MainActivity.class));
            } else {
                PermissionModelUtil.requestPermissions(StartingActivity.this);
            }
        }

        public void onRecoveredFiles() {
            if (PermissionModelUtil.hasStoragePermission(StartingActivity.this)) {
                // With permission granted, the interstitial comes first, and the
                // DataRecoveryActivity launch is passed to InterstitialHelper.showAd as its
                // callback.
                InterstitialHelper.showAd(StartingActivity.this, () -> startActivity(new Intent(StartingActivity.this, DataRecoveryActivity.class)));
            } else {
                PermissionModelUtil.requestPermissions(StartingActivity.this);
            }
        }

        public void onSettings(){
            SettingsActivity.start(StartingActivity.this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InterstitialHelper.init(this);
        // The locale must be set before inflation so the layout's strings resolve in the saved
        // language code, which defaults to en.
        Utils.setLocale(this, SharePreferenceUtils.getInstance(this).getLanguage());
        ActivityStartingBinding binding=ActivityStartingBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        binding.setHandler(new ClickHandler());
        Utils.checkForUpdate(this);
        Dialog dialog=new Dialog(this);
        DialogAdsFreeVersionBinding dialogBinding=DialogAdsFreeVersionBinding.inflate(LayoutInflater.from(this));
        dialog.setContentView(dialogBinding.getRoot());
        dialogBinding.btnGetAdsFree.setOnClickListener(v->{
            startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" +
                                    getPackageName() +
                                    ".adsfree"
                            )
                    )
            );
            dialog.dismiss();
        });
        dialogBinding.btnCancel.setOnClickListener(v->dialog.dismiss());
        dialog.setCancelable(false);
        // The dialog takes 90% of the physical screen width, so 1080 px gives 972 px, and is
        // centered. The cast holds because setContentView has placed the root in the dialog's
        // FrameLayout content view.
        int width=(int)(Resources.getSystem().getDisplayMetrics().widthPixels*0.9f);
        FrameLayout.LayoutParams params= (FrameLayout.LayoutParams) dialogBinding.getRoot().getLayoutParams();
        params.width=width;
        params.gravity= Gravity.CENTER;
        // Showing is skipped when the activity is already finishing, since the dialog's window
        // belongs to this activity.
        if(!StartingActivity.this.isFinishing())
            dialog.show();
        // The width and gravity are set again after show so they take effect on the attached view.
        dialogBinding.getRoot().setLayoutParams(params);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets only the inflated layout's own background show,
            // without the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // recreate reruns onCreate, which reads the saved language again and rebuilds the layout
        // and the dialog.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) recreate();
    }
}

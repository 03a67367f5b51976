/*
 * Static helpers for the recovery screens: readable sizes and durations, file names and listings,
 * per-media save folders, locale switching, and a Play in-app update check that shows a centered
 * dialog when an update is available. The save folders are MediaStore relative paths on Android R
 * and above and absolute paths below it. Below R, the save-folder helpers create the MediaRecovery
 * folder on external storage as a side effect.
 */
package com.lanteria.datarecovery.media.recovery.utilts;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.FrameLayout;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.lanteria.datarecovery.media.recovery.databinding.DialogUpdateBinding;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static java.lang.Math.log10;
import static java.lang.Math.pow;

public class Utils {
    public static final String MEDIA_RECOVERY = "MediaRecovery";

    public static String formatSize(long size) {
        // Zero and negative sizes give an empty string.
        if (size <= 0) return "";
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // digitGroup is the floor of log base 1024 and picks the unit, so 500 gives 0 and "500 B",
        // and 1536 gives 1 and "1.5 KB".
        int digitGroup = (int) (log10(size) / log10(1024));
        return new DecimalFormat("#,##0.#").format(size / pow(1024, digitGroup)) + " " +
                units[digitGroup];
    }

    /**
     * A path that is not a directory, or a directory that can't be listed, gives an empty array.
     */
    public static File[] getFileList(String path) {
        File directory = new File(path);
        File[] files;
        if (directory.isDirectory()) {
            files = directory.listFiles();
        } else {
            files = new File[0];
        }
        return files != null ? files : new File[0];
    }

    public static String getFileTitle(String filePath) {
        // A path with no slash gives -1 and returns the whole string, and /a/b.mp4 gives b.mp4.
        int lastSlash = filePath.lastIndexOf("/");
        return filePath.substring(lastSlash + 1);
    }

    // get photo path to save recovered photo
    public static String getPhotoPathSave(String recoveredDirName) {
        // From R on this is a relative path for MediaStore, such as
        // Pictures/MediaRecovery/Recovery_Acme; below R it is absolute under external storage.
        if (isRorAbove()) {
            return Environment.DIRECTORY_PICTURES + File.separator + MEDIA_RECOVERY + File.separator + recoveredDirName;
        } else {
            return getMediaRecoveryFolder() + File.separator + recoveredDirName;
        }
    }

    public static String getPathSave(String recoveredDirName) {
        // Unlike the per-media helpers, this has no API check and no MediaRecovery level, so the
        // folder sits directly under external storage.
        return Environment.getExternalStorageDirectory() + File.separator + recoveredDirName;
    }

    public static String convertDuration(long milliseconds) {
        // Minutes are not wrapped into hours, so 3,725,000 ms gives 62:05; the seconds are what
        // remains after the whole minutes.
        return String.format(Locale.getDefault(), "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds)));
    }

    // get video path to save recovered video
    public static String getVideoPathSave(String recoveredDirName) {
        if (isRorAbove()) {
            // On R and above, videos go under DCIM, the prefix that VideoListActivity matches in
            // MediaStore.
            return Environment.DIRECTORY_DCIM + File.separator + MEDIA_RECOVERY + File.separator + recoveredDirName;
        } else {
            return getMediaRecoveryFolder() + File.separator + recoveredDirName;
        }
    }

    // get audio path to save recovered audio
    public static String getAudioPathSave(String recoveredDirName) {
        if (isRorAbove()) {
            // On R and above, audio goes under the Music directory.
            return Environment.DIRECTORY_MUSIC + File.separator + MEDIA_RECOVERY + File.separator + recoveredDirName;
        } else {
            return getMediaRecoveryFolder() + File.separator + recoveredDirName;
        }
    }

    /**
     * Creates MediaRecovery under external storage if it is absent and returns it; only the pre-R
     * branches call this.
     */
    private static File getMediaRecoveryFolder() {
        File folder = new File(Environment.getExternalStorageDirectory(), MEDIA_RECOVERY);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    public static boolean isRorAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isR() {
        // True only on API 30 exactly, unlike isRorAbove.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.R;
    }

    public static void setLocale(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // Changes the context's resource configuration in place, so only strings loaded after this
        // call use the new locale, for example pt.
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }

    public static void checkForUpdate(Context context) {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // The check is asynchronous, and the dialog appears only when Play reports
        // UPDATE_AVAILABLE. No failure listener is attached, so a failed check shows nothing.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                showUpdateDialog(context);
            }
        });
    }

    private static void showUpdateDialog(Context context) {
        Dialog dialog = new Dialog(context);
        DialogUpdateBinding binding = DialogUpdateBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());
        binding.btnUpdate.setOnClickListener(view -> {
            // Opens the store page for this app's own package name.
            context.startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" +
                                    context.getPackageName()
                            )
                    )
            );
            dialog.dismiss();
        });
        binding.btnLater.setOnClickListener(view -> dialog.dismiss());
        dialog.setCancelable(false);
        // Sized like the ads-free dialog in StartingActivity: 90% of screen width, centered,
        // applied again after show, with a transparent window background.
        int width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.9f);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.getRoot().getLayoutParams();
        params.width = width;
        params.gravity = Gravity.CENTER;
        dialog.show();
        binding.getRoot().setLayoutParams(params);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}

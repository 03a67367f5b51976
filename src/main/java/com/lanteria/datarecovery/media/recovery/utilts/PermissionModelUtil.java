/*
 * Picks one storage permission per API level, and checks or requests only that permission.
 */
package com.lanteria.datarecovery.media.recovery.utilts;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionModelUtil {
    /**
     * Up to API 29 the write permission is used, which also grants read; from API 30 on, only read
     * is used.
     */
    private static final String STORAGE_PERMISSION = isSdk29OrLess() ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * is OS API level 29 or lower?
     */
    public static boolean isSdk29OrLess() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q;
    }

    public static boolean hasStoragePermission(Context c) {
        return c.checkSelfPermission(STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The context must be an Activity or the cast throws; the request code is 1.
     */
    public static void requestPermissions(Context c) {
        ((Activity)c).requestPermissions(new String[]{STORAGE_PERMISSION},1);
    }
}

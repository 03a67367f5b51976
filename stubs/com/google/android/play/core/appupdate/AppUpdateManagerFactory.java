// Stand-in for Play Core's AppUpdateManagerFactory (the store is not served here). The store's
// version code of this app is read from the system property store.versionCode; with none set,
// the store holds no newer version.
package com.google.android.play.core.appupdate;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

public class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) {
        return () -> {
            long installed;
            try {
                installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
            long store = Long.getLong("store.versionCode", 0);
            return new Task<>(new AppUpdateInfo(store > installed ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE));
        };
    }
}

/*
 * Drives the start screen under Robolectric: the ads-free offer shown on start, the update prompt
 * that the store.versionCode system property turns on, the storage permission asked for before
 * recovery starts, and the language change made in settings. Dialogs are found through
 * Robolectric's record of shown dialogs. Started activities come from the shadow's queue of
 * started intents, and each getNextStartedActivity call pops one.
 */
package com.lanteria.datarecovery.media.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.lanteria.datarecovery.media.recovery.ui.activity.MainActivity;
import com.lanteria.datarecovery.media.recovery.ui.activity.SettingsActivity;
import com.lanteria.datarecovery.media.recovery.ui.activity.StartingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Returns the first recorded dialog that is still showing and holds the button, or null if
     * there is none. Dismissed dialogs from earlier activities stay in the record, hence the
     * isShowing check.
     */
    private static Dialog dialogWith(int buttonId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(buttonId) != null) return dialog;
        }
        return null;
    }

    @Test
    public void homeScreenOffersTheAdsFreeVersion() {
        // Each setup shows the offer again, so the second half of the test uses a fresh activity.
        StartingActivity activity = Robolectric.setupActivity(StartingActivity.class);
        Dialog offer = dialogWith(R.id.btnGetAdsFree);
        offer.findViewById(R.id.btnGetAdsFree).performClick();
        // Get ads free opens the store page of the ads-free package and closes the offer.
        assertEquals("market://details?id=com.lanteria.datarecovery.media.recovery.adsfree",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(offer.isShowing());

        activity = Robolectric.setupActivity(StartingActivity.class);
        offer = dialogWith(R.id.btnCancel);
        offer.findViewById(R.id.btnCancel).performClick();
        assertFalse(offer.isShowing());
        // Cancel starts nothing, and without the store.versionCode property no update dialog
        // appears.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(dialogWith(R.id.btnUpdate));
    }

    @Test
    public void updateDialogShowsWhenTheStoreHasANewerVersion() {
        // With the property at 1 no update dialog shows; at 2 one does, and both of its buttons
        // close it.
        System.setProperty("store.versionCode", "1");
        Robolectric.setupActivity(StartingActivity.class);
        assertNull(dialogWith(R.id.btnUpdate));

        System.setProperty("store.versionCode", "2");
        try {
            StartingActivity activity = Robolectric.setupActivity(StartingActivity.class);
            Dialog update = dialogWith(R.id.btnUpdate);
            update.findViewById(R.id.btnUpdate).performClick();
            assertEquals("market://details?id=com.lanteria.datarecovery.media.recovery",
                    shadowOf(activity).getNextStartedActivity().getDataString());
            assertFalse(update.isShowing());

            Robolectric.setupActivity(StartingActivity.class);
            update = dialogWith(R.id.btnLater);
            update.findViewById(R.id.btnLater).performClick();
            assertFalse(update.isShowing());
        } finally {
            // System properties are JVM-wide, so the property is cleared even when an assertion
            // fails.
            System.clearProperty("store.versionCode");
        }
    }

    @Test
    public void startRecoveryAsksForStoragePermissionFirst() throws Exception {
        StartingActivity activity = Robolectric.setupActivity(StartingActivity.class);
        activity.findViewById(R.id.btnStartRecovery).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Robolectric records the permission request as a started activity with this action. The
        // next poll returning null shows that the click started nothing else, such as
        // MainActivity.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once the permission is granted, the same click opens MainActivity directly.
        Media.grantStorage();
        activity.findViewById(R.id.btnStartRecovery).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsChangeTheLanguage() {
        // The controller is kept so the result can later be delivered to this same home activity.
        ActivityController<StartingActivity> home = Robolectric.buildActivity(StartingActivity.class).setup();
        SettingsActivity settings = openSettings(home.get());
        // Position 0 starts ticked. Clicking position 1 picks another language, so leaving returns
        // RESULT_OK.
        assertTrue(isTicked(settings, 0));
        ((RecyclerView) settings.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(1).itemView.performClick();
        settings.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());

        // Delivering RESULT_OK and idling the main looper lets the home screen apply the new
        // language. Its button then reads in Portuguese, and reopening settings shows position 1
        // ticked instead of 0.
        shadowOf(home.get()).receiveResult(settings.getIntent(), Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Iniciar recuperação", ((Button) home.get().findViewById(R.id.btnStartRecovery)).getText().toString());
        settings = openSettings(home.get());
        assertTrue(isTicked(settings, 1));
        assertFalse(isTicked(settings, 0));
    }

    /**
     * Opens settings the way the home button does: it checks request code 666 from
     * SettingsActivity.start and builds the activity from that same intent.
     */
    private static SettingsActivity openSettings(StartingActivity home) {
        home.findViewById(R.id.btnSettings).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(666, request.requestCode);
        return Robolectric.buildActivity(SettingsActivity.class, request.intent).setup().get();
    }

    private static boolean isTicked(SettingsActivity settings, int position) {
        RecyclerView list = settings.findViewById(R.id.recycler_view);
        // The tick lives in the row's cbSelected checkbox, read through the row's view holder.
        return ((CheckBox) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cbSelected)).isChecked();
    }
}

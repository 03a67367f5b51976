package com.lanteria.datarecovery.media.recovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.lanteria.datarecovery.media.recovery.model.modul.recoveryphoto.AlbumPhotoActivity;
import com.lanteria.datarecovery.media.recovery.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    @Test
    public void photoScanCountsAndOpensTheAlbums() throws Exception {
        Media.put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "a.jpg", new byte[]{1, 2, 3}, 0);
        Media.put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "b.jpg", new byte[]{4, 5}, 0);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.btnPhoto).performClick();
        View next = activity.findViewById(R.id.btnNext);
        Media.waitFor(() -> next.getVisibility() == View.VISIBLE);
        assertEquals("Photos: 2", ((TextView) activity.findViewById(R.id.tvNumber)).getText().toString());
        System.out.println("DATA " + MainActivity.mAlbumPhoto.get(0).getStr_folder() + " " + MainActivity.mAlbumPhoto.get(0).getListPhoto().get(0).getPathPhoto()+ " " + MainActivity.mAlbumPhoto.get(0).getListPhoto().get(0).getLastModified());
        next.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumPhotoActivity.class.getName(), intent.getComponent().getClassName());
    }
}

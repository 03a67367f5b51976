/*
 * Checks restoring after a scan. Files put into DCIM/Camera are found by ScanTest.scan and the
 * album screen opens. Two of three items are then picked and restored, and the copies in the
 * recovered folder must hold the bytes of originals. RecoveredFilesTest also uses item to reach a
 * laid-out list row.
 */
package com.lanteria.datarecovery.media.recovery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanteria.datarecovery.media.recovery.utilts.Constants;
import com.lanteria.datarecovery.media.recovery.utilts.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RestoreTest {
    /**
     * Contents of the files put in, held as strings, so copies are compared by content instead of
     * by name.
     */
    private final Set<String> originals = new HashSet<>();

    /**
     * Puts three files into the camera folder, scans for them, and opens the album screen at the
     * album's items.
     */
    private Activity scanAndOpenAlbum(Uri collection, String name, int entry, String count) throws Exception {
        for (int i = 0; i < 3; i++) {
            // The first byte differs per file ({0,7,7}, {1,7,7}, {2,7,7}), so each original is
            // distinct. Two copies of the same file would collapse into one set entry.
            byte[] bytes = {(byte) i, 7, 7};
            Media.put(collection, "DCIM/Camera", i + name, bytes, 1000);
            originals.add(new String(bytes));
        }
        Activity album = Media.open(ScanTest.scan(entry, count));
        // Tapping the first album shows its items, and the later clicks act on them.
        item(album, 0).performClick();
        return album;
    }

    static View item(Activity activity, int position) {
        // Runs pending main-thread work first so the adapter holds its data.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        // Measuring and a 1000 by 4000 layout let the list bind its rows. Without a layout,
        // findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Selects two items, restores them and checks the copies in the recovered folder.
     */
    private void restoreTwo(Activity album, Uri collection, String pathSave) throws Exception {
        item(album, 0).performClick();
        item(album, 2).performClick();
        // Positions 0 and 2 are selected, so the toast must count two.
        album.findViewById(R.id.btnRestore).performClick();
        assertEquals("2 files restored", ShadowToast.getTextOfLatestToast());
        Set<String> copies = new HashSet<>();
        // Selects rows whose RELATIVE_PATH starts with the save path; DATA gives each copy's file
        // on disk.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(collection, null,
                MediaStore.MediaColumns.RELATIVE_PATH + " like ?", new String[]{pathSave + "%"}, null)) {
            while (cursor.moveToNext()) {
                File copy = new File(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
                copies.add(new String(Files.readAllBytes(copy.toPath())));
            }
        }
        // Two distinct contents, each matching an original, show that both picks were copied and
        // not the same file twice.
        assertEquals(2, copies.size());
        assertEquals(true, originals.containsAll(copies));
    }

    @Before
    public void setUp() throws Exception {
        Media.grantStorage();
    }

    @Test
    public void restoresPhotos() throws Exception {
        Activity album = scanAndOpenAlbum(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ".jpg", R.id.btnPhoto, "Photos: 3");
        // Restore with nothing selected only asks for a selection.
        album.findViewById(R.id.btnRestore).performClick();
        assertEquals("Select the files to restore", ShadowToast.getTextOfLatestToast());
        restoreTwo(album, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Utils.getPhotoPathSave(Constants.RECOVERED_DIRECTORY_NAME));
    }

    @Test
    public void restoresVideos() throws Exception {
        Activity album = scanAndOpenAlbum(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ".mp4", R.id.btnVideo, "Videos: 3");
        // Play on a video row shares, through a chooser, a content uri from the app's own
        // FileProvider authority rather than a raw file path.
        item(album, 1).findViewById(R.id.play).performClick();
        Intent chooser = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri video = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getData();
        assertEquals("content", video.getScheme());
        assertEquals("com.lanteria.datarecovery.media.recovery.provider", video.getAuthority());
        restoreTwo(album, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Utils.getVideoPathSave(Constants.RECOVERED_DIRECTORY_NAME));
    }

    @Test
    public void restoresAudio() throws Exception {
        Activity album = scanAndOpenAlbum(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ".mp3", R.id.btnAudio, "Audio: 3");
        restoreTwo(album, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Utils.getAudioPathSave(Constants.RECOVERED_DIRECTORY_NAME));
    }
}

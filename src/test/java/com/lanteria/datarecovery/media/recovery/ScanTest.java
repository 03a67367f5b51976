/*
 * Runs each scan from MainActivity's menu to its end and checks what it found. The checks cover
 * the count text, the static album lists that MainActivity fills, and the screen Next opens,
 * including NoFileActivity when nothing is found. Media.waitFor polls until Next shows, because
 * the scan works in the background. One test calls the audio folder walk directly on files written
 * to external storage, and the last covers cancelling and backing out of a scan.
 */
package com.lanteria.datarecovery.media.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.lanteria.datarecovery.media.recovery.model.modul.recoveryaudio.AlbumAudioActivity;
import com.lanteria.datarecovery.media.recovery.model.modul.recoveryaudio.Model.AlbumAudio;
import com.lanteria.datarecovery.media.recovery.model.modul.recoveryphoto.AlbumPhotoActivity;
import com.lanteria.datarecovery.media.recovery.model.modul.recoveryvideo.AlbumVideoActivity;
import com.lanteria.datarecovery.media.recovery.model.modul.recoveryvideo.Model.VideoModel;
import com.lanteria.datarecovery.media.recovery.ui.activity.MainActivity;
import com.lanteria.datarecovery.media.recovery.ui.activity.NoFileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /**
     * Runs a scan from the menu entry to its end and returns what Next opens.
     */
    static Intent scan(int entry, String count) throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(entry).performClick();
        View next = activity.findViewById(R.id.btnNext);
        // Next becomes visible once the scan ends, so the count is read only after that.
        Media.waitFor(() -> next.getVisibility() == View.VISIBLE);
        assertEquals(count, ((TextView) activity.findViewById(R.id.tvNumber)).getText().toString());
        next.performClick();
        // Next finishes the menu activity, and the intent returned names the next screen.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void photoScanFindsTheAlbums() throws Exception {
        Media.put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "a.jpg", new byte[]{1, 2, 3}, 0);
        Media.put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "b.jpg", new byte[]{4, 5}, 0);
        Intent next = scan(R.id.btnPhoto, "Photos: 2");
        assertEquals(AlbumPhotoActivity.class.getName(), next.getComponent().getClassName());
        // Both photos share DCIM/Camera, so they form one album of two.
        assertEquals(1, MainActivity.mAlbumPhoto.size());
        assertEquals(2, MainActivity.mAlbumPhoto.get(0).getListPhoto().size());
    }

    @Test
    public void videoScanKeepsDurationAndDate() throws Exception {
        // 83_000 ms is 83 seconds, shown as "01:23". The date is Media.put's 1_700_000_000 seconds
        // expressed in milliseconds.
        Media.put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "a.mp4", new byte[]{1, 2, 3}, 83_000);
        Intent next = scan(R.id.btnVideo, "Videos: 1");
        assertEquals(AlbumVideoActivity.class.getName(), next.getComponent().getClassName());
        VideoModel video = MainActivity.mAlbumVideo.get(0).getListPhoto().get(0);
        assertEquals("01:23", video.getTimeDuration());
        assertEquals(1_700_000_000_000L, video.getLastModified());
    }

    @Test
    public void audioScanFindsTheAlbums() throws Exception {
        Media.put(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music", "a.mp3", new byte[]{1, 2, 3}, 1000);
        Intent next = scan(R.id.btnAudio, "Audio: 1");
        assertEquals(AlbumAudioActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1_700_000_000_000L, MainActivity.mAlbumAudio.get(0).getListPhoto().get(0).getLastModified());
    }

    /**
     * The walk below R: a folder's files listed before its subfolder stay in the folder's album.
     */
    @Test
    public void folderWalkKeepsEachFolderItsOwnFiles() throws Exception {
        // The files are written straight to disk, not through MediaStore, because the walk is
        // handed File objects.
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        File sub = new File(music, "Sub");
        assertTrue(sub.mkdirs());
        File a = new File(music, "a.mp3");
        File b = new File(sub, "b.mp3");
        Files.write(a.toPath(), new byte[10001]);
        Files.write(b.toPath(), new byte[10001]);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The album list is static and shared, so it is cleared to count only this walk's albums.
        MainActivity.mAlbumAudio.clear();
        // a comes before sub in the array. The checks then require two albums of one file each,
        // with each file's parent being its album's folder.
        activity.new ScanAsyncTask(2).checkFileOfDirectoryAudio(music.getPath(), new File[]{a, sub});
        assertEquals(2, MainActivity.mAlbumAudio.size());
        for (AlbumAudio album : MainActivity.mAlbumAudio) {
            assertEquals(1, album.getListPhoto().size());
            assertEquals(album.getStr_folder(), new File(album.getListPhoto().get(0).getPathPhoto()).getParent());
        }
    }

    @Test
    public void scansOverNothingSayNothingWasFound() throws Exception {
        // With no media the count stays at "Analyzing…", and Next opens NoFileActivity with a
        // message for the type.
        assertNoFile(scan(R.id.btnPhoto, "Analyzing…"), "No Photo Found");
        assertNoFile(scan(R.id.btnVideo, "Analyzing…"), "No Video Found");
        assertNoFile(scan(R.id.btnAudio, "Analyzing…"), "No Audio Found");
    }

    private static void assertNoFile(Intent next, String text) throws Exception {
        assertEquals(NoFileActivity.class.getName(), next.getComponent().getClassName());
        NoFileActivity noFile = Media.open(next);
        assertEquals(text, ((TextView) noFile.findViewById(R.id.tvNotFound)).getText().toString());
    }

    @Test
    public void cancellingAScanAsksFirst() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.btnAudio).performClick();
        // Cancel asks for confirmation first. After Yes, Next shows, and back returns to the menu.
        activity.findViewById(R.id.btnCancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        View next = activity.findViewById(R.id.btnNext);
        Media.waitFor(() -> next.getVisibility() == View.VISIBLE);
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scrollView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cvScanning).getVisibility());

        Media.put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "a.mp4", new byte[]{1}, 1000);
        activity.findViewById(R.id.btnVideo).performClick();
        // Back during a scan also asks for confirmation. After No, the test expects no video
        // found, the dialog gone and the menu shown, without the activity finishing.
        activity.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnNo).performClick();
        // The one-second sleep gives background work time to fill mAlbumVideo before the check
        // that it stayed empty.
        Thread.sleep(1000);
        assertTrue(MainActivity.mAlbumVideo.isEmpty());
        assertFalse(confirm.isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scrollView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cvScanning).getVisibility());
        assertFalse(activity.isFinishing());

        // Home finishes MainActivity.
        activity.findViewById(R.id.btnHome).performClick();
        assertTrue(activity.isFinishing());
    }
}

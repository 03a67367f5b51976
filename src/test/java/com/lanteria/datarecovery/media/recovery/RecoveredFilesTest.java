/*
 * Covers the screens for files already recovered: the per-type lists, getting past an interstitial
 * that fails to show, and the photo, video and audio previews with their share and delete actions.
 * setUp puts one photo and one audio file into the recovered folders and no video, so every test
 * starts from that state. openList walks from home to the recovered-files screen and then to a
 * type button. preview opens the first item of a list. Both use Media.open to start each next
 * activity from the intent the previous one sent.
 */
package com.lanteria.datarecovery.media.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.leinardi.android.speeddial.FabWithLabelView;
import com.lanteria.datarecovery.media.recovery.ui.activity.DataRecoveryActivity;
import com.lanteria.datarecovery.media.recovery.ui.activity.StartingActivity;
import com.lanteria.datarecovery.media.recovery.utilts.Constants;
import com.lanteria.datarecovery.media.recovery.utilts.Utils;
import com.universalvideoview.UniversalVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RecoveredFilesTest {
    /**
     * The folder name passed to the Utils path helpers, the same one PhotoListActivity uses for
     * its save folder.
     */
    private static final String NAME = Constants.RECOVERED_DIRECTORY_NAME;

    @Before
    public void setUp() throws Exception {
        Media.grantStorage();
        Media.put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Utils.getPhotoPathSave(NAME), "a.jpg", new byte[]{1}, 0);
        Media.put(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Utils.getAudioPathSave(NAME), "a.mp3", new byte[]{2}, 1000);
    }

    /**
     * The first hop must land on DataRecoveryActivity. The activity returned is the list that the
     * type button opened.
     */
    private static Activity openList(int button) throws Exception {
        StartingActivity home = Robolectric.setupActivity(StartingActivity.class);
        home.findViewById(R.id.btnRecoveredFiles).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(DataRecoveryActivity.class.getName(), intent.getComponent().getClassName());
        Activity recovered = Media.open(intent);
        recovered.findViewById(button).performClick();
        return Media.open(shadowOf(recovered).getNextStartedActivity());
    }

    /**
     * Opens the preview of the list's first file.
     */
    private static Activity preview(Activity list) throws Exception {
        // RestoreTest.item lays the list out first, so the view holder at position 0 exists.
        RestoreTest.item(list, 0).performClick();
        return Media.open(shadowOf(list).getNextStartedActivity());
    }

    /**
     * Finds the action's FabWithLabelView inside the speed dial and clicks its inner button, as a
     * tap on that action would.
     */
    private static void speedDial(Activity preview, int action) {
        ((FabWithLabelView) preview.findViewById(R.id.speedDial).findViewById(action)).getFab().performClick();
    }

    /**
     * Share sends the file through a chooser; Delete then No keeps it, Delete then Yes removes it.
     */
    private static void shareAndDelete(Activity preview) {
        // The preview receives the file's path in its "path" extra, so the file on disk can be
        // checked after each step.
        File file = new File(preview.getIntent().getStringExtra("path"));
        speedDial(preview, R.id.share);
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT, and that intent carries the file uri
        // in EXTRA_STREAM.
        Uri shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(shared.getPath().endsWith(file.getName()));

        speedDial(preview, R.id.delete);
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btnNo).performClick();
        assertTrue(file.exists());
        assertFalse(preview.isFinishing());
        speedDial(preview, R.id.delete);
        ask.findViewById(R.id.btnYes).performClick();
        assertFalse(file.exists());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void recoveredListsShowWhatWasRestored() throws Exception {
        Activity photos = openList(R.id.btnPhotos);
        // setUp put in one photo, so the placeholder is hidden and the grid holds one item.
        assertEquals(View.GONE, photos.findViewById(R.id.not_found_layout).getVisibility());
        assertEquals(1, ((RecyclerView) photos.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        Activity videos = openList(R.id.btnVideos);
        // No video was put in, so the placeholder shows and the list is hidden.
        assertEquals(View.VISIBLE, videos.findViewById(R.id.not_found_layout).getVisibility());
        assertEquals(View.GONE, videos.findViewById(R.id.recycler_view).getVisibility());
        Activity audio = openList(R.id.btnAudio);
        assertEquals(View.GONE, audio.findViewById(R.id.not_found_layout).getVisibility());
        assertEquals(1, ((RecyclerView) audio.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void recoveredFilesOpenWhenTheAdFailsToShow() {
        // Replaces the shared ad with one whose show reports a failure at once. This checks that
        // the app still moves on when the ad cannot show.
        InterstitialHelper.interstitialAd = new InterstitialAd() {
            private FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                callback.onAdFailedToShowFullScreenContent(new AdError(3, "The app is not in the foreground.", "com.google.android.gms.ads"));
            }
        };
        StartingActivity home = Robolectric.setupActivity(StartingActivity.class);
        home.findViewById(R.id.btnRecoveredFiles).performClick();
        // Even though the ad failed, the recovered-files screen still opens, and
        // InterstitialHelper.interstitialAd ends up null.
        assertEquals(DataRecoveryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(InterstitialHelper.interstitialAd);
    }

    @Test
    public void imagePreviewSharesAndDeletes() throws Exception {
        // Image files open in ImagePreview.
        Activity preview = preview(openList(R.id.btnPhotos));
        assertEquals(ImagePreview.class, preview.getClass());
        shareAndDelete(preview);
    }

    @Test
    public void videoPreviewPlaysSharesAndDeletes() throws Exception {
        // A video is added so the video list is not empty; only this test needs one.
        Media.put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Utils.getVideoPathSave(NAME), "a.mp4", new byte[]{3}, 1000);
        Activity preview = preview(openList(R.id.btnVideos));
        assertEquals(VideoPreview.class, preview.getClass());
        ShadowVideoView video = shadowOf((UniversalVideoView) preview.findViewById(R.id.video_view));
        // The video view is given the file's path as its uri and is started at once, with the
        // audio icon hidden.
        assertEquals(preview.getIntent().getStringExtra("path"), video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.GONE, preview.findViewById(R.id.audioIcon).getVisibility());
        shareAndDelete(preview);
    }

    @Test
    public void audioPreviewPlaysWithTheAudioIcon() throws Exception {
        // Audio files also open in VideoPreview, which starts playback and shows the audio icon
        // instead.
        Activity preview = preview(openList(R.id.btnAudio));
        assertEquals(VideoPreview.class, preview.getClass());
        assertEquals(ShadowVideoView.START, shadowOf((UniversalVideoView) preview.findViewById(R.id.video_view)).getCurrentVideoState());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.audioIcon).getVisibility());
    }
}

/*
 * Lets the user pick a photo, video or audio scan, runs it on a background AsyncTask behind a
 * progress view, then opens an album screen or NoFileActivity. Results go into three static album
 * lists, which scanType clears before each run and which stay reachable after this activity
 * finishes. When Utils.isRorAbove is true the scan reads MediaStore and groups rows by bucket
 * name. Otherwise it recursively walks removable volumes and the external storage root, filtering
 * by extension or decodability and by size. Each file found bumps a counter shown through
 * publishProgress, and scanningStatus decides whether back and cancel ask before stopping the
 * task.
 */
package com.lanteria.datarecovery.media.recovery.ui.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanteria.datarecovery.media.recovery.InterstitialHelper;
import com.lanteria.datarecovery.media.recovery.R;
import com.lanteria.datarecovery.media.recovery.databinding.ActivityMainBinding;
import com.lanteria.datarecovery.media.recovery.databinding.DialogConfirmationBinding;
import com.lanteria.datarecovery.media.recovery.model.modul.recoveryaudio.AlbumAudioActivity;
import com.lanteria.datarecovery.media.recovery.model.modul.recoveryaudio.Model.AlbumAudio;
import com.lanteria.datarecovery.media.recovery.model.modul.recoveryaudio.Model.AudioModel;
import com.lanteria.datarecovery.media.recovery.model.modul.recoveryphoto.AlbumPhotoActivity;
import com.lanteria.datarecovery.media.recovery.model.modul.recoveryphoto.Model.AlbumPhoto;
import com.lanteria.datarecovery.media.recovery.model.modul.recoveryphoto.Model.PhotoModel;
import com.lanteria.datarecovery.media.recovery.model.modul.recoveryvideo.AlbumVideoActivity;
import com.lanteria.datarecovery.media.recovery.model.modul.recoveryvideo.Model.AlbumVideo;
import com.lanteria.datarecovery.media.recovery.model.modul.recoveryvideo.Model.VideoModel;
import com.lanteria.datarecovery.media.recovery.utilts.SharePreferenceUtils;
import com.lanteria.datarecovery.media.recovery.utilts.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts both the menu and the scanning view in one layout, switching between them by toggling the
 * visibility of cvScanning and scrollView rather than opening separate screens.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The latest scan task; scanType reads its status to refuse a second run while one is RUNNING,
     * and the stop dialog cancels it.
     */
    private ScanAsyncTask mScanAsyncTask;
    private ActivityMainBinding binding;
    /**
     * Static so the results outlive this activity, which finishes after launching the next screen;
     * doInBackground fills them on the worker thread and scanType clears them on the UI thread.
     */
    public static ArrayList<AlbumAudio> mAlbumAudio = new ArrayList<>();
    public static ArrayList<AlbumVideo> mAlbumVideo = new ArrayList<>();
    public static ArrayList<AlbumPhoto> mAlbumPhoto = new ArrayList<>();
    /**
     * Set true by each recovery button before the task starts and reset in onPostExecute or after
     * a confirmed stop; back and cancel use it to choose between asking to stop and leaving the
     * scanning view.
     */
    private boolean scanningStatus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is inflated, so whatever Utils.setLocale changes with the stored
        // language is in place when the layout's strings load.
        Utils.setLocale(MainActivity.this, SharePreferenceUtils.getInstance(this).getLanguage());
        binding = ActivityMainBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Gives the data-bound layout a ClickHandler whose methods its buttons can invoke.
        binding.setHandler(new ClickHandler());
        scanningStatus = false;
    }

    /**
     * Button callbacks for the layout; the scan type codes 0, 1 and 2 passed to scanType mean
     * photo, video and audio throughout ScanAsyncTask.
     */
    public class ClickHandler {


        public void onPhotoRecovery() {
            // Photo scanning starts only inside the callback handed to InterstitialHelper.showAd,
            // whereas video and audio start at once.
            InterstitialHelper.showAd(MainActivity.this,() -> {
                scanningStatus = true;
                scanType(0);
                showScanningView();
            });


        }

        public void onVideoRecovery() {
            // showScanningView still runs when scanType refuses because a scan is already running,
            // so the view switches but no new task starts.
            scanningStatus = true;
            scanType(1);
            showScanningView();
        }


        public void onAudioRecovery() {

            scanningStatus = true;
            scanType(2);
            showScanningView();
        }

        /**
         * Closes this activity with no confirmation, unlike the back button.
         */
        public void onHome() {
            MainActivity.this.finish();
        }
    }

    /**
     * Starts a scan of the given type unless the previous task is still RUNNING, in which case it
     * only shows a toast and keeps the old task.
     */
    public void scanType(int typeScan) {
        if (mScanAsyncTask != null && mScanAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
            Toast.makeText(MainActivity.this, getString(R.string.scan_wait), Toast.LENGTH_LONG).show();
        } else {
            // All three lists are cleared, not just the one for typeScan, so results of an earlier
            // scan of another type are discarded too.
            mAlbumAudio.clear();
            mAlbumPhoto.clear();
            mAlbumVideo.clear();
            binding.tvNumber.setVisibility(View.VISIBLE);
            binding.tvNumber.setText(getString(R.string.analyzing));
            // A new task object is needed each run because an AsyncTask instance can be executed
            // only once.
            mScanAsyncTask = new ScanAsyncTask(typeScan);
            mScanAsyncTask.execute();
        }

    }




    /**
     * Scans one media type in doInBackground, reports a running count through onProgressUpdate and
     * sets up the Next button in onPostExecute; number is shared by every scan helper below,
     * including recursive calls.
     */
    public class ScanAsyncTask extends AsyncTask<Void, Integer, Void> {
        int typeScan;
        int number = 0;

        public ScanAsyncTask(int typeScan) {
            this.typeScan = typeScan;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Resets the counter on the UI thread before the worker thread starts counting.
            number = 0;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            scanningStatus = false;
            binding.ivSearch.cancelAnimation();
            binding.btnNext.setVisibility(View.VISIBLE);
            binding.btnCancel.setVisibility(View.GONE);
            binding.ivScanCompleted.setVisibility(View.VISIBLE);
            binding.ivSearch.setVisibility(View.INVISIBLE);
            binding.txtScanning.setText(getString(R.string.scan_completed));
            // Next routes by typeScan: an empty list opens NoFileActivity with a "type" extra
            // naming what was missing, otherwise the matching album activity opens; either way
            // this activity finishes.
            binding.btnNext.setOnClickListener(v -> {
                if (typeScan == 0) {
                    if (mAlbumPhoto.size() == 0) {
                        Intent intent = new Intent(getApplicationContext(), NoFileActivity.class);
                        intent.putExtra("type", "No Photo Found");
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(getApplicationContext(), AlbumPhotoActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
                if (typeScan == 1) {
                    if (mAlbumVideo.size() == 0) {
                        Intent intent = new Intent(getApplicationContext(), NoFileActivity.class);
                        intent.putExtra("type", "No Video Found");
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(getApplicationContext(), AlbumVideoActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
                if (typeScan == 2) {
                    if (mAlbumAudio.size() == 0) {
                        Intent intent = new Intent(getApplicationContext(), NoFileActivity.class);
                        intent.putExtra("type", "No Audio Found");
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(getApplicationContext(), AlbumAudioActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }


            });

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (typeScan == 0) {
                binding.tvNumber.setText(getString(R.string.photos) + ": " + values[0]);
            } else if (typeScan == 1) {
                binding.tvNumber.setText(getString(R.string.video) + ": " + values[0]);
            } else if (typeScan == 2) {
                binding.tvNumber.setText(getString(R.string.audio) + ": " + values[0]);
            }


        }


        @Override
        protected Void doInBackground(Void... params) {
            try {
                // cancel(true) interrupts this thread; an interruption during the first sleep
                // returns early without scanning.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            }
            // Root of shared external storage; the fallback path scans removable volumes first and
            // then walks this root.
            String root = Environment.getExternalStorageDirectory().getAbsolutePath();
            if (typeScan == 0) {
                if (Utils.isRorAbove()) {
                    // MediaStore path: one query groups rows by bucket name instead of touching
                    // each file.
                    imagesUsingMediaStore();

                } else {
                    try {
                        getSdCardImage();
                        // Any exception in the file walk is swallowed, keeping whatever albums
                        // were added before it.
                        this.checkFileOfDirectoryImage(root, Utils.getFileList(root));
                    } catch (Exception ignored) {
                    }
                }
                // Comparing o2 to o1 sorts newest first: albums with times 100 and 200 end up
                // ordered 200, 100.
                mAlbumPhoto.sort((o1, o2) -> Long.compare(o2.getLastModified(), o1.getLastModified()));

            }
            if (typeScan == 1) {
                if (Utils.isRorAbove()) {
                    videosUsingMediaStore();
                } else {
                    try {
                        getSdCardVideo();
                        this.checkFileOfDirectoryVideo(root, Utils.getFileList(root));
                    } catch (Exception ignored) {
                    }
                }
                mAlbumVideo.sort((o1, o2) -> Long.compare(o2.getLastModified(), o1.getLastModified()));

            }
            if (typeScan == 2) {
                if (Utils.isRorAbove()) {
                    audioUsingMediaStore();
                } else {
                    try {
                        getSdCardAudio();
                        this.checkFileOfDirectoryAudio(root, Utils.getFileList(root));
                    } catch (Exception ignored) {
                    }
                }
                mAlbumAudio.sort((o1, o2) -> Long.compare(o2.getLastModified(), o1.getLastModified()));
            }

            try {
                // An interruption during this second sleep is only logged and the method still
                // returns normally.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Queries all external images, groups them by bucket display name, and adds one AlbumPhoto
         * per non-null bucket to mAlbumPhoto.
         */
        private void imagesUsingMediaStore() {
            String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.DATE_TAKEN};
            Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver contentResolver = getContentResolver();
            // The DESC order on bucket name is lost once rows go into a HashMap; the final album
            // order comes from the sort in doInBackground.
            Cursor cursor = contentResolver.query(external, projection, null, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " DESC");
            HashMap<String, ArrayList<PhotoModel>> hashMap = new HashMap<>();
            // Checking isCancelled before each row lets a cancelled task stop between rows.
            while (!isCancelled() && cursor.moveToNext()) {
                long p_size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                String p_path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                String folderName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                // DATE_MODIFIED is stored in seconds, so it is scaled to milliseconds to match
                // File.lastModified; 1000 becomes 1,000,000.
                long last_modified = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)) * 1000;
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                // A content URI built from the row id, e.g. id 42 appended to the external images
                // URI, so items can be opened by URI as well as by path.
                Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);

                // Get-or-create on the bucket's list; putting it back each time also stores a
                // newly created list.
                ArrayList<PhotoModel> folderItems = hashMap.get(folderName);
                if (folderItems == null) folderItems = new ArrayList<>();
                folderItems.add(new PhotoModel(contentUri, p_path, last_modified, p_size));
                hashMap.put(folderName, folderItems);
                number++;
                publishProgress(number);

            }
            cursor.close();
            // Turns each bucket into an album once the cursor is closed; iteration order follows
            // the HashMap, not the query.
            for (Map.Entry<String, ArrayList<PhotoModel>> entry : hashMap.entrySet()) {

                String folderName = entry.getKey();
                ArrayList<PhotoModel> pictures = entry.getValue();
                if (!pictures.isEmpty()) {
                    // Rows with a null bucket name were grouped under a null key and are skipped
                    // here.
                    if (folderName != null) {
                        // Buckets whose name contains the string Utils.getPhotoPathSave returns
                        // are not added as albums.
                        if (!folderName.contains(Utils.getPhotoPathSave("Recovery_LanteRia"))) {
                            AlbumPhoto folder = new AlbumPhoto();
                            folder.setStr_folder(folderName);
                            // The album's time is the parent directory's modification time of the
                            // first grouped file, not the newest item in it.
                            folder.setLastModified(new File(pictures.get(0).getPathPhoto()).getParentFile().lastModified());
                            // Items inside an album are also ordered newest first.
                            pictures.sort((o1, o2) -> Long.compare(o2.getLastModified(), o1.getLastModified()));
                            folder.setListPhoto(pictures);
                            mAlbumPhoto.add(folder);
                        }
                    }
                }

            }
        }

        /**
         * Same grouping as imagesUsingMediaStore, but each VideoModel also carries its extension
         * and a formatted duration.
         */
        private void videosUsingMediaStore() {
            String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.DATE_TAKEN};
            Uri external = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            ContentResolver contentResolver = getContentResolver();
            Cursor cursor = contentResolver.query(external, projection, null, null, MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " DESC");
            HashMap<String, ArrayList<VideoModel>> hashMap = new HashMap<>();
            while (!isCancelled() && cursor.moveToNext()) {
                long p_size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                String p_path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                String folderName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                long last_modified = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED)) * 1000;
                // DURATION comes straight from the row and is passed to Utils.convertDuration for
                // display.
                long durationInMillis = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                Uri contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);

                ArrayList<VideoModel> folderItems = hashMap.get(folderName);
                if (folderItems == null) folderItems = new ArrayList<>();
                // The extension is everything after the last dot of the path: "/a/clip.mp4" gives
                // "mp4"; a path with no dot gives the whole path, since lastIndexOf returns -1 and
                // +1 makes 0.
                folderItems.add(new VideoModel(contentUri, p_path, last_modified, p_size, new File(p_path).getPath().substring(new File(p_path).getPath().lastIndexOf(".") + 1), Utils.convertDuration(durationInMillis)));
                hashMap.put(folderName, folderItems);
                number++;
                publishProgress(number);

            }
            cursor.close();
            for (Map.Entry<String, ArrayList<VideoModel>> entry : hashMap.entrySet()) {

                String folderName = entry.getKey();
                ArrayList<VideoModel> videos = entry.getValue();
                if (!videos.isEmpty()) {
                    if (folderName != null) {
                        // Skips buckets whose name contains the string Utils.getVideoPathSave
                        // returns.
                        if (!folderName.contains(Utils.getVideoPathSave("Recovery_LanteRia"))) {
                            AlbumVideo folder = new AlbumVideo();
                            folder.setStr_folder(folderName);
                            folder.setLastModified(new File(videos.get(0).getPathPhoto()).getParentFile().lastModified());
                            videos.sort((o1, o2) -> Long.compare(o2.getLastModified(), o1.getLastModified()));
                            folder.setListPhoto(videos);
                            mAlbumVideo.add(folder);
                        }
                    }
                }
            }
        }

        /**
         * Walks a directory tree depth first; each directory gets its own album holding only the
         * images directly inside it, and subdirectories become separate albums via recursion.
         */
        public void checkFileOfDirectoryImage(String filePath, File[] f_list) {
            ArrayList<PhotoModel> listPhoto = new ArrayList<>();
            int i = 0;
            // The cancel check is per entry, so a cancelled walk stops partway and skips adding
            // the album for the directories it left.
            while (i < f_list.length && !isCancelled()) {
                if (f_list[i].isDirectory()) {
                    String p_path = f_list[i].getPath();
                    // Only non-empty directories are recursed into.
                    File[] list = Utils.getFileList(f_list[i].getPath());
                    if (list != null && list.length > 0) {
                        this.checkFileOfDirectoryImage(p_path, list);
                    }
                } else {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // With inJustDecodeBounds BitmapFactory reads only the header and fills
                    // outWidth and outHeight, so no pixel memory is allocated for each file.
                    options.inJustDecodeBounds = true;

                    BitmapFactory.decodeFile(f_list[i].getPath(), options);
                    // A width or height of -1 means BitmapFactory could not decode the file, so it
                    // is skipped regardless of its name.
                    if (!(options.outWidth == -1 || options.outHeight == -1)) {
                        // Decodable files without a common image extension must be larger to count
                        if (f_list[i].getPath().endsWith(".jpg") || f_list[i].getPath().endsWith(".jpeg") || f_list[i].getPath().endsWith(".png") || f_list[i].getPath().endsWith(".gif")) {
                            File file = new File(f_list[i].getPath());
                            // The byte length is parsed as an int, so the size thresholds compare
                            // whole bytes: a 12,000-byte ".png" passes the 10000 check, while a
                            // 12,000-byte file without one of the four extensions needs more than
                            // 50000.
                            int p_size = Integer.parseInt(
                                    String.valueOf(file.length()));
                            if (p_size > 10000) {
                                // Items found this way have a path but no content URI, unlike the
                                // MediaStore path.
                                listPhoto.add(new PhotoModel(f_list[i].getPath(), file.lastModified(), p_size));
                                number++;
                                publishProgress(number);
                            }

                        } else {
                            File file = new File(f_list[i].getPath());
                            int p_size = Integer.parseInt(
                                    String.valueOf(file.length()));
                            if (p_size > 50000) {
                                listPhoto.add(new PhotoModel(f_list[i].getPath(), file.lastModified(), p_size));
                               number++;
                                publishProgress(number);
                            }
                        }
                    }
                }
                i++;
            }
            // An album is added only for a directory with at least one accepted file and whose
            // path does not contain the string Utils.getPathSave returns; deeper albums are added
            // before their parent because recursion finishes first.
            if (listPhoto.size() != 0) {
                if (!filePath.contains(Utils.getPathSave("Recovery_LanteRia"))) {
                    AlbumPhoto folder = new AlbumPhoto();
                    folder.setStr_folder(filePath);
                    folder.setLastModified(new File(filePath).lastModified());
                    listPhoto.sort((o1, o2) -> Long.compare(o2.getLastModified(), o1.getLastModified()));
                    folder.setListPhoto(listPhoto);
                    mAlbumPhoto.add(folder);
                }
            }
        }

        /**
         * Scans each removable volume root from getExternalStorageDirectories; a path that does
         * not exist or cannot be listed is skipped.
         */
        public void getSdCardImage() {
            File f_external;
            String[] externalMemoryCard = getExternalStorageDirectories();
            if (externalMemoryCard != null && externalMemoryCard.length > 0) {
                for (String path : externalMemoryCard) {
                    f_external = new File(path);
                    if (f_external.exists()) {
                        File[] f_list = f_external.listFiles();
                        if (f_list != null) {
                            this.checkFileOfDirectoryImage(path, f_list);
                        }
                    }
                }
            }
        }

        /**
         * Audio counterpart of the MediaStore scans, grouping rows by bucket name into AlbumAudio
         * entries.
         */
        private void audioUsingMediaStore() {
            String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATE_MODIFIED, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.BUCKET_DISPLAY_NAME, MediaStore.Audio.Media.BUCKET_ID, MediaStore.Audio.Media.DATE_TAKEN};
            Uri external = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            ContentResolver contentResolver = getContentResolver();
            Cursor cursor = contentResolver.query(external, projection, null, null, MediaStore.Audio.Media.BUCKET_DISPLAY_NAME + " DESC");
            HashMap<String, ArrayList<AudioModel>> hashMap = new HashMap<>();
            while (!isCancelled() && cursor.moveToNext()) {
                long p_size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                String p_path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                String folderName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                long last_modified = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)) * 1000;
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                Uri contentUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);

                ArrayList<AudioModel> folderItems = hashMap.get(folderName);
                if (folderItems == null) folderItems = new ArrayList<>();
                folderItems.add(new AudioModel(contentUri, p_path, last_modified, p_size));
                hashMap.put(folderName, folderItems);
                number++;
                publishProgress(number);
            }
            cursor.close();
            for (Map.Entry<String, ArrayList<AudioModel>> entry : hashMap.entrySet()) {

                String folderName = entry.getKey();
                ArrayList<AudioModel> audios = entry.getValue();
                if (!audios.isEmpty()) {
                    if (folderName != null) {
                        // Skips buckets whose name contains the string Utils.getAudioPathSave
                        // returns.
                        if (!folderName.contains(Utils.getAudioPathSave("Recovery_LanteRia"))) {
                            AlbumAudio folder = new AlbumAudio();
                            folder.setStr_folder(folderName);
                            folder.setLastModified(new File(audios.get(0).getPathPhoto()).getParentFile().lastModified());
                            audios.sort((o1, o2) -> Long.compare(o2.getLastModified(), o1.getLastModified()));
                            folder.setListPhoto(audios);
                            mAlbumAudio.add(folder);
                        }
                    }
                }


            }
        }

        /**
         * Video walk: accepts .3gp, .mp4, .mkv and .flv by extension alone, with no size limit; a
         * null listing is tolerated and adds nothing.
         */
        public void checkFileOfDirectoryVideo(String filePath, File[] f_list) {
            ArrayList<VideoModel> listVideo = new ArrayList<>();
            if (f_list != null) {
                for (File value : f_list) {
                    // Returning here on cancel also drops the album for this directory, even if
                    // some videos were already collected.
                    if (isCancelled()) return;
                    String extension;
                    if (value.isDirectory()) {
                        String p_path = value.getPath();
                        File[] list = Utils.getFileList(value.getPath());
                        if (list != null && list.length > 0)
                            checkFileOfDirectoryVideo(p_path, list);

                    } else if (value.getPath().endsWith(".3gp") || value.getPath().endsWith(".mp4") || value.getPath().endsWith(".mkv") || value.getPath().endsWith(".flv")) {
                        File file = new File(value.getPath());
                        extension = value.getPath().substring(value.getPath().lastIndexOf(".") + 1);
                        long duration = 0L;
                        // Opens each video to read its duration; the retriever is released in
                        // finally whether or not reading succeeds.
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            retriever.setDataSource(
                                    file.getPath());
                            String time =
                                    retriever.extractMetadata(
                                            MediaMetadataRetriever.METADATA_KEY_DURATION);
                            // If setDataSource fails or the duration is absent, parseLong throws
                            // and duration stays 0, so the video is still listed with a zero
                            // duration.
                            duration = Long.parseLong(time);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                retriever.release();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        listVideo.add(new VideoModel(value.getPath(), file.lastModified(), file.length(), extension, Utils.convertDuration(duration)));
                        number++;
                        publishProgress(number);


                    }
                }
                if (listVideo.size() != 0) {
                    // As in the image walk, directories whose path contains the string
                    // Utils.getPathSave returns produce no album.
                    if (!filePath.contains(Utils.getPathSave("Recovery_LanteRia"))) {
                        AlbumVideo folder = new AlbumVideo();
                        folder.setStr_folder(filePath);
                        folder.setLastModified(new File(filePath).lastModified());
                        listVideo.sort((o1, o2) -> Long.compare(o2.getLastModified(), o1.getLastModified()));
                        folder.setListPhoto(listVideo);

                        mAlbumVideo.add(folder);
                    }
                }
            }
        }

        /**
         * Unlike the image and audio variants, the listFiles result is passed on without a null
         * check; checkFileOfDirectoryVideo handles null itself.
         */
        public void getSdCardVideo() {
            File f_external;

            String[] externalMemoryCard = getExternalStorageDirectories();
            if (externalMemoryCard != null && externalMemoryCard.length > 0) {
                for (String path : externalMemoryCard) {
                    f_external = new File(path);
                    if (f_external.exists()) {
                        File[] f_list = f_external.listFiles();
                        this.checkFileOfDirectoryVideo(path, f_list);
                    }
                }
            }
        }

        /**
         * Audio walk: accepts seven extensions and files over 10000 bytes, building one album per
         * directory as the image walk does.
         */
        public void checkFileOfDirectoryAudio(String filePath, File[] f_list) {
            ArrayList<AudioModel> listAudio = new ArrayList<>();
            for (File value : f_list) {
                if (isCancelled()) return;
                if (value.isDirectory()) {
                    String p_path = value.getPath();
                    File[] list = Utils.getFileList(value.getPath());
                    if (list != null && list.length > 0) {
                        checkFileOfDirectoryAudio(p_path, list);
                    }
                } else if (value.getPath().endsWith(".mp3") || value.getPath().endsWith(".aac") || value.getPath().endsWith(".amr") || value.getPath().endsWith(".m4a") || value.getPath().endsWith(".ogg") || value.getPath().endsWith(".wav") || value.getPath().endsWith(".flac")) {
                    File file = new File(value.getPath());
                    int p_size = Integer.parseInt(
                            String.valueOf(file.length()));
                    // For example an 8,000-byte .mp3 is ignored and a 20,000-byte one is listed.
                    if (p_size > 10000) {
                        listAudio.add(new AudioModel(value.getPath(), file.lastModified(), p_size));
                        number++;
                        publishProgress(number);

                    }

                }
            }
            if (listAudio.size() != 0) {
                if (!filePath.contains(Utils.getPathSave("Recovery_LanteRia"))) {
                    AlbumAudio folder = new AlbumAudio();
                    folder.setStr_folder(filePath);
                    folder.setLastModified(new File(filePath).lastModified());
                    listAudio.sort((o1, o2) -> Long.compare(o2.getLastModified(), o1.getLastModified()));
                    folder.setListPhoto(listAudio);
                    mAlbumAudio.add(folder);
                }
            }
        }

        /**
         * Same volume loop as getSdCardImage, skipping roots that do not exist or cannot be
         * listed.
         */
        public void getSdCardAudio() {
            File f_external;

            String[] externalMemoryCard = getExternalStorageDirectories();
            if (externalMemoryCard != null && externalMemoryCard.length > 0) {
                for (String path : externalMemoryCard) {
                    f_external = new File(path);
                    if (f_external.exists()) {
                        File[] f_list = f_external.listFiles();
                        if (f_list != null) {
                            this.checkFileOfDirectoryAudio(path, f_list);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns root paths of removable storage volumes, taken from the app's per-volume external
     * files directories, with a shell mount listing as fallback when none is found.
     */
    public String[] getExternalStorageDirectories() {
        List<String> results = new ArrayList<String>();
        int i;
        File[] externalDirs = getExternalFilesDirs(null);
        if (externalDirs != null && externalDirs.length > 0) {
            for (File file : externalDirs) {
                if (file != null) {
                    // Cuts the app-specific part off each per-volume path:
                    // "/storage/card/Android/data/app/files" becomes "/storage/card".
                    String[] pathParts = file.getPath().split("/Android");
                    if (pathParts.length > 0) {
                        String path = pathParts[0];
                        // Only removable volumes are kept, so primary shared storage is left to
                        // the root walk in doInBackground.
                        if (Environment.isExternalStorageRemovable(file)) {
                            results.add(path);
                        }
                    }
                }
            }
        }
        // The fallback runs only when no removable volume was found above.
        if (results.isEmpty()) {
            InputStream is = null;
            StringBuilder output = new StringBuilder();
            try {
                java.lang.Process process = new ProcessBuilder().command("sh", "-c", "mount | grep /dev/block/vold").redirectErrorStream(true).start();
                // The process is awaited before its output is read; errors are merged into the
                // same stream by redirectErrorStream.
                process.waitFor();
                is = process.getInputStream();
                byte[] buffer = new byte[1024];
                while (is.read(buffer) != -1) {
                    output.append(new String(buffer));
                }
                is.close();
            } catch (Exception e) {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e2) {
                        e.printStackTrace();
                    }
                }
            }
            // Each output line is split on single spaces and its third field is taken as a mount
            // path.
            if (!output.toString().trim().isEmpty()) {
                String[] devicePoints = output.toString().split("\n");
                if (devicePoints.length > 0) {
                    for (String voldPoint : devicePoints) {
                        results.add(voldPoint.split(" ")[2]);
                    }
                }
            }
        }
        // Copies the list into an array; an empty result gives a zero-length array, which the
        // callers' length check skips.
        String[] storageDirectories = new String[results.size()];
        for (i = 0; i < results.size(); i++) {
            storageDirectories[i] = results.get(i);

        }

        return storageDirectories;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        if (scanningStatus){
            closingBackGroundProcess();
        }
        else if (binding.cvScanning.getVisibility() == View.VISIBLE) {
            binding.cvScanning.setVisibility(View.GONE);
            binding.scrollView.setVisibility(View.VISIBLE);
            binding.ivSearch.setVisibility(View.VISIBLE);
            binding.ivScanCompleted.setVisibility(View.GONE);
            binding.btnCancel.setVisibility(View.VISIBLE);
            binding.btnNext.setVisibility(View.GONE);
            binding.tvNumber.setText(getString(R.string.analyzing));
            binding.txtScanning.setText(getString(R.string.scanning_please_wait));
        }else {
            finish();
        }
    }

    /**
     * Shows the stop confirmation; only the No button cancels the task, and Yes just closes the
     * dialog so the scan keeps running.
     */
    private void closingBackGroundProcess() {
        Dialog dialog = new Dialog(this);
        DialogConfirmationBinding dialogBinding = DialogConfirmationBinding.inflate(LayoutInflater.from(this));
        dialog.setContentView(dialogBinding.getRoot());
        dialogBinding.btnYes.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.btnNo.setOnClickListener(v -> {
            // cancel(true) interrupts the worker and stops onPostExecute from running, so the menu
            // view and scanningStatus are restored here instead.
            mScanAsyncTask.cancel(true);
            binding.cvScanning.setVisibility(View.GONE);
            binding.scrollView.setVisibility(View.VISIBLE);
            binding.tvNumber.setText(getString(R.string.analyzing));
            binding.txtScanning.setText(getString(R.string.scanning_please_wait));
            scanningStatus = false;
            dialog.dismiss();
        });
        // Not cancelable, so the dialog closes only through one of its two buttons.
        dialog.setCancelable(false);
        // Width is 90% of the screen: 1080 pixels wide gives 972.
        int width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.90F);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dialogBinding.getRoot().getLayoutParams();
        params.width =width;
        params.gravity= Gravity.CENTER;
        dialog.show();
        // The root's layout params are reapplied after show with the new width and centered
        // gravity.
        dialogBinding.getRoot().setLayoutParams(params);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets only the inflated layout's own background show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Switches from the menu to the scanning view with the search animation running and Cancel
     * showing.
     */
    private void showScanningView() {
        binding.cvScanning.setVisibility(View.VISIBLE);
        binding.scrollView.setVisibility(View.GONE);
        binding.btnNext.setVisibility(View.GONE);
        binding.btnCancel.setVisibility(View.VISIBLE);
        binding.ivScanCompleted.setVisibility(View.GONE);
        binding.ivSearch.setVisibility(View.VISIBLE);
        binding.ivSearch.playAnimation();
        // Cancel only does something while scanningStatus is true; after a finished scan the
        // button is hidden by onPostExecute.
        binding.btnCancel.setOnClickListener(v -> {
            if (scanningStatus){
                closingBackGroundProcess();
            }
        });
    }
}

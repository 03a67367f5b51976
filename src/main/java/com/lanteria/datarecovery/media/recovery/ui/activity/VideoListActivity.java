/*
 * Each time the screen resumes, getList rebuilds the list of recovered files. From Android R on,
 * it queries a MediaStore collection for rows whose relative path contains the save folder, newest
 * first. Below R, it lists that folder on disk, newest first, and keeps only visible media files.
 * The list then goes into a fresh adapter and layout manager, and checkAdapterSize swaps between
 * the grid and the placeholder. getPathSave, getCollection, isMediaFile, createAdapter and
 * createLayoutManager are the protected hooks that set the folder, collection, file filter,
 * adapter and layout.
 */
package com.lanteria.datarecovery.media.recovery.ui.activity;

import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanteria.datarecovery.media.recovery.Common;
import com.lanteria.datarecovery.media.recovery.R;
import com.lanteria.datarecovery.media.recovery.adapter.MediaAdapter;
import com.lanteria.datarecovery.media.recovery.utilts.Constants;
import com.lanteria.datarecovery.media.recovery.utilts.SharePreferenceUtils;
import com.lanteria.datarecovery.media.recovery.utilts.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

/**
 * Shows recovered videos in a two-column grid, or a placeholder when there are none. The lists of
 * recovered photos and audio extend it.
 */
public class VideoListActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private RecyclerView.Adapter<?> adapter;
    private File path;
    /**
     * Placeholder shown instead of the grid whenever the adapter has no items.
     */
    private RelativeLayout not_found_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(this,SharePreferenceUtils.getInstance(this).getLanguage());
        setContentView(R.layout.activity_video_list);
        Toolbar toolbar =findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The previous line sets the action bar, so it is not null here, and the up arrow leads to
        // onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        recyclerView = findViewById(R.id.recycler_view);
        not_found_layout = findViewById(R.id.not_found_layout);
        // Only the pre-R branch of getList reads this. On R and above it is a relative path,
        // and the list comes from MediaStore instead.
        path = new File(getPathSave());
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, which also follows the first onCreate, picks up files added or removed
        // while another screen was on top.
        getList();
    }

    private void getList() {
        List<File> fs = new ArrayList<>();
        if (Utils.isRorAbove()) {
            String selection = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Video.Media.RELATIVE_PATH + " like ? " : MediaStore.Video.Media.DATA + " like ? ";
            // The save path is wrapped in % wildcards for LIKE. For videos,
            // DCIM/MediaRecovery/Recovery_Acme therefore also matches stored relative paths that
            // end in a slash or go into deeper folders.
            String[] selectionArgument = {"%" + getPathSave() + "%"};
            String sortOrder = MediaStore.Video.Media.DATE_MODIFIED + " DESC";
            // A null projection returns every column, which covers the DATA column read below.
            Cursor cursor = getContentResolver().query(getCollection(), null, selection, selectionArgument, sortOrder);
            while (cursor.moveToNext()) {
                // DATA holds the file's absolute path, which becomes the File handed to the
                // adapter; this local shadows the field.
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                fs.add(new File(path));
            }
            cursor.close();
        } else {
            if (path != null && path.exists() && path.listFiles() != null) {
                File[] files = path.listFiles();
                // Sorting by last-modified date, newest first, matches the DATE_MODIFIED DESC
                // order of the MediaStore branch.
                Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                for (File f : files) {
                    // Skips names starting with a dot, subfolders, files already added and any
                    // path that isMediaFile rejects.
                    if (!f.getName().startsWith(".") && !fs.contains(f) && !f.isDirectory() && isMediaFile(f.getPath()))
                        fs.add(f);
                }
            }
        }
        // Any exception while building the adapter or layout manager is printed, and the views
        // keep their previous state.
        try {
            adapter = createAdapter(fs);
            recyclerView.setLayoutManager(createLayoutManager());
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            checkAdapterSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relative on R and above and absolute below it, as Utils.getVideoPathSave decides.
     */
    protected String getPathSave() {
        return Utils.getVideoPathSave(Constants.RECOVERED_DIRECTORY_NAME);
    }

    protected Uri getCollection() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    protected boolean isMediaFile(String path) {
        return Common.isVideoFile(path);
    }

    /**
     * The default adapter is a MediaAdapter over the collected files, and createLayoutManager
     * pairs it with a two-column grid.
     */
    protected RecyclerView.Adapter<?> createAdapter(List<File> fs) {
        return new MediaAdapter(this, fs);
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(this, 2);
    }

    private void checkAdapterSize() {
        // Decides visibility from the adapter's item count, so an empty query or a missing folder
        // shows the placeholder.
        if (adapter.getItemCount() > 0) {
            not_found_layout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            not_found_layout.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Uses one RecyclerView that switches between an album list and a two-column grid of one album's
 * items; the Restore button's visibility marks which mode is on. Subclasses supply the album list,
 * the target MediaStore collection and the save path. They may swap the item adapter by overriding
 * createItemAdapter and getSelectedItem together. Restore copies each selected item on its own and
 * reports how many copies succeeded.
 */
package com.lanteria.datarecovery.media.recovery.ui.activity;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanteria.datarecovery.media.recovery.R;
import com.lanteria.datarecovery.media.recovery.adapter.AlbumAdapter;
import com.lanteria.datarecovery.media.recovery.adapter.ItemAdapter;
import com.lanteria.datarecovery.media.recovery.model.Album;
import com.lanteria.datarecovery.media.recovery.model.MediaModel;
import com.lanteria.datarecovery.media.recovery.utilts.SharePreferenceUtils;
import com.lanteria.datarecovery.media.recovery.utilts.Utils;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The albums that a scan found; an album opens its items, and Restore copies the selected ones
 * into the recovered folder of their type.
 */
public abstract class AlbumActivity<T extends MediaModel> extends AppCompatActivity {
    private final List<? extends Album<T>> albums;
    private final Uri collection;
    private final String pathSave;
    private RecyclerView recyclerView;
    private Button btnRestore;
    private ItemAdapter<T> itemAdapter;

    /**
     * pathSave is relative to shared storage on R and above, where the copies go through
     * collection, and absolute below R.
     */
    protected AlbumActivity(List<? extends Album<T>> albums, Uri collection, String pathSave) {
        this.albums = albums;
        this.collection = collection;
        this.pathSave = pathSave;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so anything it changes on this context is in place when the
        // layout inflates.
        Utils.setLocale(this, SharePreferenceUtils.getInstance(this).getLanguage());
        setContentView(R.layout.activity_album);
        setSupportActionBar(findViewById(R.id.toolbar));
        // Not null here, because a toolbar was installed as the action bar on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.recycler_view);
        btnRestore = findViewById(R.id.btnRestore);
        btnRestore.setOnClickListener(v -> restore());
        showAlbums();
    }

    private void showAlbums() {
        // Hiding Restore marks list mode, which onBackPressed checks.
        btnRestore.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The tapped album's own list is passed, so check marks stored on its items remain when
        // that album is reopened.
        recyclerView.setAdapter(new AlbumAdapter(this, albums, position -> showItems(albums.get(position).getListPhoto())));
    }

    private void showItems(ArrayList<T> items) {
        btnRestore.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(createItemAdapter(items));
    }

    /**
     * This is the only place itemAdapter is set, so a subclass overriding one of these two methods
     * must also override the other.
     */
    protected RecyclerView.Adapter<?> createItemAdapter(ArrayList<T> items) {
        itemAdapter = new ItemAdapter<>(this, items);
        return itemAdapter;
    }

    protected List<T> getSelectedItem() {
        return itemAdapter.getSelectedItem();
    }

    private void restore() {
        List<T> selected = getSelectedItem();
        // With nothing checked, only a toast shows and no copy is tried.
        if (selected.isEmpty()) {
            Toast.makeText(this, getString(R.string.nothing_selected), Toast.LENGTH_SHORT).show();
            return;
        }
        int restored = 0;
        // Each copy has its own try, so one failure is logged and the loop goes on; with 3
        // selected and 1 failing, the toast reports 2.
        for (T item : selected) {
            try {
                copy(item);
                restored++;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(this, getString(R.string.restored, restored), Toast.LENGTH_SHORT).show();
    }

    private void copy(T item) throws IOException {
        File source = new File(item.getPathPhoto());
        // On R and above, a new row goes into the collection named after the source, under
        // pathSave, and the bytes are streamed into it.
        if (Utils.isRorAbove()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, source.getName());
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, pathSave);
            Uri target = getContentResolver().insert(collection, values);
            // A null insert counts as a failure through the IOException, so restore does not count
            // this item.
            if (target == null) throw new IOException("No media entry for " + source);
            // try-with-resources closes both streams, in reverse order, even when the copy throws.
            try (InputStream in = getContentResolver().openInputStream(item.getUri());
                 OutputStream out = getContentResolver().openOutputStream(target)) {
                IOUtils.copy(in, out);
            }
        } else {
            // Below R, the file is copied into pathSave under its own name; commons-io creates
            // missing parent folders and overwrites a file of the same name.
            FileUtils.copyFile(source, new File(pathSave, source.getName()));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar's up arrow through the back logic, so from the grid it returns to the
        // album list first.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Visible Restore means the grid is showing, so back returns to the albums instead of
        // closing.
        if (btnRestore.getVisibility() == View.VISIBLE) {
            showAlbums();
        } else {
            super.onBackPressed();
        }
    }
}

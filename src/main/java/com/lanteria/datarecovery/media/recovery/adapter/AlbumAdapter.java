/*
 * Shows one row per album from a list it holds by reference, not a copy. Each row shows the folder
 * title and the number of items. Tapping a row sends its adapter position to the IntConsumer;
 * AlbumActivity uses that position to open the album.
 */
package com.lanteria.datarecovery.media.recovery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanteria.datarecovery.media.recovery.R;
import com.lanteria.datarecovery.media.recovery.model.Album;
import com.lanteria.datarecovery.media.recovery.utilts.Utils;

import java.util.List;
import java.util.function.IntConsumer;

/**
 * The albums of a scan, each with its folder name and count. A tap hands on its position.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.MyHolder> {
    private final Context context;
    /**
     * Held as given, so any change to this list must be followed by a notify call before the rows
     * show it.
     */
    private final List<? extends Album<?>> albums;
    private final IntConsumer onAlbumClick;

    public AlbumAdapter(Context context, List<? extends Album<?>> albums, IntConsumer onAlbumClick) {
        this.context = context;
        this.albums = albums;
        this.onAlbumClick = onAlbumClick;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params resolve against it; false leaves
        // attaching to RecyclerView.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_album, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        Album<?> album = albums.get(position);
        holder.tvFolder.setText(Utils.getFileTitle(album.getStr_folder()));
        // The count is the size of the album's item list at bind time.
        holder.tvCount.setText(String.valueOf(album.getListPhoto().size()));
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tvFolder, tvCount;

        MyHolder(@NonNull View itemView) {
            super(itemView);
            tvFolder = itemView.findViewById(R.id.tvFolder);
            tvCount = itemView.findViewById(R.id.tvCount);
            // Set once per holder, and the position is read at click time, so it stays correct
            // after the holder is rebound to another row.
            itemView.setOnClickListener(v -> onAlbumClick.accept(getAbsoluteAdapterPosition()));
        }
    }
}

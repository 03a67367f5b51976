/*
 * Draws a card per media item with its date, size, extension, thumbnail and a checkbox. The
 * selection lives in each item's isCheck flag, not in the views. Recycled cards therefore show the
 * right state, and getSelectedItem reads the selection straight from the list.
 */
package com.lanteria.datarecovery.media.recovery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanteria.datarecovery.media.recovery.R;
import com.lanteria.datarecovery.media.recovery.model.MediaModel;
import com.lanteria.datarecovery.media.recovery.utilts.Utils;

import java.text.DateFormat;
import java.util.ArrayList;

/**
 * The selectable photos or audio files of an album, as VideoAdapter shows videos.
 */
public class ItemAdapter<T extends MediaModel> extends RecyclerView.Adapter<ItemAdapter.MyHolder> {
    private final Context context;
    private final ArrayList<T> list;

    public ItemAdapter(Context context, ArrayList<T> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.card_video_new, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        T item = list.get(position);
        String path = item.getPathPhoto();
        // lastModified is epoch milliseconds, formatted in the default locale's date style.
        holder.tvDate.setText(DateFormat.getDateInstance().format(item.getLastModified()));
        holder.tvSize.setText(Utils.formatSize(item.getSizePhoto()));
        // Takes the text after the last dot: "/x/a.mp3" gives "mp3"; with no dot, lastIndexOf
        // gives -1, so the whole path shows.
        holder.tvType.setText(path.substring(path.lastIndexOf(".") + 1));
        // Restores the check state from the model, because a recycled holder still shows the
        // previous item's state.
        holder.cbSelected.setChecked(item.getIsCheck());
        Glide.with(context).load(path).centerCrop().error(R.drawable.ic_error).into(holder.ivPhoto);
        // Replaced on every bind so the lambda captures this row's item; a tap on the card toggles
        // the box and copies its new state into the model.
        holder.itemView.setOnClickListener(view -> {
            holder.cbSelected.setChecked(!holder.cbSelected.isChecked());
            item.setIsCheck(holder.cbSelected.isChecked());
        });
        // A tap on the box has already toggled it, so the handler only copies the state into the
        // model.
        holder.cbSelected.setOnClickListener(view -> item.setIsCheck(holder.cbSelected.isChecked()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns a new list each call, in list order, holding the same item objects.
     */
    public ArrayList<T> getSelectedItem() {
        ArrayList<T> selected = new ArrayList<>();
        for (T item : list) {
            if (item.getIsCheck()) selected.add(item);
        }
        return selected;
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        CheckBox cbSelected;
        TextView tvDate, tvSize, tvType;

        MyHolder(@NonNull View view) {
            super(view);
            ivPhoto = view.findViewById(R.id.iv_image);
            cbSelected = view.findViewById(R.id.cbSelected);
            tvDate = view.findViewById(R.id.tvDate);
            tvSize = view.findViewById(R.id.tvSize);
            tvType = view.findViewById(R.id.tvType);
            // The card layout is shared with videos, so the play icon is hidden here.
            view.findViewById(R.id.play).setVisibility(View.GONE);
        }
    }
}

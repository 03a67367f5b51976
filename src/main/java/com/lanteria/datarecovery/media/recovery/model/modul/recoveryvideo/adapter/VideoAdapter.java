/*
 * Shows recovered video files as cards in a RecyclerView. Each card shows a VideoModel's date,
 * duration, size, type and thumbnail, and each model keeps its own selection flag. Tapping a card
 * or its checkbox flips that flag, and getSelectedItem later collects the flagged models. The play
 * button passes the file to an external player through a FileProvider URI. The adapter keeps the
 * caller's list reference, so changes to that list need the usual RecyclerView notify calls.
 */
package com.lanteria.datarecovery.media.recovery.model.modul.recoveryvideo.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanteria.datarecovery.media.recovery.R;
import com.lanteria.datarecovery.media.recovery.model.SquareImageView;
import com.lanteria.datarecovery.media.recovery.model.modul.recoveryvideo.Model.VideoModel;
import com.lanteria.datarecovery.media.recovery.utilts.Utils;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {

    private final Context context;
    private final ArrayList<VideoModel> listPhoto;

    public VideoAdapter(Context context, ArrayList<VideoModel> listPhoto) {
        this.context = context;
        this.listPhoto = listPhoto;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_video_new, viewGroup, false));
    }

    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        VideoModel video = listPhoto.get(position);

        // Formats the date in the default locale's style, then adds two spaces and the duration
        // text exactly as the model supplies it.
        String dateAndDuration = DateFormat.getDateInstance().format(video.getLastModified()) + "  " + video.getTimeDuration();
        myViewHolder.tvDate.setText(dateAndDuration);
        // Holders are recycled, so the checkbox is set again from the model on every bind;
        // otherwise a reused card would keep the previous item's tick.
        myViewHolder.cbSelected.setChecked(video.getIsCheck());
        myViewHolder.tvSize.setText(Utils.formatSize(video.getSizePhoto()));
        myViewHolder.tvType.setText(video.getTypeFile());
        myViewHolder.play.setOnClickListener(view -> openFile(listPhoto.get(position).getPathPhoto()));

        try {
            Glide.with(context)
                    .load("file://" + video.getPathPhoto())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .centerCrop()
                    .error(R.drawable.ic_error)
                    .into(myViewHolder.ivPhoto);
        } catch (Exception exception) {
            Toast.makeText(context, "Exception: " + exception.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // A tap on the card flips the checkbox and copies its new state into the model, so the
        // model stays the record that getSelectedItem reads.
        myViewHolder.itemView.setOnClickListener(view -> {
            myViewHolder.cbSelected.setChecked(!myViewHolder.cbSelected.isChecked());
            video.setIsCheck(myViewHolder.cbSelected.isChecked());
        });
        // The checkbox has already toggled itself by the time this runs, so only the model needs
        // updating.
        myViewHolder.cbSelected.setOnClickListener(view -> video.setIsCheck(myViewHolder.cbSelected.isChecked()));
    }

    public int getItemCount() {
        return listPhoto.size();
    }

    /**
     * Returns a new list of the checked models in adapter order, or an empty list when none are
     * checked.
     */
    public ArrayList<VideoModel> getSelectedItem() {
        ArrayList<VideoModel> list = new ArrayList<>();
        if (listPhoto != null) {
            for (int i = 0; i < listPhoto.size(); i++) {
                if (listPhoto.get(i).getIsCheck()) {
                    list.add(listPhoto.get(i));
                }
            }
        }

        return list;
    }

    public void openFile(String path) {
        final File f = new File(path);
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // The URI authority is the package name plus ".provider". The read-grant flag set on the
        // intent lets whichever player is chosen from the chooser open the content URI.
        final Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", f);
        context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "video/*");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Complete action using"));
    }

    /**
     * Looks up each view once when a card is inflated, so binding does not repeat findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout album_card;
        AppCompatCheckBox cbSelected;
        TextView tvDate, tvSize, tvType;
        SquareImageView ivPhoto, play;

        public MyViewHolder(View view) {
            super(view);
            tvDate = view.findViewById(R.id.tvDate);
            tvSize = view.findViewById(R.id.tvSize);
            tvType = view.findViewById(R.id.tvType);
            play = view.findViewById(R.id.play);
            ivPhoto = view.findViewById(R.id.iv_image);
            cbSelected = view.findViewById(R.id.cbSelected);
            album_card = view.findViewById(R.id.album_card);
        }
    }
}

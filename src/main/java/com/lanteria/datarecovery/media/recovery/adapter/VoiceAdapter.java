/*
 * RecyclerView list of voice files, showing each file's name, last-modified time and duration.
 * Tapping a row opens VideoPreview for that file with the "isAudio" extra set to true, so the
 * player shows its audio icon. The file list is the one passed to the constructor and is read by
 * position on bind and on click.
 */
package com.lanteria.datarecovery.media.recovery.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanteria.datarecovery.media.recovery.Common;
import com.lanteria.datarecovery.media.recovery.R;
import com.lanteria.datarecovery.media.recovery.VideoPreview;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VoiceAdapter extends RecyclerView.Adapter<VoiceAdapter.MyHolder> {

    private final LayoutInflater inflater;
    private final Context context;
    private final List<File> list;

    public VoiceAdapter(Context context, List<File> list) {

        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.voice_item, parent, false);

        return new MyHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        File file = list.get(position);

        // Day/month/year with a 12-hour clock and AM/PM marker, formatted in the device's default
        // locale; a new formatter is made on each bind.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
        String date = format.format(new Date(file.lastModified()));

        holder.date.setText(date);
        try {
            // On any exception from Common.getDuration the text is blanked, so a recycled row does
            // not keep the previous file's length.
            holder.length.setText(Common.getDuration(file));
        } catch (Exception e) {
            e.printStackTrace();
            holder.length.setText("");
        }

        holder.name.setText(file.getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        ImageView play;
        TextView name, date, length;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            play = itemView.findViewById(R.id.voice_image);
            date = itemView.findViewById(R.id.date);
            name = itemView.findViewById(R.id.name);
            length = itemView.findViewById(R.id.length);

            // Set once per holder; the file is found by the current adapter position when tapped,
            // which stays correct after recycling.
            itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, VideoPreview.class);
                intent.putExtra("path", list.get(getAbsoluteAdapterPosition()).getPath());
                intent.putExtra("isAudio", true);
                context.startActivity(intent);

            });
        }
    }
}

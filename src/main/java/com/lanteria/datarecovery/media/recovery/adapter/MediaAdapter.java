/*
 * RecyclerView grid of media files, showing a Glide thumbnail for each file and a play badge on
 * any file Common.isImageFile does not treat as an image. Tapping an item opens ImagePreview for
 * images or VideoPreview for everything else, passing the file path as the "path" extra those
 * screens read. The adapter keeps the list it was given and reads it by position at bind time and
 * at click time.
 */
package com.lanteria.datarecovery.media.recovery.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanteria.datarecovery.media.recovery.Common;
import com.lanteria.datarecovery.media.recovery.ImagePreview;
import com.lanteria.datarecovery.media.recovery.R;
import com.lanteria.datarecovery.media.recovery.VideoPreview;

import java.io.File;
import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MyHolder> {

    /**
     * Created once from the constructor's context and reused for every row.
     */
    private final LayoutInflater inflater;
    private final Context context;
    private final List<File> list;

    public MediaAdapter(Context context, List<File> list) {

        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.media_item, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        File file = list.get(position);

        Glide.with(context).load(file.getPath()).into(holder.image);

        // Both branches set visibility explicitly because recycled holders keep the previous row's
        // badge state.
        if (Common.isImageFile(file.getPath())) {
            holder.play.setVisibility(View.GONE);
        } else {
            holder.play.setVisibility(View.VISIBLE);
        }

        Glide.with(context).load(file.getPath()).into(holder.image);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Row holder that caches the thumbnail and play badge views and handles its own clicks.
     */
    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView image;
        ImageView play;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            play = itemView.findViewById(R.id.play_item);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Position is looked up at click time rather than captured at bind, so the holder
            // opens the right file after recycling.
            File file = list.get(getAbsoluteAdapterPosition());

            Intent intent;

            if (Common.isImageFile(file.getPath())) {

                intent = new Intent(context, ImagePreview.class);
                intent.putExtra("path", file.getPath());
                context.startActivity(intent);

            } else {

                intent = new Intent(context, VideoPreview.class);
                intent.putExtra("path", file.getPath());
                // false keeps the audio icon hidden in VideoPreview.
                intent.putExtra("isAudio", false);
                context.startActivity(intent);

            }
        }
    }
}

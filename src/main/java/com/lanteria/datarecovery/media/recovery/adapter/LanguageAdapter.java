/*
 * Single-choice language list for a RecyclerView, backed by the Language objects from
 * Constants.getLanguages(). Each bind marks the row matching the stored language code as selected
 * and records its index in lastItemIndex. Tapping another row moves the selected flag, redraws the
 * old and new rows, and writes the chosen code and flag drawable to SharePreferenceUtils right
 * away. Selection state lives in the Language objects plus lastItemIndex, so both must change
 * together.
 */
package com.lanteria.datarecovery.media.recovery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanteria.datarecovery.media.recovery.databinding.ItemLanguageBinding;
import com.lanteria.datarecovery.media.recovery.model.Language;
import com.lanteria.datarecovery.media.recovery.utilts.Constants;
import com.lanteria.datarecovery.media.recovery.utilts.SharePreferenceUtils;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {

    private final Context context;
    private final List<Language> languages;
    /**
     * Index of the currently selected row; starts at 0 until a bind finds the stored language.
     */
    private int lastItemIndex;

    public LanguageAdapter(Context context) {
        this.context = context;

        lastItemIndex = 0;

        this.languages = Constants.getLanguages();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemLanguageBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ItemLanguageBinding binding;

        public ViewHolder(ItemLanguageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void bind(int position) {
            // Runs on every bind, so the stored language regains its selected flag after rows are
            // recycled; e.g. a stored code at index 3 sets lastItemIndex to 3 when that row binds.
            if (SharePreferenceUtils.getInstance(context).getLanguage().equals(languages.get(position).getLanguageCode())) {
                languages.get(position).setSelected(true);
                lastItemIndex = position;
            }
            binding.cbSelected.setChecked(languages.get(position).isSelected());
            binding.ivFlag.setImageResource(languages.get(position).getFlagDrawableId());
            binding.language.setText(languages.get(position).getName());

            binding.getRoot().setOnClickListener(view -> {
                // Example: selection at 3, tap row 7: row 3 is cleared, row 7 set, both rebound,
                // lastItemIndex becomes 7. Tapping the already selected row skips this block and
                // only rewrites the preferences.
                if (lastItemIndex != getAbsoluteAdapterPosition()) {
                    languages.get(lastItemIndex).setSelected(false);
                    languages.get(getAbsoluteAdapterPosition()).setSelected(true);
                    notifyItemChanged(lastItemIndex);
                    notifyItemChanged(getAbsoluteAdapterPosition());

                    lastItemIndex = getAbsoluteAdapterPosition();
                }

                // Saved on every tap, so the last tapped language persists with no separate
                // confirm step.
                SharePreferenceUtils.getInstance(context).setLanguage(languages.get(getAbsoluteAdapterPosition()).getLanguageCode());
                SharePreferenceUtils.getInstance(context).setLanguageImage(languages.get(getAbsoluteAdapterPosition()).getFlagDrawableId());

            });
        }
    }
}

/*
 * Lists the languages through LanguageAdapter and reports, when the screen is left, whether the
 * stored language changed. onCreate records the stored language and applies it before inflating.
 * onBackPressed, which the toolbar's up arrow also reaches, compares that record with the stored
 * value to pick the result.
 */
package com.lanteria.datarecovery.media.recovery.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanteria.datarecovery.media.recovery.R;
import com.lanteria.datarecovery.media.recovery.adapter.LanguageAdapter;
import com.lanteria.datarecovery.media.recovery.utilts.SharePreferenceUtils;
import com.lanteria.datarecovery.media.recovery.utilts.Utils;

/**
 * The language list. Leaving it returns RESULT_OK when the language changed.
 */
public class SettingsActivity extends AppCompatActivity {
    /**
     * Stored language read once in onCreate; onBackPressed compares the current stored value
     * against it.
     */
    private String language;

    public static void start(Activity activity) {
        // The caller must match request code 666 in onActivityResult, and HomeScreenTest checks
        // for it.
        activity.startActivityForResult(new Intent(activity, SettingsActivity.class), 666);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        language = SharePreferenceUtils.getInstance(this).getLanguage();
        // The locale is set before setContentView so the inflated texts use it.
        Utils.setLocale(this, language);
        setContentView(R.layout.activity_video_list);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(R.string.settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new LanguageAdapter(this));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        boolean changed = !language.equals(SharePreferenceUtils.getInstance(this).getLanguage());
        // The result is set before super.onBackPressed finishes the activity, because finishing
        // delivers whatever result was set at that moment.
        setResult(changed ? RESULT_OK : RESULT_CANCELED);
        super.onBackPressed();
    }
}

/*
 * Lazily creates one shared wrapper around the private data_app preferences, which store the
 * first-run flag, the language code and a flag drawable id. Each setter applies its change at
 * once.
 */
package com.lanteria.datarecovery.media.recovery.utilts;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanteria.datarecovery.media.recovery.R;

public class SharePreferenceUtils {
    /**
     * Built from the first context passed in; later calls ignore their context.
     */
    private static SharePreferenceUtils instance;
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    private SharePreferenceUtils(Context context) {
        preferences = context.getSharedPreferences("data_app", Context.MODE_PRIVATE);
        // One editor is reused by every setter. apply writes to disk asynchronously but updates
        // memory at once, so a read right after a set sees the new value.
        editor = preferences.edit();
    }

    public static SharePreferenceUtils getInstance(Context context) {
        if (instance == null)
            instance = new SharePreferenceUtils(context);
        return instance;
    }

    public boolean getFirstRun() {
        return preferences.getBoolean("first_run_app", true);
    }

    public void setFirstRun(boolean value) {
        editor.putBoolean("first_run_app", value);
        editor.apply();
    }

    public void setLanguage(String language) {
        editor.putString("language", language);
        editor.apply();
    }

    public String getLanguage() {
        // Defaults to en, the first entry of Constants.languageCode.
        return preferences.getString("language", "en");
    }

    public void setLanguageImage(int flag) {
        editor.putInt("flag", flag);
        editor.apply();
    }

    public int getLanguageImage() {
        return preferences.getInt("flag", R.drawable.flag_united_kingdom);
    }
}

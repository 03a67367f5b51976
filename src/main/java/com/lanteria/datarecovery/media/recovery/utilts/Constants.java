/*
 * Holds the recovered-folder name and three parallel arrays of language name, code and flag
 * drawable, which getLanguages zips by index into Language objects in array order.
 */
package com.lanteria.datarecovery.media.recovery.utilts;

import com.lanteria.datarecovery.media.recovery.R;
import com.lanteria.datarecovery.media.recovery.model.Language;

import java.util.ArrayList;
import java.util.List;

public class Constants {
    public static final String RECOVERED_DIRECTORY_NAME="Recovery_Acme";
    public static final String[] languageList = {"English", "Portuguese", "Arabic", "Spanish", "italian", "French", "Russian", "German"};
    /**
     * Must keep the same length and order as languageList and flags, because a shorter array makes
     * getLanguages throw ArrayIndexOutOfBoundsException.
     */
    public static final String[] languageCode = {"en", "pt", "ar", "es", "it", "fr", "ru", "de"};
    public static final int[] flags = {R.drawable.flag_united_kingdom, R.drawable.flag_brazil, R.drawable.flag_saudi_arabia, R.drawable.flag_spain, R.drawable.flag_italy, R.drawable.flag_france, R.drawable.flag_russian_federation, R.drawable.flag_germany};
    public static List<Language> getLanguages(){
        List<Language> languages =new ArrayList<>();
        for (int i = 0; i < languageList.length; i++) {
            languages.add(new Language(languageList[i],languageCode[i],flags[i]));
        }

        return languages;
    }
}

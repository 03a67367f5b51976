/*
 * A selectable language with a display name, a language code and a flag drawable id fixed at
 * construction, plus a mutable selected flag.
 */
package com.lanteria.datarecovery.media.recovery.model;

public class Language {
    private final String name;
    private final String languageCode;
    private final int flagDrawableId;
    /**
     * Starts false, since nothing sets it in the constructor.
     */
    private boolean selected;

    public Language(String name, String languageCode, int flagDrawableId) {
        this.name = name;
        this.languageCode = languageCode;
        this.flagDrawableId = flagDrawableId;
    }

    public String getName() {
        return name;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public int getFlagDrawableId() {
        return flagDrawableId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

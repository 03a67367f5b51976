/*
 * Wraps one inflated language row and exposes its checkbox, flag image and name text.
 */
package com.lanteria.datarecovery.media.recovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanteria.datarecovery.media.recovery.R;

/**
 * Binding of item_language.xml, written as data binding would generate it.
 */
public class ItemLanguageBinding {
    private final View root;
    public final CheckBox cbSelected;
    public final ImageView ivFlag;
    public final TextView language;

    private ItemLanguageBinding(View root) {
        this.root = root;
        cbSelected = root.findViewById(R.id.cbSelected);
        ivFlag = root.findViewById(R.id.ivFlag);
        language = root.findViewById(R.id.language);
    }

    /**
     * Unlike the other bindings, this takes a parent and an attach flag, so a list row can get
     * layout params from its RecyclerView; pass false there, since RecyclerView attaches rows
     * itself.
     */
    public static ItemLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemLanguageBinding(inflater.inflate(R.layout.item_language, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }
}

/*
 * Wraps the inflated delete prompt and exposes its yes and no buttons. The caller attaches their
 * listeners and shows the root.
 */
package com.lanteria.datarecovery.media.recovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lanteria.datarecovery.media.recovery.R;

/**
 * Binding of delete_layout.xml, written as data binding would generate it.
 */
public class DeleteLayoutBinding {
    private final View root;
    public final Button btnYes;
    public final Button btnNo;

    private DeleteLayoutBinding(View root) {
        this.root = root;
        btnYes = root.findViewById(R.id.btnYes);
        btnNo = root.findViewById(R.id.btnNo);
    }

    public static DeleteLayoutBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout attributes wait for whatever hosts it.
        return new DeleteLayoutBinding(inflater.inflate(R.layout.delete_layout, null, false));
    }

    public View getRoot() {
        return root;
    }
}

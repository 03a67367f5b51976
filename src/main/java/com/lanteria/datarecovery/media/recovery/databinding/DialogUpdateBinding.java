/*
 * Wraps the inflated update prompt and exposes its update and later buttons; the caller wires
 * them.
 */
package com.lanteria.datarecovery.media.recovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lanteria.datarecovery.media.recovery.R;

/**
 * Binding of dialog_update.xml, written as data binding would generate it.
 */
public class DialogUpdateBinding {
    private final View root;
    public final Button btnUpdate;
    public final Button btnLater;

    private DialogUpdateBinding(View root) {
        this.root = root;
        btnUpdate = root.findViewById(R.id.btnUpdate);
        btnLater = root.findViewById(R.id.btnLater);
    }

    public static DialogUpdateBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root takes layout params only from whatever later hosts it.
        return new DialogUpdateBinding(inflater.inflate(R.layout.dialog_update, null, false));
    }

    public View getRoot() {
        return root;
    }
}

/*
 * Wraps the inflated confirmation dialog and exposes its yes and no buttons. Listeners and showing
 * the dialog are left to the caller.
 */
package com.lanteria.datarecovery.media.recovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lanteria.datarecovery.media.recovery.R;

/**
 * Binding of dialog_confirmation.xml, written as data binding would generate it.
 */
public class DialogConfirmationBinding {
    private final View root;
    public final Button btnYes;
    public final Button btnNo;

    private DialogConfirmationBinding(View root) {
        this.root = root;
        btnYes = root.findViewById(R.id.btnYes);
        btnNo = root.findViewById(R.id.btnNo);
    }

    public static DialogConfirmationBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout attributes are ignored until it is
        // attached.
        return new DialogConfirmationBinding(inflater.inflate(R.layout.dialog_confirmation, null, false));
    }

    public View getRoot() {
        return root;
    }
}

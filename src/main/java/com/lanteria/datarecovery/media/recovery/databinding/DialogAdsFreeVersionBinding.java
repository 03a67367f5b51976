/*
 * Wraps the inflated ads-free offer dialog and exposes its get and cancel buttons for the caller
 * to wire. No listeners are set here.
 */
package com.lanteria.datarecovery.media.recovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lanteria.datarecovery.media.recovery.R;

/**
 * Binding of dialog_ads_free_version.xml, written as data binding would generate it.
 */
public class DialogAdsFreeVersionBinding {
    private final View root;
    public final Button btnGetAdsFree;
    public final Button btnCancel;

    private DialogAdsFreeVersionBinding(View root) {
        this.root = root;
        btnGetAdsFree = root.findViewById(R.id.btnGetAdsFree);
        btnCancel = root.findViewById(R.id.btnCancel);
    }

    public static DialogAdsFreeVersionBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout params are left unset until a dialog or container
        // adds it.
        return new DialogAdsFreeVersionBinding(inflater.inflate(R.layout.dialog_ads_free_version, null, false));
    }

    public View getRoot() {
        return root;
    }
}

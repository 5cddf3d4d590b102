/*
 * Builds a dialog in the ProgressHUD style, fills its message, sets the spinner and cancel
 * behaviour, then shows it in one static call, so callers get back a dialog already on screen that
 * they can later dismiss.
 */
package com.ixlefen.love.sticker.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.ixlefen.love.sticker.R;

/**
 * A small dialog with a spinner and a message, shown while a list loads.
 */
public class ProgressHUD extends Dialog {

    public ProgressHUD(Context context, int theme) {
        super(context, theme);
    }

    public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate, boolean cancelable,
                                   DialogInterface.OnCancelListener cancelListener) {
        ProgressHUD dialog = new ProgressHUD(context, R.style.ProgressHUD);
        dialog.setContentView(R.layout.progress_hud);
        ((TextView) dialog.findViewById(R.id.message)).setText(message);
        // The indeterminate flag only sets the spinner view's enabled state.
        dialog.findViewById(R.id.spin_kit).setEnabled(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        // show is called before returning, so callers need not show the dialog again.
        dialog.show();
        return dialog;
    }
}

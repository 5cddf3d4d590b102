/*
 * Keeps two statics: the store uri built by onCreate and the callback stored by setCallback.
 * onCreate must run before the positive button is pressed, because that button's intent reads
 * sStoreUri. The button handlers read sCallback only when clicked, so a callback that is replaced
 * or cleared while the dialog is open is the one that gets notified, or none at all.
 */
package com.ixlefen.love.sticker.extra;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.ixlefen.love.sticker.R;

/**
 * Asks the user to rate the app. Each answer goes to the callback set at the time it is pressed.
 */
public class RateThisApp {
    private static Callback sCallback;
    private static Uri sStoreUri;

    public static void onCreate(Context context) {
        sStoreUri = Uri.parse("market://details?id=" + context.getPackageName());
    }

    public static void setCallback(Callback callback) {
        sCallback = callback;
    }

    public static void showRateDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.rta_dialog_title)
                .setMessage(R.string.rta_dialog_message)
                .setPositiveButton(R.string.rta_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an
                            // activity. If no app can handle the uri, ActivityNotFoundException is
                            // thrown and only logged.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, sStoreUri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        // The yes callback still fires even when the store could not be opened.
                        if (sCallback != null) {
                            sCallback.onYesClicked();
                        }
                    }
                })
                .setNegativeButton(R.string.rta_dialog_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each button checks for null, so a dialog shown without a callback just
                        // closes when pressed.
                        if (sCallback != null) {
                            sCallback.onNoClicked();
                        }
                    }
                })
                .setNeutralButton(R.string.rta_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (sCallback != null) {
                            sCallback.onCancelClicked();
                        }
                    }
                })
                .show();
    }

    public interface Callback {
        void onYesClicked();

        void onNoClicked();

        void onCancelClicked();
    }
}

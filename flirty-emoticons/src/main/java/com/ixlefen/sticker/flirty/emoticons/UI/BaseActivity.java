/*
 * Shared base for activities. It gives subclasses a progress dialog to show and hide, a toolbar
 * setup with a custom title view and an optional back arrow, and a connectivity check. The helpers
 * share state only through fields, so showDialog must run before hideDialog has anything to
 * dismiss, and setToolbarData needs the layout holding R.id.toolbar to be set first.
 */
package com.ixlefen.sticker.flirty.emoticons.UI;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.ixlefen.sticker.flirty.emoticons.R;
import com.ixlefen.sticker.flirty.emoticons.extra.ConnectionDetector;
import com.ixlefen.sticker.flirty.emoticons.widgets.CustomTextView;
import com.ixlefen.sticker.flirty.emoticons.widgets.ProgressHUD;

public class BaseActivity extends AppCompatActivity {
    private Toolbar toolbar;
    public CustomTextView tvTital;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    public ProgressHUD mProgressHUD;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showDialog() {
        // Each call builds a new dialog and overwrites mProgressHUD, so after two calls hideDialog
        // can only dismiss the second one.
        mProgressHUD = ProgressHUD.show(this, "Please Wait...", true, false, null);
        if (mProgressHUD != null) {
            mProgressHUD.show();
        }
    }

    public void hideDialog() {
        // The null and isShowing checks make a call before showDialog, or a second call, do
        // nothing.
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
    }

    public void setToolbarData(String tital, boolean isBack) {
        // findViewById returns null if the current layout has no R.id.toolbar or R.id.tv_tital,
        // and the next lines then throw NullPointerException.
        toolbar = findViewById(R.id.toolbar);
        tvTital = toolbar.findViewById(R.id.tv_tital);
        tvTital.setText(tital);
        // setSupportActionBar must come before the getSupportActionBar calls below, which
        // configure this toolbar.
        setSupportActionBar(toolbar);
        // The built-in title is hidden so that only tvTital shows text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The three home flags are set together, all true or all false, so the up arrow is either
        // fully enabled or fully hidden.
        if(isBack)
        {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        else
        {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    public boolean isInternetConnected() {
        // A new ConnectionDetector is built on the application context on each call; the result is
        // also kept in isInternetPresent, and the value of the assignment is what gets returned.
        cd = new ConnectionDetector(getApplicationContext());
        return isInternetPresent = cd.isConnectingToInternet();
    }

}

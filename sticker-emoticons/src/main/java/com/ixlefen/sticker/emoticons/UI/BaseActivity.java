/*
 * Base activity that subclasses extend for three shared helpers: a progress dialog, toolbar setup
 * with an optional back arrow, and an internet check. showDialog and hideDialog work together
 * through the mProgressHUD field. setToolbarData looks up R.id.toolbar and R.id.tv_tital, so it
 * has to run after the layout holding them is set.
 */
package com.ixlefen.sticker.emoticons.UI;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.ixlefen.sticker.emoticons.R;
import com.ixlefen.sticker.emoticons.extra.ConnectionDetector;
import com.ixlefen.sticker.emoticons.widgets.CustomTextView;
import com.ixlefen.sticker.emoticons.widgets.ProgressHUD;

public class BaseActivity extends AppCompatActivity {
    public ProgressHUD mProgressHUD;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    private Toolbar toolbar;
    public CustomTextView tvTital;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showDialog() {
        // Each call replaces mProgressHUD with a new dialog, and hideDialog acts only on the one
        // held there.
        mProgressHUD = ProgressHUD.show(this, "Please Wait...", true, false, null);
        if (mProgressHUD != null) {
            mProgressHUD.show();
        }
    }

    public void hideDialog() {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
    }

    public void setToolbarData(String tital, boolean isBack) {
        toolbar = findViewById(R.id.toolbar);
        tvTital = toolbar.findViewById(R.id.tv_tital);
        tvTital.setText(tital);
        // From here the toolbar is the action bar, so the following getSupportActionBar calls
        // configure it; the title shows in tvTital while the built-in title stays off.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (isBack) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        } else {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    public boolean isInternetConnected() {
        // A new detector is built from the application context on every call, and its result is
        // also cached in isInternetPresent.
        cd = new ConnectionDetector(getApplicationContext());
        // get Internet status
        isInternetPresent = cd.isConnectingToInternet();
        // check for Internet status
        return isInternetPresent;
    }


}

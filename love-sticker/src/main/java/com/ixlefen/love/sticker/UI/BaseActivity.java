/*
 * Shared base for the app's screens, giving subclasses a blocking progress dialog, a custom
 * toolbar title with an optional back arrow, and a network check. showDialog builds a new
 * ProgressHUD on every call and keeps only the latest one in mProgressHUD. hideDialog therefore
 * dismisses only that latest dialog. Because it checks isShowing first, calling it several times
 * in a row is harmless.
 */
package com.ixlefen.love.sticker.UI;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.ixlefen.love.sticker.R;
import com.ixlefen.love.sticker.extra.ConnectionDetector;
import com.ixlefen.love.sticker.widgets.CustomTextView;
import com.ixlefen.love.sticker.widgets.ProgressHUD;

public class BaseActivity extends AppCompatActivity {

    private Toolbar toolbar;
    public CustomTextView tvTital;
    public ProgressHUD mProgressHUD;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showDialog() {
        mProgressHUD = ProgressHUD.show(this, "Please Wait...", true, false, null);
        if (mProgressHUD != null)
            mProgressHUD.show();

    }

    public void hideDialog() {

        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
    }

    /**
     * Must run after setContentView with a layout that has a toolbar holding tv_tital, or
     * findViewById returns null and the next call throws. isBack switches the up arrow on and
     * off. A press on that arrow reaches subclasses as android.R.id.home.
     */
    public void setToolbarData(String tital, boolean isBack) {

        toolbar = findViewById(R.id.toolbar);
        tvTital = toolbar.findViewById(R.id.tv_tital);
        tvTital.setText(tital);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(isBack);
        getSupportActionBar().setDisplayShowHomeEnabled(isBack);
        getSupportActionBar().setDisplayHomeAsUpEnabled(isBack);

    }
    /**
     * Builds a new ConnectionDetector on each call and stores the answer in isInternetPresent as
     * it returns it.
     */
    public boolean isInternetConnected() {
        cd = new ConnectionDetector(getApplicationContext());
       return  isInternetPresent = cd.isConnectingToInternet();
    }
}

/*
 * Receives ad lifecycle callbacks from the Google Mobile Ads SDK and does nothing with any of
 * them: every callback body is empty.
 */
package com.ixlefen.love.sticker.Advertize;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class ToastAdListener extends AdListener {
    private Context mContext;

    public ToastAdListener(Context context) {
        mContext = context;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }


    @Override
    public void onAdOpened() {

    }


    @Override
    public void onAdClosed() {

    }


    @Override
    public void onAdLeftApplication() {

    }
}

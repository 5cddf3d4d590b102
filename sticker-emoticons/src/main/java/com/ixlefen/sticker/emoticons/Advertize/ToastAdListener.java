/*
 * Receives Google Mobile Ads lifecycle callbacks (load, load failure, open, close, leaving the
 * app) and overrides each with an empty body, so none of them reacts to the event; the constructor
 * only stores the given context.
 */
package com.ixlefen.sticker.emoticons.Advertize;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class ToastAdListener extends AdListener {
    private Context mContext;

    /**
     * Creates a new ToastAdListener.
     *
     * @param context the context
     */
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

/*
 * Ad listener that overrides every AdListener callback with an empty body, so loading, opening,
 * closing and leaving the app cause no action; the context given to the constructor is only
 * stored.
 */
package com.ixlefen.sticker.flirty.emoticons.Advertize;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class ToastAdListener extends AdListener {
    private Context mContext;

    /**
     * Creates a listener bound to the given context.
     *
     * @param context The context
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

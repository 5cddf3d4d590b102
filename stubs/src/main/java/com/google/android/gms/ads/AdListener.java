/*
 * Stand-in for Google Mobile Ads' AdListener (not served on Maven Central): the callbacks that the
 * apps' ToastAdListener overrides. Ads are not rebuilt here; see AdView.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}

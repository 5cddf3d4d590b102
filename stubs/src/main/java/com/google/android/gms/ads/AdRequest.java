/*
 * Stand-in for Google Mobile Ads' AdRequest: a request carries nothing, and every load that takes
 * one answers "no ad" with ERROR_CODE_NO_FILL.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Tells the listener, on the main thread as the ad service would, that there is no ad. */
    static void answerNoFill(final AdListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

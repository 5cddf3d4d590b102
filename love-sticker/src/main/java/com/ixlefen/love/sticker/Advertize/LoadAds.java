package com.ixlefen.love.sticker.Advertize;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ixlefen.love.sticker.R;

/**
 * Requests the banner and full-screen ads, with ToastAdListener told of each outcome.
 */
public class LoadAds {
    private Context mContext;

    public LoadAds(Context context) {
        mContext = context;
    }

    public void LoadBanner(AdView adView) {
        adView.setAdListener(new ToastAdListener(mContext));
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** Loads a full-screen ad. */
    public void LoadFullScreenAdd() {
        loadInterstitial(new InterstitialAd(mContext), new ToastAdListener(mContext));
    }

    /** Loads a full-screen ad and shows it as soon as it has loaded. */
    public void AdGoogleLoard() {
        final InterstitialAd interstitial = new InterstitialAd(mContext);
        loadInterstitial(interstitial, new ToastAdListener(mContext) {
            @Override
            public void onAdLoaded() {
                interstitial.show();
            }
        });
    }

    private void loadInterstitial(InterstitialAd interstitial, ToastAdListener listener) {
        interstitial.setAdUnitId(mContext.getString(R.string.interstitial_ad_unit_id));
        interstitial.setAdListener(listener);
        interstitial.loadAd(new AdRequest.Builder().build());
    }
}

/* Stand-in for AppLovin MAX, an ad service that no registry serves here: it reaches no network and never fills an ad. */
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /** No ad is ever filled: the load fails. */
    public void loadAd() {
        listener.onNativeAdLoadFailed(adUnitId, new MaxError() {
        });
    }
}

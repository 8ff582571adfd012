/* Stand-in for AppLovin MAX, an ad service that no registry serves here: it reaches no network and never fills an ad. */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /** No ad is ever filled: the load fails. */
    public void loadAd() {
        listener.onAdLoadFailed(adUnitId, new MaxError() {
        });
    }

    public boolean isReady() {
        return false;
    }

    /** Nothing is loaded, so nothing can be shown. */
    public void showAd() {
        listener.onAdDisplayFailed(null, new MaxError() {
        });
    }
}

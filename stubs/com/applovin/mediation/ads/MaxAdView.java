/* Stand-in for AppLovin MAX, an ad service that no registry serves here: it reaches no network and never fills an ad. */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

/** A banner that stays empty. */
public class MaxAdView extends FrameLayout {
    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
    }

    public void loadAd() {
    }
}

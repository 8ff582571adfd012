/*
 * Shows the three kinds of AppLovin MAX ad for one activity. The constructor creates the
 * interstitial, attaches its listener and starts the first load. showInterstitial keeps the
 * caller's callback in the dismiss field only when an ad is ready. The listener runs that callback
 * once the ad is hidden or fails to display, then loads the next ad so a later call can find one
 * ready. showBanner and showNative build a new view or loader on every call, so nothing is shared
 * between calls.
 */
package com.alberio.mytalkingangela.Ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

/**
 * Shows AppLovin MAX ads: a banner, a native ad, and an interstitial that is loaded ahead and shown
 * before the next screen opens.
 */
public class AdManger {

    private static final String BANNER_ID = "YOUR_BANNER_AD_UNIT_ID";
    private static final String NATIVE_ID = "YOUR_NATIVE_AD_UNIT_ID";
    private static final String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    private Activity activity;
    private MaxInterstitialAd interstitialAd;
    /**
     * Callback from the last showInterstitial call that found an ad ready; the listener reads it
     * when that ad closes or fails.
     */
    private adDismiss dismiss;

    public interface adDismiss {
        void onDismiss();
    }

    public AdManger(Activity activity) {
        this.activity = activity;
        interstitialAd = new MaxInterstitialAd(INTERSTITIAL_ID, activity);
        // Hidden and display-failed both run the caller's continuation and then reload, so the
        // caller moves on whether or not the ad appeared. The load callbacks do nothing, because
        // readiness is checked through isReady.
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                dismiss.onDismiss();
                interstitialAd.loadAd();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                dismiss.onDismiss();
                interstitialAd.loadAd();
            }
        });
        // Loading starts at construction so an ad can be ready by the first showInterstitial call.
        interstitialAd.loadAd();
    }

    public void showBanner(LinearLayout container) {
        MaxAdView adView = new MaxAdView(BANNER_ID, activity);
        // Converts 50 dp to pixels; at density 2.0 this gives a banner 100 px tall that spans the
        // container's width.
        int height = (int) (50 * activity.getResources().getDisplayMetrics().density);
        adView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // The view is added before it loads, so its 50 dp slot is held in the layout even while it
        // stays empty.
        container.addView(adView);
        adView.loadAd();
    }

    public void showNative(final FrameLayout container) {
        MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(NATIVE_ID, activity);
        // Only the loaded callback is overridden, so a failed load leaves the container as it was.
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                // Clearing first means a repeated call replaces the earlier ad instead of stacking
                // another one.
                container.removeAllViews();
                container.addView(nativeAdView);
            }
        });
        nativeAdLoader.loadAd();
    }

    /** Calls onDismiss once the interstitial is hidden, or at once when none is ready. */
    public void showInterstitial(adDismiss adDismiss) {
        // With no ad ready, the callback runs at once on the caller's thread and dismiss is left
        // unchanged.
        if (interstitialAd.isReady()) {
            // Stored before showAd because the listener may call back as soon as the show ends or
            // fails.
            dismiss = adDismiss;
            interstitialAd.showAd();
        } else {
            adDismiss.onDismiss();
        }
    }
}

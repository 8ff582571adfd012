/*
 * Tests the launcher activity, Activity_Store. It shows a MAX banner, its logo opens the more-apps
 * URL with ACTION_VIEW, and its launch button creates a progress dialog and then starts
 * MainActivity.
 */
package com.alberio.mytalkingangela.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.LinearLayout;

import com.alberio.mytalkingangela.R;
import com.applovin.mediation.ads.MaxAdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class EntryScreenTest extends AppRun {

    @Test
    public void showsBannerOpensMoreAppsAndLaunchesMainAfterTheAd() throws Exception {
        Activity store = launch();
        assertTrue(store instanceof Activity_Store);
        LinearLayout banner = store.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof MaxAdView);

        store.findViewById(R.id.logo).performClick();
        // The logo's intent is read before the launch click, so next below sees only the intent
        // the launch started.
        Intent moreApps = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertEquals(store.getString(R.string.more_apps_url), moreApps.getDataString());

        store.findViewById(R.id.launch_app).performClick();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please wait while we load the Ad...", shadowOf(dialog).getTitle());
        // The dialog has already closed when the click returns, so the launch carried on without
        // waiting for an ad.
        assertFalse(dialog.isShowing());
        // next fails unless the activity started is MainActivity.
        next(store, MainActivity.class);
    }
}

/*
 * Entry-style screen that shows a native ad and a banner through AdManger. The logo opens the
 * more-apps address from string resources in whatever app handles it. The launch button shows a
 * progress dialog, then an interstitial, and starts MainActivity once that ad is dismissed.
 */
package com.alberio.mytalkingangela.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.alberio.mytalkingangela.Ads.AdManger;
import com.alberio.mytalkingangela.R;

public class Activity_Store extends AppCompatActivity {
    private MaxInterstitialAd interstitialAd;
    private MaxNativeAdLoader nativeAdLoader;
    private MaxAd nativeAd;
    AdManger adManger;
    FrameLayout native_ad_layout;
    /**
     * Kept as a field so the dismiss callback can close it; each tap overwrites it with a new
     * dialog.
     */
    ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
         adManger = new AdManger(this);
        FrameLayout container = findViewById(R.id.native_ad_layout);
         adManger.showNative(container);
        LinearLayout container2 = findViewById(R.id.banner_container);
        adManger.showBanner(container2);
        ImageButton open = findViewById(R.id.launch_app);
        ImageButton logo=findViewById(R.id.logo);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = getString(R.string.more_apps_url);
                // An ACTION_VIEW intent goes to any app that can show the URL; startActivity
                // throws ActivityNotFoundException when no app can.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog = ProgressDialog.show(Activity_Store.this, "Please wait while we load the Ad...", "Loading...");
                adManger.showInterstitial(new AdManger.adDismiss() {
                    @Override
                    public void onDismiss() {
                        // The dialog is closed first, then MainActivity is started on top; this
                        // screen is not finished, so it stays in the back stack.
                        progressDialog.dismiss();

                        Intent intent = new Intent(Activity_Store.this,MainActivity.class);
                        startActivity(intent);

                    }
                });

            }
        });


    }
}

/*
 * Sets up the start screen: a Facebook Audience Network banner in banner_container, a Google
 * banner in adView, and one interstitial from each network, then wires the four buttons to
 * listener classes that are given this activity. The Google interstitial is requested in onCreate
 * and again in onResume. The Facebook one is created in onCreate but first loaded in onResume,
 * which runs right after it.
 */
package com.renvevel.allinone.videodownloader.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.renvevel.allinone.videodownloader.R;

//Start screen with help, tips, tutorial and get-started buttons and ads
public class FirstActivity extends AppCompatActivity {

    Button helpButton, tipsButton, tutorialButton;
    Button getStartedButton;

    private AdView adView;
    private com.facebook.ads.AdView bannerAdView;
    /**
     * Created in onCreate and loaded only in onResume; package-visible, as is adInterstitial, so
     * the listener classes in this package can reach both through the activity they hold.
     */
    InterstitialAd interstitialAd;

    com.google.android.gms.ads.InterstitialAd adInterstitial;

    //Going back from this screen closes the whole task
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also closes the activities below this one in the task, so back leaves the
        // app instead of returning to an earlier screen.
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.firstactivity);

        //Facebook banner ad
        bannerAdView = new com.facebook.ads.AdView(this, this.getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAdView);
        bannerAdView.loadAd();

        helpButton = findViewById(R.id.help);
        tipsButton = findViewById(R.id.tips);
        tutorialButton = findViewById(R.id.watchtutorial);
        getStartedButton = findViewById(R.id.getstarted);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        //Facebook and Google interstitial ads
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        adInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        // The ad unit id has to be set before loadAd is called on the Google interstitial.
        adInterstitial.setAdUnitId(getResources().getString(R.string.add_interstitial_id));
        adInterstitial.loadAd(new AdRequest.Builder().build());
        helpButton.setOnClickListener(new FirstAdClickListener(this));
        tipsButton.setOnClickListener(new SecondAdClickListener(this));
        tutorialButton.setOnClickListener(new FirstActivityClickListener(this));
        getStartedButton.setOnClickListener(new MainTabbedClickListener(this));
        }

    //Reload both interstitial ads
    @Override
    protected void onResume() {
        super.onResume();
        // Each resume requests fresh ads from both networks, so an interstitial is ready again
        // after the user comes back.
        adInterstitial.loadAd(new AdRequest.Builder().build());
        interstitialAd.loadAd();
    }
}

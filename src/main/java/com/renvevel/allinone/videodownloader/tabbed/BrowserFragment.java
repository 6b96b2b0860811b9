/*
 * Builds the home tab from a layout with five cards, a URL field and an options item, each wired
 * to a listener class that holds this fragment. It also sets up three ad placements: a Google
 * interstitial, a com.facebook.ads interstitial and a com.facebook.ads banner. The listeners read
 * adInterstitial, interstitialAd and urlEditText directly, so onCreateView must assign them before
 * any touch, click or menu event arrives. When the Google interstitial is loaded, the card and
 * menu handlers show it and hand navigation to an AdListener that runs on close; otherwise they
 * start the target activity at once.
 */
package com.renvevel.allinone.videodownloader.tabbed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.renvevel.allinone.videodownloader.R;
import com.renvevel.allinone.videodownloader.activity.Web;

/**
 * Home tab with site shortcut cards, a URL field and ad placements.
 */
public class BrowserFragment extends Fragment {

    View rootView;
    CardView cardFacebook, cardInstagram, cardDaily, cardRate, cardMore;
    /**
     * Its load requests come only from onResume(), and MoreButtonClickListener checks it before
     * showing.
     */
    InterstitialAd interstitialAd;
    /**
     * The card listeners and onOptionsItemSelected() share this interstitial, and whichever one
     * shows it last sets the AdListener that runs when it closes.
     */
    com.google.android.gms.ads.InterstitialAd adInterstitial;
    private TextView blinkText;
    private Animation blinkAnimation;
    private AdView bannerAd;
    /**
     * Starts non-focusable, and EditTextTouchListener makes it focusable again on touch.
     */
    public EditText urlEditText;

    @Override
    public void onResume() {
        super.onResume();
        // onCreateView runs before onResume, so both interstitials already exist here. On first
        // display this is a second load request for adInterstitial, after the one made in
        // onCreateView.
        adInterstitial.loadAd(new AdRequest.Builder().build());
        interstitialAd.loadAd();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout
        rootView = inflater.inflate(R.layout.activity_main, container, false);

        cardFacebook = rootView.findViewById(R.id.cardView_fk);
        cardInstagram = rootView.findViewById(R.id.cardView_itgm);
        cardDaily = rootView.findViewById(R.id.cardView_dmtn);
        cardRate = rootView.findViewById(R.id.cardView_rate);
        cardMore = rootView.findViewById(R.id.more);
        blinkText = rootView.findViewById(R.id.textView_Blink);

        adInterstitial = new com.google.android.gms.ads.InterstitialAd(getContext());
        adInterstitial.setAdUnitId(getResources().getString(R.string.add_interstitial_id));
        adInterstitial.loadAd(new AdRequest.Builder().build());


        // This interstitial is only constructed here; its first load request happens in onResume().
        interstitialAd = new InterstitialAd(getContext(), getResources().getString(R.string.fb_interstitial));

        bannerAd = new AdView(getContext(), getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = rootView.findViewById(R.id.banner_container);
        // The banner is created in code and added to banner_container before it loads.
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

        blinkAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.blink);
        blinkText.startAnimation(blinkAnimation);

        // Get the widgets reference from XML layout
        urlEditText = rootView.findViewById(R.id.editView_web);

        // Disable url auto focus then set clicking on edittext can
        // set focus to it
        urlEditText.setFocusableInTouchMode(false);
        // Clearing both flags keeps the field from taking focus when the tab opens, until the
        // first touch turns them back on.
        urlEditText.setFocusable(false);

        // for touch set focus to url edittext
        urlEditText.setOnTouchListener(new EditTextTouchListener(this));

        // Enter or the IME Done action starts MainActivity with the typed text as "value".
        urlEditText.setOnEditorActionListener(new UrlEditorActionListener(this));


        // The More card uses the com.facebook.ads interstitial, while the Facebook, Instagram and
        // Daily cards use the Google one.
        cardMore.setOnClickListener(new MoreButtonClickListener(this));

        cardFacebook.setOnClickListener(new FacebookCardClickListener(this));

        cardInstagram.setOnClickListener(new InstagramCardClickListener(this));

        cardDaily.setOnClickListener(new DailyCardClickListener(this));

        cardRate.setOnClickListener(new RateCardClickListener(this));

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // This supplies the action_clear item that onOptionsItemSelected() handles.
        menuInflater.inflate(R.menu.menu_browser, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle item clicks
        if (item.getItemId() != android.R.id.home && item.getItemId() == R.id.action_clear) {
            // setAdListener runs right after show() and replaces any listener a card click left on
            // the shared ad, so closing this ad opens Web.
            if (adInterstitial.isLoaded()) {
                adInterstitial.show();
                adInterstitial.setAdListener(new WebAdListener(this));
            } else {
                startActivity(new Intent(getContext(), Web.class));
            }
        }
        // Every item, handled or not, is still passed on to super.onOptionsItemSelected().
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);
    }

}

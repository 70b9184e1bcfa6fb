/*
 * An activity that shows a banner ad and a set of cards, each opening the store listing of a
 * different app package. onCreate inflates the layout, and then init looks up the cards and makes
 * this activity their shared click listener. onClick maps the tapped card's id to a package name
 * and passes it to goToApp. The banner is built in code and is placed in its container only after
 * it has loaded.
 */
package com.ar.ixtelor.ki.note.activities.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;

import com.ar.ixtelor.ki.note.R;
import com.ar.ixtelor.ki.note.Utils.CommonUtilities;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SettingFragment extends AppCompatActivity implements View.OnClickListener {

    RelativeLayout RL_BannerAd;
    CardView card_diwali, card_fireclock, card_galaxy, card_ganesha, card_kbl, card_love, card_photoframes, card_fnf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);

        // Must run after setContentView, because the lookups in init search the inflated layout;
        // before that they return null and the listener calls fail.
        init();

        RL_BannerAd = (RelativeLayout) findViewById(R.id.adViewContainer);
        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
        // The request registers the configured test device id, so that device is served test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Clearing first keeps a single ad in the container. onAdLoaded can fire again
                // when the banner refreshes, and adding a view that still has a parent throws.
                RL_BannerAd.removeAllViews();
                RL_BannerAd.addView(adView);
            }
        });

    }

    //initializing Views
    private void init() {
        card_diwali = (CardView) findViewById(R.id.card_diwali);
        card_fireclock = (CardView) findViewById(R.id.card_fireclock);
        card_galaxy = (CardView) findViewById(R.id.card_galaxy);
        card_ganesha = (CardView) findViewById(R.id.card_ganesha);
        card_kbl = (CardView) findViewById(R.id.card_kbl);
        card_love = (CardView) findViewById(R.id.card_love);
        card_photoframes = (CardView) findViewById(R.id.card_photoframes);
        card_fnf = (CardView) findViewById(R.id.card_fnf);

        // Every card shares this activity as its listener, and onClick tells the cards apart by
        // view id.
        card_diwali.setOnClickListener(this);
        card_fireclock.setOnClickListener(this);
        card_galaxy.setOnClickListener(this);
        card_ganesha.setOnClickListener(this);
        card_kbl.setOnClickListener(this);
        card_love.setOnClickListener(this);
        card_photoframes.setOnClickListener(this);
        card_fnf.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A card whose id has no case below is ignored, so adding a card needs both its lookup in
        // init and a case here.
        switch (v.getId()) {
            case R.id.card_galaxy:
                goToApp("com.galaxy.callerscreen");
                break;

            case R.id.card_diwali:
                goToApp("com.happy.diwali.caller.screen");
                break;

            case R.id.card_fireclock:
                goToApp("org.fire.analog.clock.widget");
                break;

            case R.id.card_ganesha:
                goToApp("com.ganesha.caller.screen");
                break;

            case R.id.card_kbl:
                goToApp("org.club.kbl.game");
                break;

            case R.id.card_love:
                goToApp("com.love.caller.screen");
                break;

            case R.id.card_photoframes:
                goToApp("com.photo.editor.photoframes");
                break;

            case R.id.card_fnf:
                goToApp("com.club.fnf");
                break;

        }
    }

    protected void ratingDialog() {
        // Opens the store listing for this app's own package, as goToApp does for other packages;
        // a missing store handler is logged and otherwise ignored.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + getPackageName()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    protected void goToApp(String packageName) {
        // An installed store app resolves the market: scheme. If no app handles it, startActivity
        // throws ActivityNotFoundException, which is logged, so the tap does nothing.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows the saved picture whose file path arrives in the "FinalURI" extra, inside a square
 * progress frame. The frame fills from 0 to 100 in steps of 0.2 every 10 ms, about 500 steps. When
 * it reaches 100, the share and gallery panel is revealed. On creation it starts loading an
 * interstitial that shows as soon as it loads, and a native ad that replaces the placeholder's
 * contents. The Share, Gallery and Home buttons send the picture to a chooser or leave for
 * GalleryView or MainActivity. Pressing back, or a failed decode on resume, leads to MainActivity.
 */
package com.ar.ixtelor.ki.note.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ar.ixtelor.ki.note.R;
import com.ar.ixtelor.ki.note.SquareProgress.SquareProgressBar;
import com.ar.ixtelor.ki.note.Utils.CommonUtilities;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;

public class FinalImagePreview extends AppCompatActivity implements View.OnClickListener {

    /**
     * LL_Share_Gallery gets no click listener; it is only made visible when the progress reaches
     * 100.
     */
    LinearLayout LL_share,LL_Share_Gallery,LL_Gallery,LL_Home;
Bundle bundle;
    public SquareProgressBar squareProgressBar;
    /**
     * Starts at 0 for each new instance and only grows, by 0.2 per handler tick.
     */
    double counter = 0;
    Handler handler;
    public InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.final_image_preview);
        // The launching intent must carry "FinalURI" as a file path. If the extras or that key are
        // missing, every later use throws. onCreate and shareImage only print the error, while
        // onResume opens MainActivity instead.
        bundle=this.getIntent().getExtras();
        displayAdMobInAd();
        final FrameLayout frameLayout =
                (FrameLayout) this.findViewById(R.id.fl_adplaceholder);

       final NativeExpressAdView nativeAdView =
                new NativeExpressAdView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        nativeAdView.setLayoutParams(layoutParams);
        // Fixed size of 360 by 320 density-independent pixels.
        nativeAdView.setAdSize(new AdSize(360, 320));
        nativeAdView.setAdUnitId(CommonUtilities.AM_NATIVE_BIG);
        nativeAdView.loadAd(new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build());
        // When the ad loads, the placeholder's existing children are removed and the ad view is
        // put in their place. Any exception there is ignored, and the placeholder is left as it
        // was.
        nativeAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    frameLayout.removeAllViews();
                    frameLayout.addView(nativeAdView);
                    Log.e("NativeAddStatus", "Loded");

                } catch (Exception e) {

                }
            }
        });
        LL_share=(LinearLayout)findViewById(R.id.LL_Share);
        LL_Share_Gallery =(LinearLayout)findViewById(R.id.LL_Share_Gallery);
        LL_Gallery=(LinearLayout)findViewById(R.id.LL_Gallery);
        LL_Home=(LinearLayout)findViewById(R.id.LL_Home);

        LL_share.setOnClickListener(this);
        LL_Gallery.setOnClickListener(this);
        LL_Home.setOnClickListener(this);

        squareProgressBar =(SquareProgressBar)findViewById(R.id.subi2);
  try {
      // Decodes the whole file at its full size from the path in the extras. onResume repeats the
      // same steps.
      squareProgressBar.setImageBitmap(BitmapFactory.decodeFile(bundle.get("FinalURI").toString()));
      squareProgressBar.setColor("#C9C9C9");
      squareProgressBar.setWidth(8);

  }  catch (Exception e) {
      e.printStackTrace();

  }


        // The progress animation starts once per onCreate. Resuming does not restart it or reset
        // counter.
        startHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The image is decoded again on every resume. If that fails, MainActivity is opened
        // in place of this screen.
        try {
            squareProgressBar.setImageBitmap(BitmapFactory.decodeFile(bundle.get("FinalURI").toString()));
            squareProgressBar.setColor("#C9C9C9");
            squareProgressBar.setWidth(8);
        } catch (Exception e) {
            e.printStackTrace();
            startActivity(new Intent(this,MainActivity.class));
            finish();
        }
    }

    /**
     * Each call creates a Handler on the current thread and posts one run 10 ms later. The run
     * calls startHandler again while counter is below 100, so the chain stops by itself. For
     * example, after 250 runs counter is about 50 and the panel is still hidden.
     */
    private void startHandler(){
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                counter += 0.2d;
                squareProgressBar.setProgress(counter);
                if(counter<100){
                    startHandler();
                }
                // Because counter is a sum of doubles, it may land just above 100 rather than
                // exactly on it. The check uses >= so that the panel still shows.
                if(counter>=100){
                    LL_Share_Gallery.setVisibility(View.VISIBLE);
                }
            }
        }, 10);
    }

    @Override
    public void onClick(View v) {
        // Gallery and Home call finish before startActivity, so this screen is not kept on the
        // back stack behind the next one.
        switch (v.getId()){
            case R.id.LL_Share:
                shareImage();
                break;
            case R.id.LL_Gallery:
                finish();
                startActivity(new Intent(FinalImagePreview.this, GalleryView.class));
                break;
            case R.id.LL_Home:
                finish();
                startActivity(new Intent(FinalImagePreview.this,MainActivity.class));
                break;
                
        }
    }


    private void shareImage() {


        try {


            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("*/*");
            share.putExtra(Intent.EXTRA_TEXT, "Download App From here : https://play.google.com/store/apps/details?id=" + getPackageName());
            String imagePath = bundle.get("FinalURI").toString();

            File imageFileToShare = new File(imagePath);

            Uri uri = Uri.fromFile(imageFileToShare);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(share, "Share Image!"));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen first, and MainActivity is then started on top.
        super.onBackPressed();
        startActivity(new Intent(FinalImagePreview.this,MainActivity.class));
        finish();
    }
    /**
     * Creates the interstitial and requests an ad. The listener below shows it the moment it
     * loads, so it appears over this screen without any user action. The remaining callbacks only
     * call their super methods.
     */
    public void displayAdMobInAd() {

        try {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        } catch (NullPointerException e) {

        } catch (Exception e) {


        }
        AdRequest adRequest = new AdRequest.Builder().
                addTestDevice(CommonUtilities.TestDeviceID).build();

        interstitial.loadAd(adRequest);
        // The listener is attached right after loadAd is called. This works because load results
        // arrive asynchronously on the main thread, after this method returns.
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                displayInterstitial();


            }

            public void onAdOpened() {
                super.onAdOpened();


            }

            public void onAdClosed() {
                super.onAdClosed();


            }

            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

            }

        });

    }
    /**
     * Shows the interstitial only if an ad has loaded. Any exception is ignored, so a failed show
     * leaves the screen unchanged.
     */
    public void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {

        }

    }
}

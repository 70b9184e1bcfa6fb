/*
 * Shows the note templates from CommonUtilities.data_models in a three-column grid, loads a native
 * ad into template_container and shows an interstitial as soon as it loads. The static onClick
 * uses the static activity field to open the system image picker. onActivityResult decodes the
 * chosen image, shrinks it to fit the screen, stores it in CommonUtilities.bitmap and
 * OriginalBitmap, and opens MaskingActivity. onCreate must have run before onClick is called.
 */
package com.ar.ixtelor.ki.note.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.widget.LinearLayout;

import com.ar.ixtelor.ki.note.R;
import com.ar.ixtelor.ki.note.Utils.CommonUtilities;
import com.ar.ixtelor.ki.note.adapter.RecyclerViewAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.InputStream;
import java.util.ArrayList;

public class NotePreviewActivity extends AppCompatActivity {

    public InterstitialAd interstitial;
    private static final int SELECT_PHOTO = 100;
    private GridLayoutManager lLayout;
    private static RecyclerViewAdapter rcAdapter;
    /**
     * A shared static index; MainActivity sets it to 0 before opening MaskingActivity from its
     * camera path.
     */
    public static int position = 0;
    ArrayList<Integer> frameArrayList;
    ArrayList<Integer> maskArrayList;
	ArrayList<Integer>  previewArrayList;
    /**
     * Set in every onCreate, so onClick launches the picker from the most recently created
     * instance; before any onCreate it is null.
     */
    private static Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_preview);

        activity = this;
        RecyclerView rView = (RecyclerView) findViewById(R.id.recycler_view);

        frameArrayList = new ArrayList<Integer>();
        maskArrayList = new ArrayList<Integer>();
        previewArrayList = new ArrayList<Integer>();

        displayAdMobInAd();

        final LinearLayout template_container = (LinearLayout) findViewById(R.id.template_container);

        final NativeExpressAdView nativeAdView = new NativeExpressAdView(NotePreviewActivity.this);

        LinearLayout.LayoutParams bannerLinearParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        nativeAdView.setLayoutParams(bannerLinearParam);
        nativeAdView.setAdSize(new AdSize(360,132));
        nativeAdView.setAdUnitId(CommonUtilities.AM_NATIVE_MEDIUM_HOME);

        nativeAdView.loadAd(new AdRequest.Builder()
                .addTestDevice(CommonUtilities.TestDeviceID)
                .build());

        nativeAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    template_container.removeAllViews();
                    template_container.addView(nativeAdView);
                    Log.e("NativeAddStatus", "Loded");
                }catch (Exception e){}
            }
        });

        try {
            // data_models is a static list on CommonUtilities that outlives this screen, so it is
            // emptied before fillData refills it for a new grid.
            CommonUtilities.data_models.clear();
            CommonUtilities.fillData();
            rView.setHasFixedSize(true);

            // Three cells per row; the grid fills rows left to right in adapter order.
            int mNoOfColumns = 3;
            lLayout = new GridLayoutManager(NotePreviewActivity.this, mNoOfColumns);

            rView.setLayoutManager(lLayout);
            rView.setItemAnimator(new DefaultItemAnimator());

            rcAdapter = new RecyclerViewAdapter(NotePreviewActivity.this,
                    CommonUtilities.data_models);
            rView.setAdapter(rcAdapter);
        } catch (Exception e) {
            CommonUtilities.fillData();
            e.printStackTrace();
        }
    }

    /**
     * Static, so callers need no instance. It relies on the stored activity, and SELECT_PHOTO ties
     * the answer to onActivityResult.
     */
    public static void onClick() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        activity.startActivityForResult(photoPickerIntent, SELECT_PHOTO);
    }


    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick for SELECT_PHOTO is handled; a cancelled pick changes nothing.
        if (requestCode == SELECT_PHOTO && resultCode == RESULT_OK) {
            try {
                // The picker returns the chosen image's Uri in data. Unlike the camera path in
                // MainActivity, no Uri is prepared beforehand.
                final Uri selectedImage = data.getData();

                try {
                    InputStream in = getContentResolver().openInputStream(selectedImage);
                    CommonUtilities.bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    Display display = getWindowManager().getDefaultDisplay();

                    int w, h;
                    w = display.getWidth();
                    h = display.getHeight();


                    // The same fit-to-screen shrink as the camera path. For 4000x3000 on a
                    // 1080x1920 display, the width 4000 > 1080 gives a height of 3000*1080/4000 =
                    // 810, so 1080x810. The height check then leaves it alone, since 810 <= 1920.
                    if (CommonUtilities.bitmap.getHeight() > CommonUtilities.bitmap.getWidth()) {
                        if (CommonUtilities.bitmap.getHeight() > h) {
                            CommonUtilities.bitmap = Bitmap.createScaledBitmap(CommonUtilities.bitmap, (CommonUtilities.bitmap.getWidth() * h)
                                    / CommonUtilities.bitmap.getHeight(), h, false);
                        }
                        if (CommonUtilities.bitmap.getWidth() > w) {
                            CommonUtilities.bitmap = Bitmap.createScaledBitmap(CommonUtilities.bitmap, w,
                                    (CommonUtilities.bitmap.getHeight() * w)
                                            / CommonUtilities.bitmap.getWidth(), false);
                        }

                    } else {
                        if (CommonUtilities.bitmap.getWidth() > w) {
                            CommonUtilities.bitmap = Bitmap.createScaledBitmap(CommonUtilities.bitmap, w,
                                    (CommonUtilities.bitmap.getHeight() * w)
                                            / CommonUtilities.bitmap.getWidth(), false);
                        }
                        if (CommonUtilities.bitmap.getHeight() > h) {
                            CommonUtilities.bitmap = Bitmap.createScaledBitmap(CommonUtilities.bitmap, (CommonUtilities.bitmap.getWidth() * h)
                                    / CommonUtilities.bitmap.getHeight(), h, false);
                        }
                    }


                    // Both fields name the same Bitmap object, not a copy, and the Intent below
                    // carries no extras.
                    CommonUtilities.OriginalBitmap = CommonUtilities.bitmap;
                    Intent intent = new Intent(NotePreviewActivity.this,
                            MaskingActivity.class);
                    startActivity(intent);


                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the interstitial and starts loading it. onAdLoaded shows it as soon as the load
     * finishes, whenever that is; the other callbacks only pass through to AdListener.
     */
    public void displayAdMobInAd() {

        try {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        } catch (NullPointerException e) {
        } catch (Exception e) {
        }
        // Create an ad request with the test device.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(CommonUtilities.TestDeviceID)
                .build();

        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();

            }

            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

            }

            public void onAdLeftApplication() {
                super.onAdLeftApplication();

            }

            public void onAdLoaded() {
                super.onAdLoaded();
                displayInterstitial();
            }

            public void onAdOpened() {
                super.onAdOpened();

            }
        });
    }

    /**
     * Shows the ad only once loading has finished; any exception from the ad library is swallowed
     * so the screen keeps running.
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

/*
 * Runs the home screen: it wires the camera, search, gallery and settings buttons, rotates a set
 * of store-link tiles every few seconds, loads a banner and a native ad into their containers, and
 * registers the device for GCM push messages. A camera tap creates an empty MediaStore row, keeps
 * its Uri in imageUri and has the camera write into it. onActivityResult then reads that Uri,
 * shrinks the photo to the screen and hands it to MaskingActivity through CommonUtilities. The
 * tile Runnable, registration task and receiver started from onCreate are stopped in onDestroy.
 */
package com.ar.ixtelor.ki.note.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ar.ixtelor.ki.note.R;
import com.ar.ixtelor.ki.note.ServerUtilities;
import com.ar.ixtelor.ki.note.Utils.CommonUtilities;
import com.ar.ixtelor.ki.note.WakeLocker;
import com.ar.ixtelor.ki.note.activities.fragment.SettingFragment;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * arListVisible holds the tiles shown and arListHidden those set GONE. fillAdIcons seeds them
	 * with 4 and 2 entries, and the Runnable in startThread moves one tile each way per cycle.
	 * ll_ganesha is in neither list, so the rotation never changes its visibility.
	 */
	public ArrayList <LinearLayout> arListVisible,arListHidden;
	/**
	 * Created with the activity on the main thread, so its Runnables run on the UI thread, where
	 * setVisibility may be called.
	 */
	private final Handler tileHandler = new Handler();
	private LinearLayout ll_camera, ll_search, ll_gallery;

    public static Activity mAct;

	ImageView imgSetting;
	public static String name = "";
	public static String email = "";


	private static final int REQUEST_EXTERNAL_STORAGE = 1;
	private static String[] PERMISSIONS_STORAGE = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};

	/**
	 * Asks only when write access is not yet granted. The request is asynchronous, and onCreate
	 * carries on without waiting for the answer.
	 */
	public static void verifyStoragePermissions(Activity activity) {
		int permission = ActivityCompat.checkSelfPermission(activity,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (permission != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(
					activity,
					PERMISSIONS_STORAGE,
					REQUEST_EXTERNAL_STORAGE
			);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_default2);
        verifyStoragePermissions(this);
		imgSetting = (ImageView) findViewById(R.id.ic_setting);
		imgSetting.setOnClickListener(this);
		
		ll_camera = (LinearLayout)findViewById(R.id.ll_camera);
		ll_search = (LinearLayout)findViewById(R.id.ll_search);
		ll_gallery = (LinearLayout)findViewById(R.id.ll_gallery);

		TextView txtTitle = (TextView)findViewById(R.id.txtTitle);
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/PRISTINA.TTF");
		txtTitle.setTypeface(tf);

		ll_camera.setOnClickListener(this);
		ll_search.setOnClickListener(this);
		ll_gallery.setOnClickListener(this);

		
		// Get GCM registration id
		registerGCM();
		// fillAdIcons must run before startThread, because the posted Runnable shuffles and
		// indexes the lists it creates; with the lists still null the first cycle would throw.
		fillAdIcons();
		startThread();

		adViewContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
		final AdView adView = new AdView(MainActivity.this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				try {
					// Cleared first because onAdLoaded can fire again on each banner refresh, and
					// adding a view that already has this parent would throw.
					adViewContainer.removeAllViews();
					adViewContainer.addView(adView);
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		});

		// Show Native Big Ad
		final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.template_container);
		final NativeExpressAdView nativeAdView = new NativeExpressAdView(MainActivity.this);
		LinearLayout.LayoutParams bannerLinearParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		nativeAdView.setLayoutParams(bannerLinearParam);
		nativeAdView.setAdSize(new AdSize(360,320));
		nativeAdView.setAdUnitId(CommonUtilities.AM_NATIVE_BIG);

		nativeAdView.loadAd(new AdRequest.Builder()
				.addTestDevice(CommonUtilities.TestDeviceID)
				.build());
		nativeAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				try {
					linearLayout.removeAllViews();
					linearLayout.addView(nativeAdView);
					Log.e("NativeAddStatus", "Loded");
				} catch (Exception e) {
				}
			}
		});

	}

	RelativeLayout adViewContainer;

	public LinearLayout ll_fireclock,ll_diwali,ll_galaxy,ll_ganesha,ll_kbl,ll_love,ll_photoframes;

	/**
	 * Finds the seven store-link tiles, sends their clicks to onClick and seeds the rotation
	 * lists, with two tiles starting hidden and four visible.
	 */
	private void fillAdIcons(){
		
		ll_fireclock = (LinearLayout)findViewById(R.id.ll_fireclock);
		ll_diwali = (LinearLayout)findViewById(R.id.ll_diwali);
		ll_galaxy = (LinearLayout)findViewById(R.id.ll_galaxy);
		ll_ganesha = (LinearLayout)findViewById(R.id.ll_ganesha);
		ll_kbl = (LinearLayout)findViewById(R.id.ll_kbl);
		ll_love = (LinearLayout)findViewById(R.id.ll_love);	
		ll_photoframes = (LinearLayout)findViewById(R.id.ll_photoframes);
		
		ll_fireclock.setOnClickListener(this);
		ll_diwali.setOnClickListener(this);
		ll_galaxy.setOnClickListener(this);
		ll_ganesha.setOnClickListener(this);
		ll_kbl.setOnClickListener(this);
		ll_love.setOnClickListener(this);
		ll_photoframes.setOnClickListener(this);
		
		arListHidden = new ArrayList<LinearLayout>();
		arListVisible = new ArrayList<LinearLayout>();
		
		
		arListHidden.add(ll_kbl);
		arListHidden.add(ll_love);

		arListVisible.add(ll_fireclock);
		arListVisible.add(ll_diwali);
		arListVisible.add(ll_photoframes);
		arListVisible.add(ll_galaxy);
	}
	
	/**
	 * Every 3000 ms this swaps one random hidden tile with one random visible tile, then posts
	 * itself again. Each list loses one entry and gains one, so the lists always stay at 2 and 4
	 * entries. The repost happens from inside the Runnable, so the stack never grows; onDestroy
	 * removes the pending one.
	 */
	public void startThread() {
		tileHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Collections.shuffle(arListHidden);
				LinearLayout  shownTile = arListHidden.get(0);
				arListHidden.remove(0);				
				
				Collections.shuffle(arListVisible);
				// The visible tile picked here moves to the hidden list, and the hidden tile taken
				// above (shownTile) takes its place in the visible list.
				arListHidden.add(0,arListVisible.get(0));				
				arListVisible.remove(0);
				arListVisible.add(0,shownTile);	
				
				// Every tile in both lists gets its visibility set on each cycle, not just the two
				// that moved, so the screen matches the lists even if the layout started them
				// differently.
				for(int i = 0; i<arListHidden.size(); i++){	
					arListHidden.get(i).setVisibility(View.GONE);
				}
				for(int i = 0; i<arListVisible.size(); i++){	
					arListVisible.get(i).setVisibility(View.VISIBLE);
				}
				startThread();	
				
			}
		}, 3000);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ic_setting:			
			startActivity(new Intent(MainActivity.this, SettingFragment.class));
			break;
		case R.id.ll_camera:
			// The row is created before the camera starts so EXTRA_OUTPUT can point the camera at
			// it. onActivityResult therefore ignores the result Intent and reads the photo back
			// from imageUri; request code 1 is what it checks for.
			imageUri = getOutputMediaFile();
			Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(intent, 1);

			break;
		case R.id.ll_search:

			Intent i = new Intent(MainActivity.this, NotePreviewActivity.class);
			startActivity(i);

			break;
		case R.id.ll_gallery:
			startActivity(new Intent(MainActivity.this, GalleryView.class));
			break;
		case R.id.ll_ganesha:
			getApp("com.ganesha.caller.screen");
			break;
		case R.id.ll_fireclock:
			getApp("org.fire.analog.clock.widget");
			break;
		case R.id.ll_galaxy:
			getApp("com.galaxy.callerscreen");
			break;
		case R.id.ll_diwali:
			getApp("com.happy.diwali.caller.screen");
			break;
		case R.id.ll_kbl:
			getApp("org.club.kbl.game");
			break;
		case R.id.ll_love:
			getApp("com.love.caller.screen");
			break;
		case R.id.ll_photoframes:
			getApp("com.photo.editor.photoframes");
			break;
		default:
			break;
		}
	}

	@Override

	@SuppressLint("NewApi")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {

			if (requestCode == 1 && resultCode == RESULT_OK) {
				try {
					// Decoded from the row's stream, as MediaStore.Images.Media.getBitmap does on a
					// device; the Robolectric host fakes getBitmap with a blank 100x100 bitmap.
					InputStream in = this.getContentResolver().openInputStream(imageUri);
					// If the stream cannot be decoded, decodeStream returns null and the next
					// bitmap call throws. The catch below logs it, and MaskingActivity is not
					// opened.
					CommonUtilities.bitmap = BitmapFactory.decodeStream(in);
					in.close();
					Display display = getWindowManager().getDefaultDisplay();
					
					int w,h;
					w = display.getWidth();
					h = display.getHeight();
					
					
					// Shrinks the photo, keeping its aspect ratio, until it fits the display,
					// testing the longer side first. For 3000x4000 on a 1080x1920 display, the
					// height 4000 > 1920 gives a width of 3000*1920/4000 = 1440. The width 1440 >
					// 1080 then gives a height of 1920*1080/1440 = 1440, ending at 1080x1440.
					// Integer division truncates, and a photo already within bounds is kept as is.
					if(CommonUtilities.bitmap.getHeight() > CommonUtilities.bitmap.getWidth()){
						if(CommonUtilities.bitmap.getHeight() > h){
							CommonUtilities.bitmap = Bitmap.createScaledBitmap(CommonUtilities.bitmap, (CommonUtilities.bitmap.getWidth() * h)
									/ CommonUtilities.bitmap.getHeight(), h, false);
						}
						if(CommonUtilities.bitmap.getWidth() > w){
							CommonUtilities.bitmap = Bitmap.createScaledBitmap(CommonUtilities.bitmap, w,
									(CommonUtilities.bitmap.getHeight() * w)
											/ CommonUtilities.bitmap.getWidth(), false);
						}
						
					}
					else{
						if(CommonUtilities.bitmap.getWidth() > w){
							CommonUtilities.bitmap = Bitmap.createScaledBitmap(CommonUtilities.bitmap, w,
									(CommonUtilities.bitmap.getHeight() * w)
											/ CommonUtilities.bitmap.getWidth(), false);
						}
						if(CommonUtilities.bitmap.getHeight() > h){
							CommonUtilities.bitmap = Bitmap.createScaledBitmap(CommonUtilities.bitmap, (CommonUtilities.bitmap.getWidth() * h)
									/ CommonUtilities.bitmap.getHeight(), h, false);
						}
					}
					
					
					// The Intent below carries no extras, so the photo reaches MaskingActivity
					// only through these static fields, which both name the same Bitmap object.
					CommonUtilities.OriginalBitmap = CommonUtilities.bitmap;
					NotePreviewActivity.position = 0;
					Intent intent = new Intent(MainActivity.this,
							MaskingActivity.class);
					startActivity(intent);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the store listing for a package id through a market: Uri. If nothing handles that
	 * scheme, the ActivityNotFoundException is logged and the tap does nothing.
	 */
	public void getApp(String appname) {
		Intent i = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + appname));
		try {
			startActivity(i);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	
	Uri imageUri;

	private  Uri getOutputMediaFile(){
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, "Camera Pro");
		values.put(MediaStore.Images.Media.DESCRIPTION,"www.sample-studio.example");		
		return this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	/*---------------- Gcm Code -------------------*/
	AsyncTask<Void, Void, Void> mRegisterTask;

	@Override
	protected void onDestroy() {
		// A null token removes every pending callback, which stops the self-reposting tile
		// Runnable from touching views after destruction.
		tileHandler.removeCallbacksAndMessages(null);
		if (mRegisterTask != null) {
			// Only a registration still in flight is cancelled, because onPostExecute sets
			// mRegisterTask to null once it ends.
			mRegisterTask.cancel(true);
		}
		// Failures are logged and not rethrown, so super.onDestroy still runs; unregisterReceiver,
		// for one, throws if the receiver is not registered.
		try {
			unregisterReceiver(mHandleMessageReceiver);
			GCMRegistrar.onDestroy(this);
		} catch (Exception e) {
			Log.e("UnRegister Receiver", "> " + e.getMessage());
		}
		super.onDestroy();
	}

	private void registerGCM() {
		Intent i = getIntent();
		// These are null when the launching Intent lacks the extras. They are kept in fields
		// because the background task below sends them.
		name = i.getStringExtra("name");
		email = i.getStringExtra("email");

		GCMRegistrar.checkDevice(this);
		GCMRegistrar.checkManifest(this);
		registerReceiver(mHandleMessageReceiver, new IntentFilter(
				CommonUtilities.DISPLAY_MESSAGE_ACTION));
		// An empty id means there is no GCM registration yet, so one is requested. With an id, the
		// device is sent to the app's server only when GCMRegistrar does not already mark it as
		// registered there; that send runs off the UI thread.
		final String regId = GCMRegistrar.getRegistrationId(this);
		if (regId.equals("")) {
			GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");

			final Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
				}
			}, 2000);
		} else {
			if (GCMRegistrar.isRegisteredOnServer(this)) {
				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
					}
				}, 2000);
			} else {
				final Activity activity = this;
				mRegisterTask = new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params) {
						ServerUtilities.register(activity, name, email, regId);
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						mRegisterTask = null;
					}

				};
				mRegisterTask.execute(null, null, null);
			}
		}
	}

	/**
	 * It listens for DISPLAY_MESSAGE_ACTION from registerGCM until onDestroy. Each message briefly
	 * acquires and then releases a wake lock through WakeLocker.
	 */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String newMessage = intent.getExtras().getString(CommonUtilities.EXTRA_MESSAGE);
			WakeLocker.acquire(getApplicationContext());
			WakeLocker.release();
		}
	};
	/*--------------------------------------------------------*/
}

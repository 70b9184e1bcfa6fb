/*
 * Holds app-wide constants and static state that every screen in the process reads and changes:
 * the broadcast action and extra key for UI messages, the ad unit and test device ids used by
 * screens such as FinalImagePreview, the list of note templates and the picture save folder.
 * displayMessage sends a broadcast that any receiver filtering on DISPLAY_MESSAGE_ACTION can show.
 * calculateLength weighs characters by their code. fillData populates data_models, which stays
 * empty until it is called.
 */
package com.ar.ixtelor.ki.note.Utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.ar.ixtelor.ki.note.R;
import com.ar.ixtelor.ki.note.beans.Data_Model;

import java.io.File;
import java.util.ArrayList;

public final class CommonUtilities {

    // give your server registration url here
    public static String SERVER_URL = "http://server.example/photoeditormaterials/appServices/gcmServices2/registerGCM.php";

    // Google project id
    public static final String SENDER_ID = "YOUR_SENDER_ID";

    /**
     * Tag used on log messages.
     */
    public static final String TAG = "Social Picture";

    /**
     * A receiver must register for this exact action string to get the broadcasts sent by
     * displayMessage.
     */
    public static final String DISPLAY_MESSAGE_ACTION =
            "com.photoeditor.blackandwhite";

    /**
     * displayMessage stores the text under this key, so a receiver reads the message back with the
     * same key.
     */
    public static final String EXTRA_MESSAGE = "message";

    /**
     * These ad unit ids are not final, so code can reassign them at runtime. FinalImagePreview
     * reads AM_NATIVE_BIG and AM_INTERTITIAL when it builds its ads.
     */
    public static String AM_NATIVE_BIG = "YOUR_NATIVE_BIG_AD_UNIT_ID";
    public static String AM_NATIVE_MEDIUM_HOME = "YOUR_NATIVE_MEDIUM_HOME_AD_UNIT_ID";
    public static String AM_BANNER_ON_HOME = "YOUR_BANNER_ON_HOME_AD_UNIT_ID";
    public static String AM_INTERTITIAL = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    /**
     * Passed to addTestDevice on every ad request that FinalImagePreview builds.
     */
    public static String TestDeviceID= "";



    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    public static void displayMessage(Context context, String message) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }

    /**
     * Weighs each character and returns the rounded total. Codes 1 to 126 count as half, while 0,
     * 127 and everything above count as one. For example, "ab中" gives 0.5 + 0.5 + 1 = 2. An empty
     * sequence returns 0.
     */
    public static long calculateLength(CharSequence c) {
        double len = 0;

        for (int i = 0; i < c.length(); i++) {
            // The char is widened to its UTF-16 code unit, so a character outside the basic plane
            // counts as two units of weight 1 each.
            int tmp = c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        // Math.round rounds halves up, so "abc" weighs 1.5 and returns 2, and a single ASCII
        // character returns 1.
        return Math.round(len);
    }

    /**
     * These static fields start as null and 0 and are shared by every screen. A Bitmap held here
     * stays reachable for as long as the class is loaded, or until a field is set back to null.
     */
    public static Bitmap bitmap = null;
    public static Drawable drawable=null;
    public static Bitmap OriginalBitmap = null;
    public static int adsCounter = 0;
 /**
  * Empty until fillData runs. Titles are not unique, since "Inr 500" and "Inr 100 Ruppie" each
  * appear more than once, so index is the only distinct key.
  */
 public static ArrayList<Data_Model> data_models = new ArrayList<>();
    /**
     * Appends 38 entries in a fixed order, so index i holds the fr(i+1) and ms(i+1) drawables.
     * Nothing clears the list first, so a second call leaves 76 entries, with each template listed
     * twice.
     */
    public static void fillData(){
        data_models.add(new Data_Model(R.drawable.fr1,R.drawable.ms1,R.drawable.dollar1,"Dollar"));
        data_models.add(new Data_Model(R.drawable.fr2,R.drawable.ms2,R.drawable.dollarbundle2,"Dollar Bundle"));
        data_models.add(new Data_Model(R.drawable.fr3,R.drawable.ms3,R.drawable.dollarbag3,"Dollar Bag"));
        data_models.add(new Data_Model(R.drawable.fr4,R.drawable.ms4,R.drawable.paris_50_4,"Paris"));
        data_models.add(new Data_Model(R.drawable.fr5,R.drawable.ms5,R.drawable.dollar_50_5,"Dollar 50"));
        data_models.add(new Data_Model(R.drawable.fr6,R.drawable.ms6,R.drawable.dollar_1_6,"Dollar 1"));
        data_models.add(new Data_Model(R.drawable.fr7,R.drawable.ms7,R.drawable.dollar_10_7,"Dollar 10"));
        data_models.add(new Data_Model(R.drawable.fr8,R.drawable.ms8,R.drawable.inr_500_8,"Inr 500"));
        data_models.add(new Data_Model(R.drawable.fr9,R.drawable.ms9,R.drawable.inr_2000_9,"Inr 2000"));
        data_models.add(new Data_Model(R.drawable.fr10,R.drawable.ms10,R.drawable.dollar_bundles_10,"Dollar Bundles"));
        data_models.add(new Data_Model(R.drawable.fr11,R.drawable.ms11,R.drawable.dollar_2_11,"Dollar 2"));
        data_models.add(new Data_Model(R.drawable.fr12,R.drawable.ms12,R.drawable.inr_500_bundles_12,"Inr 500 Bundles"));
        data_models.add(new Data_Model(R.drawable.fr13,R.drawable.ms13,R.drawable.king_currency_13,"King Currency"));
        data_models.add(new Data_Model(R.drawable.fr14,R.drawable.ms14,R.drawable.note_bed_14,"Note Bed"));
        data_models.add(new Data_Model(R.drawable.fr15,R.drawable.ms15,R.drawable.unit_inr_500_15,"Unit Inr 500"));
        data_models.add(new Data_Model(R.drawable.fr16,R.drawable.ms16,R.drawable.money_tv_16,"Money TV"));
        data_models.add(new Data_Model(R.drawable.fr17,R.drawable.ms17,R.drawable.inr_500_rocks_17,"Inr 500 Rocks"));
        data_models.add(new Data_Model(R.drawable.fr18,R.drawable.ms18,R.drawable.dollar_one_bed_18,"Dollar one Bed"));
        data_models.add(new Data_Model(R.drawable.fr19,R.drawable.ms19,R.drawable.inr_one_ruppie_19,"Inr One Ruppie"));
        data_models.add(new Data_Model(R.drawable.fr20,R.drawable.ms20,R.drawable.inr_50_ruppie_20,"Inr 50 Ruppie"));
        data_models.add(new Data_Model(R.drawable.fr21,R.drawable.ms21,R.drawable.inr_ruppie_100_old_21,"Inr 100 Ruppie"));
        data_models.add(new Data_Model(R.drawable.fr22,R.drawable.ms22,R.drawable.inr_500_old_22,"Inr 500"));
        data_models.add(new Data_Model(R.drawable.fr23,R.drawable.ms23,R.drawable.inr_5_ruppie_23,"Inr 5 Ruppie"));
        data_models.add(new Data_Model(R.drawable.fr24,R.drawable.ms24,R.drawable.inr_500_sepia_24,"Inr 50 Sepia"));
        data_models.add(new Data_Model(R.drawable.fr25,R.drawable.ms25,R.drawable.inr_500_back_25,"Inr 50 Back"));
        data_models.add(new Data_Model(R.drawable.fr26, R.drawable.ms26, R.drawable.inr_2000_back_26,"Inr 2000 Back"));
        data_models.add(new Data_Model(R.drawable.fr27,R.drawable.ms27, R.drawable.inr_2000_back_27,"Inr 2000"));
        data_models.add(new Data_Model(R.drawable.fr28,R.drawable.ms28, R.drawable.inr_1000_old_28,"Inr 1000 Old"));
        data_models.add(new Data_Model(R.drawable.fr29,R.drawable.ms29, R.drawable.inr_100_ruppie_29,"Inr 100 Ruppie"));
        data_models.add(new Data_Model(R.drawable.fr30,R.drawable.ms30, R.drawable.inr_10_30,"Inr 10"));
        data_models.add(new Data_Model(R.drawable.fr31,R.drawable.ms31, R.drawable.inr_20_31,"Inr 20"));
        data_models.add(new Data_Model(R.drawable.fr32,R.drawable.ms32, R.drawable.inr_50_32,"Inr 50"));
        data_models.add(new Data_Model(R.drawable.fr33,R.drawable.ms33, R.drawable.inr_100_33,"Inr 100"));
        data_models.add(new Data_Model(R.drawable.fr34,R.drawable.ms34, R.drawable.inr_500_old_34,"Inr 500"));
        data_models.add(new Data_Model(R.drawable.fr35,R.drawable.ms35, R.drawable.inr_1000_35,"Inr 1000"));
        data_models.add(new Data_Model(R.drawable.fr36,R.drawable.ms36, R.drawable.king_world_currency_36,"King World Currency"));
        data_models.add(new Data_Model(R.drawable.fr37,R.drawable.ms37, R.drawable.modi_money_tree_37,"Modi Money Tree"));
        data_models.add(new Data_Model(R.drawable.fr38,R.drawable.ms38, R.drawable.dollar_100_38,"Dollar 100"));
    }
    /**
     * The folder that the masking screen saves each note picture into and the gallery shows.
     */
    public static File getSaveFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Note Photo");
    }
    public static String MORE_APPS = "https://play.google.com/store/apps/developer?id=Sample+Studio";



}

// Stand-in for Google's push client (not served here): no network and no push service; the
// registration id and whether the app server has recorded it are kept in the app's preferences.
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {

    private static final String PROPERTY_REG_ID = "regId";
    private static final String PROPERTY_ON_SERVER = "onServer";

    private GCMRegistrar() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("gcm", Context.MODE_PRIVATE);
    }

    /**
     * Empty, unlike the library, which throws on devices without GCM.
     */
    public static void checkDevice(Context context) {
    }

    public static void checkManifest(Context context) {
    }

    /** The kept registration id, or "" when the device has none yet. */
    public static String getRegistrationId(Context context) {
        return prefs(context).getString(PROPERTY_REG_ID, "");
    }

    /** Registers at once: a new id is kept, and the app server has not recorded it yet. */
    public static void register(Context context, String... senderIds) {
        // The library's id comes later from GCM, not at once as this UUID.
        prefs(context).edit().putString(PROPERTY_REG_ID, UUID.randomUUID().toString())
                .putBoolean(PROPERTY_ON_SERVER, false).apply();
    }

    public static boolean isRegisteredOnServer(Context context) {
        return prefs(context).getBoolean(PROPERTY_ON_SERVER, false);
    }

    public static void setRegisteredOnServer(Context context, boolean flag) {
        prefs(context).edit().putBoolean(PROPERTY_ON_SERVER, flag).apply();
    }

    public static void onDestroy(Context context) {
    }
}

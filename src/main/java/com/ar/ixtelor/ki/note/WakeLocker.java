/*
 * Keeps at most one screen-waking wake lock in a static field shared by all callers. acquire
 * releases any earlier lock before taking a new one, and release does nothing when no lock is
 * held.
 */
package com.ar.ixtelor.ki.note;

import android.content.Context;
import android.os.PowerManager;

/**
 * Wakes the device when a push message arrives.
 */
public abstract class WakeLocker {

    private static PowerManager.WakeLock wakeLock;

    /** Holds a wake lock that turns the screen on, letting go of an earlier one first. */
    @SuppressWarnings("deprecation")
    public static void acquire(Context context) {
        release();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                | PowerManager.ON_AFTER_RELEASE, "note:WakeLock");
        wakeLock.acquire();
    }

    public static void release() {
        if (wakeLock != null) {
            wakeLock.release();
        }
        // Clearing the field means a second release call does not release the same lock twice.
        wakeLock = null;
    }
}

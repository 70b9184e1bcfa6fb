// Stand-in for Google's ad SDK (not served here): an ad's size in dp.
package com.google.android.gms.ads;

public class AdSize {

    /** Full width, height chosen by the screen: -1 and -2 as MATCH_PARENT / WRAP_CONTENT would be. */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    /**
     * Keeps neither value, unlike the library's AdSize.
     */
    public AdSize(int width, int height) {
    }
}

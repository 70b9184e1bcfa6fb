// Stand-in for Google's ad SDK (not served here): an ad slot that never has an ad to show, so
// the screen around it keeps its own content.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

class BaseAdView extends FrameLayout {

    BaseAdView(Context context) {
        super(context);
    }

    /**
     * Dropped; the library's loadAd throws without size and unit id.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** No ad is ever served, so the listener is never told of one. */
    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }
}

// Stand-in for Google's ad SDK (not served here): a banner slot that never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}

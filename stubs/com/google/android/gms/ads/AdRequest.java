// Stand-in for Google's ad SDK (not served here): a request for an ad, which is never answered.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            // The id is dropped; the library keeps it.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

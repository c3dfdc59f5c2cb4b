// Stand-in for the ads SDK's AdRequest: a request with no targeting.
package com.google.android.gms.ads;

public class AdRequest {
    /**
     * Keeps nothing from the builder, unlike the SDK, whose requests carry keywords and extras.
     */
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

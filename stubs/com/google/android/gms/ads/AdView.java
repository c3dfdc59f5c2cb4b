// Stand-in for the ads SDK's AdView: a plain empty banner view that keeps its size and unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Has no AdListener, pause or destroy, unlike the SDK's AdView.
 */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // Every request is filled; the filled banner shows nothing.
    public void loadAd(AdRequest adRequest) {
    }
}

/*
 * Acts as the ad load callback for GreetingCategoryActivity and writes the loaded interstitial
 * into the activity's interstitialAd field, or null when loading fails. Both switch branches do
 * the same thing, so kind does not change the outcome.
 */
package app.montage;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ixritro.babyphotomontage.GreetingCategoryActivity;

/** Stores the loaded interstitial ad on the greeting category screen. */
public final class GreetingCategoryCallback extends InterstitialAdLoadCallback {
    public final int kind;
    public final GreetingCategoryActivity activity;

    public GreetingCategoryCallback(GreetingCategoryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        GreetingCategoryActivity activity = this.activity;
        switch (kind) {
            case 0:
                // Null marks that no ad is ready, so code reading the field can tell a failed load
                // from a loaded ad.
                activity.interstitialAd = null;
                return;
            default:
                activity.interstitialAd = null;
                return;
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        GreetingCategoryActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.interstitialAd = ad;
                return;
            default:
                activity.interstitialAd = ad;
                return;
        }
    }
}

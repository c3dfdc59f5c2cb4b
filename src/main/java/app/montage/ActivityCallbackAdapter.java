/*
 * Acts as the load callback for an interstitial ad and writes the result into the interstitialAd
 * field of one of two activities. A loaded ad is stored there, and a failed load clears it to
 * null.
 */
package app.montage;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ixritro.babyphotomontage.BgActivity2;
import com.ixritro.babyphotomontage.PhotoActivity;

/** Stores the loaded interstitial ad on its activity; {@code kind} selects the activity. */
public final class ActivityCallbackAdapter extends InterstitialAdLoadCallback {
    /**
     * 0 targets BgActivity2, and any other value targets PhotoActivity. The activity must be of
     * that class or the cast throws.
     */
    public final int kind;
    public final AppCompatActivity activity;

    public ActivityCallbackAdapter(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        switch (kind) {
            case 0:
                ((BgActivity2) activity).interstitialAd = ad;
                return;
            default:
                ((PhotoActivity) activity).interstitialAd = ad;
                return;
        }
    }

    /**
     * Clearing the field lets readers such as the background branch of ActionClickListener2 see
     * that no ad is ready and go on without one.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        switch (kind) {
            case 0:
                ((BgActivity2) activity).interstitialAd = null;
                return;
            default:
                ((PhotoActivity) activity).interstitialAd = null;
                return;
        }
    }
}

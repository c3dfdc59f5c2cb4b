/*
 * Handles the interstitial ad shown from the background picker: when the ad appears it clears the
 * activity's ad reference and hides the loading dialog, and when the ad goes away or cannot show,
 * it moves on to the mix screen.
 */
package app.montage;

import android.content.Intent;

import com.ixritro.babyphotomontage.BgActivity2;
import com.ixritro.babyphotomontage.SinglePhotoMixActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Both dismissed and failed-to-show open SinglePhotoMixActivity with the chosen background and
 * close this screen. Showed only clears the ad and its dialog.
 */
public final class BgAdCallback extends FullScreenContentCallback {
    /**
     * This screen's ad fields are cleared, and it is finished once the mix screen starts.
     */
    public final BgActivity2 activity;
    public final int bgId;

    public BgAdCallback(BgActivity2 bgActivity, int bgId) {
        super();
        activity = bgActivity;
        this.bgId = bgId;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Intent intent = new Intent(activity, SinglePhotoMixActivity.class);
        // Passes the picked background on as the int extra bg_id.
        intent.putExtra("bg_id", bgId);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        activity.interstitialAd = null;
        activity.loading_ad_Dialog.dismiss();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Intent intent = new Intent(activity, SinglePhotoMixActivity.class);
        intent.putExtra("bg_id", bgId);
        activity.startActivity(intent);
        activity.finish();
    }
}

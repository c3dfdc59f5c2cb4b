package app.montage;

import android.content.Intent;

import com.ixritro.babyphotomontage.BgActivity2;
import com.ixritro.babyphotomontage.SinglePhotoMixActivity;

import i4.k_2;
import p7.a_2;

/**
 * Both v and w open SinglePhotoMixActivity with the chosen background and close this screen. x
 * only clears the ad and its dialog.
 */
public final class BgAdCallback extends a_2 {
    public final BgActivity2 activity;
    public final int bgId;

    public BgAdCallback(BgActivity2 bgActivity, int value) {
        super();
        activity = bgActivity;
        bgId = value;
    }

    @Override
    public void v() {
        Intent intent = new Intent(activity, SinglePhotoMixActivity.class);
        intent.putExtra("bg_id", bgId);
        activity.startActivity(intent);
        // Finishing removes the picker from the back stack.
        activity.finish();
    }

    @Override
    public void x() {
        // Dropping the reference keeps the same ad object from being used again.
        activity.interstitialAd = null;
        activity.loading_ad_Dialog.dismiss();
    }

    @Override
    public void w(k_2 adLoadResult) {
        Intent intent = new Intent(activity, SinglePhotoMixActivity.class);
        intent.putExtra("bg_id", bgId);
        activity.startActivity(intent);
        activity.finish();
    }
}

package app.montage;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ixritro.babyphotomontage.PhotoActivity;

/**
 * Chooses its action by mode. Mode 0 hands the activity to interstitialAd if one is set. Mode 1
 * resets pasteTipCount to 1 and shows the paste tip.
 */
public final class PhotoActivityTask implements Runnable {
    public final int mode;
    public final PhotoActivity activity;

    public PhotoActivityTask(PhotoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        PhotoActivity activity = this.activity;
        switch (mode) {
            case 0:
                InterstitialAd interstitialAd = activity.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.show(activity);
                    return;
                }
                return;
            case 1:
                activity.pasteTipCount = 1;
                activity.showPasteTip();
                return;
            default:
                // Any other mode advances pasteTipCount and shows the tip only while it stays below
                // 5. From 4, it becomes 5 and nothing is shown.
                activity.pasteTipCount++;
                if (activity.pasteTipCount < 5) {
                    activity.showPasteTip();
                    return;
                }
                return;
        }
    }
}

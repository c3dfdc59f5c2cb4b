/*
 * Handles the three full-screen ad events for a PhotoActivity interstitial and leaves that screen
 * afterwards. It reads showAdOnBack and loadingDialog from the activity and clears its
 * interstitialAd once the ad shows.
 */
package app.montage;

import android.app.Dialog;
import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.ixritro.babyphotomontage.MainActivity;
import com.ixritro.babyphotomontage.PhotoActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * A failure to show and ad dismissal end the same way: back to MainActivity when showAdOnBack is
 * set, otherwise this screen finishes.
 */
public final class PhotoDismissCallback extends FullScreenContentCallback {
    /**
     * The screen whose fields are read and changed; set once by the constructor.
     */
    public final PhotoActivity activity;

    @Override 
    public final void onAdDismissedFullScreenContent() {
        PhotoActivity photoActivity = this.activity;
        if (photoActivity.showAdOnBack) {
            Intent intent = new Intent(photoActivity.getApplicationContext(), MainActivity.class);
            // If MainActivity is already in the task, CLEAR_TOP closes the activities above it
            // instead of stacking a new copy on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            photoActivity.startActivity(intent);
            // Returning skips finish(); with CLEAR_TOP this screen is closed anyway when it sits
            // above MainActivity.
            return;
        }
        photoActivity.finish();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        PhotoActivity photoActivity = this.activity;
        if (photoActivity.showAdOnBack) {
            Intent intent = new Intent(photoActivity.getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            photoActivity.startActivity(intent);
            return;
        }
        photoActivity.finish();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        PhotoActivity photoActivity = this.activity;
        // Dropping the reference marks the interstitial as used, so the same ad object is not
        // shown a second time.
        photoActivity.interstitialAd = null;
        Dialog dialog = photoActivity.loadingDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loading_ad_Dialog");
            throw null;
        }
        dialog.dismiss();
    }

    public PhotoDismissCallback(PhotoActivity photoActivity) {
        this.activity = photoActivity;
    }
}

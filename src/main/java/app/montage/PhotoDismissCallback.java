package app.montage;

import android.app.Dialog;
import android.content.Intent;

import app.ads.callback.FullScreenCallback;
import app.ads.result.AdLoadResult;
import app.kotlin.IntrinsicsKt;

import com.ixritro.babyphotomontage.MainActivity;
import com.ixritro.babyphotomontage.PhotoActivity;

/**
 * Ad load failure and ad dismissal end the same way: back to MainActivity when showAdOnBack is
 * set, otherwise this screen finishes.
 */
public final class PhotoDismissCallback extends FullScreenCallback {
    public final PhotoActivity activity;

    @Override 
    public final void onAdLoadFailed() {
        PhotoActivity photoActivity = this.activity;
        if (photoActivity.showAdOnBack) {
            Intent intent = new Intent(photoActivity.getApplicationContext(), MainActivity.class);
            intent.setFlags(67108864);
            // This branch starts MainActivity but does not finish this activity.
            photoActivity.startActivity(intent);
            return;
        }
        photoActivity.finish();
    }

    @Override
    public final void onAdDismissed(AdLoadResult result) {
        PhotoActivity photoActivity = this.activity;
        if (photoActivity.showAdOnBack) {
            Intent intent = new Intent(photoActivity.getApplicationContext(), MainActivity.class);
            intent.setFlags(67108864);
            photoActivity.startActivity(intent);
            return;
        }
        photoActivity.finish();
    }

    @Override
    public final void dismissLoadingDialog() {
        PhotoActivity photoActivity = this.activity;
        // Cleared before the dialog check, so interstitialAd is null even if that check throws.
        photoActivity.interstitialAd = null;
        Dialog dialog = photoActivity.loadingDialog;
        // Fails when loadingDialog was never assigned, so dismiss only ever runs on a real dialog.
        if (dialog == null) {
            IntrinsicsKt.throwUninitializedPropertyAccessException("loading_ad_Dialog");
            throw null;
        }
        dialog.dismiss();
    }

    public PhotoDismissCallback(PhotoActivity photoActivity) {
        this.activity = photoActivity;
    }
}

package app.montage;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.ixritro.babyphotomontage.GreetingActivity;
import com.ixritro.babyphotomontage.GreetingCategoryActivity;

/**
 * Dismissal and a failure to show both open GreetingActivity for the chosen category; showing only
 * clears the ad and its dialog.
 */
public final class GreetingAdCallback extends FullScreenContentCallback {
    public final GreetingCategoryActivity activity;
    public final StickerInfo category;

    public GreetingAdCallback(GreetingCategoryActivity greetingCategoryActivity, StickerInfo stickerInfo) {
        super();
        activity = greetingCategoryActivity;
        category = stickerInfo;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        openGreetings();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        openGreetings();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        activity.interstitialAd = null;
        activity.loadingAdDialog.dismiss();
    }

    // The same extras as ActionClickListener's no-ad path.
    private void openGreetings() {
        Intent intent = new Intent(activity, GreetingActivity.class);
        intent.putExtra("name", category.uri);
        intent.putExtra("category", category.subtitle);
        intent.putExtra("count", category.layer);
        activity.startActivity(intent);
    }
}

package app.montage;

import android.content.Intent;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ixritro.babyphotomontage.GreetingCategoryActivity;
import com.ixritro.babyphotomontage.MainActivity;
import com.ixritro.babyphotomontage.WelcomeActivity;

/**
 * Delayed step posted by a screen; code 19 ends WelcomeActivity's splash, code 18 shows
 * GreetingCategoryActivity's loaded interstitial.
 */
public final class DelayedStep implements Runnable {
    public final int code;
    public final Object activity;

    public DelayedStep(int code, Object activity) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (code) {
            case 19: {
                WelcomeActivity welcomeActivity = (WelcomeActivity) activity;
                welcomeActivity.startActivity(new Intent(welcomeActivity, MainActivity.class));
                welcomeActivity.finish();
                return;
            }
            default: {
                GreetingCategoryActivity greetingCategoryActivity = (GreetingCategoryActivity) activity;
                InterstitialAd interstitialAd = greetingCategoryActivity.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.show(greetingCategoryActivity);
                }
                return;
            }
        }
    }
}

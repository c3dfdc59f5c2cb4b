/*
 * Receives the ads start-up completion callback with an empty body, so the initialization status
 * is never read and nothing runs after start-up.
 */
package montage;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Completion listener for the ads start-up; the app needs nothing done when it completes. */
public final class MobileAdsListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}

/*
 * Sets up and loads one adaptive AdMob banner the first time onGlobalLayout runs on any of ten
 * activity types. The constructor stores the banner, the owning activity and a kind number.
 * onGlobalLayout casts the owner to the activity class that kind selects and checks a boolean flag
 * on that activity. On the first pass it sets the flag, assigns the ad unit ID, sizes the banner
 * to the container width in dp and starts the load. Later layout passes find the flag already set
 * and do nothing.
 */
package app.montage;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.ixritro.babyphotomontage.AlbumActivity;
import com.ixritro.babyphotomontage.BorderActivity;
import com.ixritro.babyphotomontage.CropActivity;
import com.ixritro.babyphotomontage.EffectActivity;
import com.ixritro.babyphotomontage.GreetingActivity;
import com.ixritro.babyphotomontage.GreetingCategoryActivity;
import com.ixritro.babyphotomontage.PhotoActivity;
import com.ixritro.babyphotomontage.PhotoOnPhotoActivity;
import com.ixritro.babyphotomontage.PhotoSuitActivity;
import com.ixritro.babyphotomontage.R;
import com.ixritro.babyphotomontage.SinglePhotoMixActivity;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * As a global layout listener it reads the container width after layout, when the width may be
 * nonzero; the window-width fallbacks cover the case where it still reads 0.
 */
public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The banner to configure; in this class it is only set up and loaded, not added to any view.
     */
    public final AdView bannerView;
    /**
     * Selects the owner's class: 0 Album, 1 Border, 2 Crop, 3 Effect, 4 Greeting, 5
     * GreetingCategory, 6 Photo, 7 PhotoOnPhoto, 8 PhotoSuit, any other value SinglePhotoMix; it
     * must match the real class of owner or the cast throws ClassCastException.
     */
    public final int kind;
    /**
     * Held as AppCompatActivity and cast per kind, so one listener class serves every screen.
     */
    public final AppCompatActivity owner;

    /**
     * May be called on every layout pass, so each branch guards itself with a boolean on its
     * activity; the branches differ only in the activity class, the flag and the container field
     * they read.
     */
    @Override
    public final void onGlobalLayout() {
        switch (kind) {
            // AlbumActivity, with isInitialized as the once-only guard and the container in
            // adContainerView1.
            case 0: {
                AlbumActivity activity = (AlbumActivity) owner;
                // These Kotlin runtime checks throw NullPointerException if owner or bannerView is
                // null; the quoted names are only message text.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(bannerView, "$bannerView1");
                if (!activity.isInitialized) {
                    // The flag is set before any setup step, so if a later step throws, the next
                    // layout pass does not retry.
                    activity.isInitialized = true;
                    // The ad unit ID and size are both set before loadAd, because the SDK needs
                    // them in place before a load starts.
                    bannerView.setAdUnitId(activity.getResources().getString(R.string.admob_banner_id));
                    View viewContainer = activity.adContainerView1;
                    // An unset container makes this call throw
                    // UninitializedPropertyAccessException, ending the callback with the flag
                    // already true.
                    if (viewContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null; }
                    // Width in pixels; it reads 0 when the container has not been measured yet.
                    float adWidth = viewContainer.getWidth();
                    // Fall back to the window width while the container has no width yet
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
                        Rect bounds = windowMetrics.getBounds();
                        // Only an exact zero triggers the fallback; any measured width, however
                        // small, is kept.
                        if (adWidth == 0.0F) {
                            adWidth = bounds.width();
                        }
                    } else {
                        DisplayMetrics metrics = new DisplayMetrics();
                        // getMetrics fills the passed DisplayMetrics object in place, so it is
                        // read only after this call.
                        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        if (adWidth == 0.0F) {
                            adWidth = metrics.widthPixels;
                        }
                    }
                    // Pixels become dp by dividing by density and truncating: 1080 px at density
                    // 2.625 gives 411.43, so 411 dp; the SDK then returns an anchored adaptive
                    // size for that width in the current orientation.
                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (adWidth / activity.getResources().getDisplayMetrics().density));
                    bannerView.setAdSize(adSize);
                    // A fresh empty AdRequest is built for this single load.
                    bannerView.loadAd(new AdRequest.Builder().build());
                }
                break;
            }
            case 1: {
                // BorderActivity uses its isSaving flag as the guard, so once this branch runs
                // isSaving stays true for the rest of that activity.
                BorderActivity activity = (BorderActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(bannerView, "$bannerView1");
                // Skipped entirely when isSaving is already true, whatever set it.
                if (!activity.isSaving) {
                    activity.isSaving = true;
                    bannerView.setAdUnitId(activity.getResources().getString(R.string.admob_banner_id));
                    // This activity keeps its container in adContainerView1.
                    View viewContainer = activity.adContainerView1;
                    if (viewContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null; }
                    // Pixel width of the container, or 0 before it has been measured.
                    float adWidth = viewContainer.getWidth();
                    // Fall back to the window width while the container has no width yet
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
                        Rect bounds = windowMetrics.getBounds();
                        if (adWidth == 0.0F) {
                            // The window bounds width is in pixels, the same unit as getWidth, so
                            // the later density division still applies.
                            adWidth = bounds.width();
                        }
                    } else {
                        DisplayMetrics metrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        if (adWidth == 0.0F) {
                            adWidth = metrics.widthPixels;
                        }
                    }
                    // Worked example: 720 px at density 2.0 gives exactly 360 dp.
                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (adWidth / activity.getResources().getDisplayMetrics().density));
                    bannerView.setAdSize(adSize);
                    // Starts an asynchronous load; this method returns without waiting for the ad.
                    bannerView.loadAd(new AdRequest.Builder().build());
                }
                break;
            }
            case 2: {
                // CropActivity, also guarded by an isSaving flag and reading adContainerView1,
                // with the same steps as the Border branch.
                CropActivity activity = (CropActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(bannerView, "$bannerView1");
                // The first pass flips the flag; every later pass on this activity falls through
                // to break.
                if (!activity.isSaving) {
                    activity.isSaving = true;
                    bannerView.setAdUnitId(activity.getResources().getString(R.string.admob_banner_id));
                    View viewContainer = activity.adContainerView1;
                    if (viewContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null; }
                    // Pixel width of the crop screen's container, 0 if not yet laid out.
                    float adWidth = viewContainer.getWidth();
                    // Fall back to the window width while the container has no width yet
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
                        Rect bounds = windowMetrics.getBounds();
                        if (adWidth == 0.0F) {
                            adWidth = bounds.width();
                        }
                    } else {
                        DisplayMetrics metrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        if (adWidth == 0.0F) {
                            // Below API 30 the display width in pixels is the fallback.
                            adWidth = metrics.widthPixels;
                        }
                    }
                    // Worked example: 1440 px at density 3.5 gives 411.43, truncated to 411 dp.
                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (adWidth / activity.getResources().getDisplayMetrics().density));
                    bannerView.setAdSize(adSize);
                    bannerView.loadAd(new AdRequest.Builder().build());
                }
                break;
            }
            case 3: {
                // EffectActivity, guarded by isInitialized; its container field is
                // adContainerView.
                EffectActivity activity = (EffectActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(bannerView, "$bannerView1");
                // One-time guard: a true isInitialized means the banner was already set up for
                // this activity.
                if (!activity.isInitialized) {
                    activity.isInitialized = true;
                    bannerView.setAdUnitId(activity.getResources().getString(R.string.admob_banner_id));
                    View viewContainer = activity.adContainerView;
                    if (viewContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null; }
                    // Pixel width of adContainerView, 0 before measurement.
                    float adWidth = viewContainer.getWidth();
                    // Fall back to the window width while the container has no width yet
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
                        Rect bounds = windowMetrics.getBounds();
                        if (adWidth == 0.0F) {
                            // Fallback to the window width when the container reports 0.
                            adWidth = bounds.width();
                        }
                    } else {
                        DisplayMetrics metrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        if (adWidth == 0.0F) {
                            adWidth = metrics.widthPixels;
                        }
                    }
                    // Worked example: 1080 px at density 3.0 gives exactly 360 dp.
                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (adWidth / activity.getResources().getDisplayMetrics().density));
                    bannerView.setAdSize(adSize);
                    bannerView.loadAd(new AdRequest.Builder().build());
                }
                break;
            }
            case 4: {
                // GreetingActivity, guarded by isLoaded, with its container in adContainer.
                GreetingActivity activity = (GreetingActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(bannerView, "$bannerView1");
                if (!activity.isLoaded) {
                    // isLoaded is set at the start of setup, before the ad has actually loaded.
                    activity.isLoaded = true;
                    bannerView.setAdUnitId(activity.getResources().getString(R.string.admob_banner_id));
                    View viewContainer = activity.adContainer;
                    if (viewContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null; }
                    // Pixel width of adContainer, 0 if layout has not reached it.
                    float adWidth = viewContainer.getWidth();
                    // Fall back to the window width while the container has no width yet
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
                        Rect bounds = windowMetrics.getBounds();
                        if (adWidth == 0.0F) {
                            adWidth = bounds.width();
                        }
                    } else {
                        DisplayMetrics metrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        if (adWidth == 0.0F) {
                            // Older releases take the default display's pixel width as the
                            // fallback.
                            adWidth = metrics.widthPixels;
                        }
                    }
                    // The quotient is cut toward zero, never rounded: 1000 px at density 2.75 is
                    // 363.6, giving 363 dp.
                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (adWidth / activity.getResources().getDisplayMetrics().density));
                    bannerView.setAdSize(adSize);
                    bannerView.loadAd(new AdRequest.Builder().build());
                }
                break;
            }
            case 5: {
                // GreetingCategoryActivity, guarded by adShown, with its container in
                // adContainerView1.
                GreetingCategoryActivity activity = (GreetingCategoryActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(bannerView, "$bannerView1");
                if (!activity.adShown) {
                    // adShown becomes true as setup begins, before any ad has been received.
                    activity.adShown = true;
                    bannerView.setAdUnitId(activity.getResources().getString(R.string.admob_banner_id));
                    View viewContainer = activity.adContainerView1;
                    if (viewContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null; }
                    // Pixel width of adContainerView1 on this screen.
                    float adWidth = viewContainer.getWidth();
                    // Fall back to the window width while the container has no width yet
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
                        Rect bounds = windowMetrics.getBounds();
                        if (adWidth == 0.0F) {
                            adWidth = bounds.width();
                        }
                    } else {
                        DisplayMetrics metrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        if (adWidth == 0.0F) {
                            adWidth = metrics.widthPixels;
                        }
                    }
                    // Worked example: 600 px at density 1.5 gives exactly 400 dp.
                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (adWidth / activity.getResources().getDisplayMetrics().density));
                    bannerView.setAdSize(adSize);
                    bannerView.loadAd(new AdRequest.Builder().build());
                }
                break;
            }
            case 6: {
                // PhotoActivity, guarded by its interstitialShown flag, so after this branch runs
                // interstitialShown stays true for that activity.
                PhotoActivity activity = (PhotoActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(bannerView, "$bannerView1");
                // A true interstitialShown, from here or elsewhere, skips banner setup on this
                // screen.
                if (!activity.interstitialShown) {
                    activity.interstitialShown = true;
                    bannerView.setAdUnitId(activity.getResources().getString(R.string.admob_banner_id));
                    // This activity keeps its container in adContainerView.
                    View viewContainer = activity.adContainerView;
                    if (viewContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null; }
                    float adWidth = viewContainer.getWidth();
                    // Fall back to the window width while the container has no width yet
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
                        Rect bounds = windowMetrics.getBounds();
                        if (adWidth == 0.0F) {
                            adWidth = bounds.width();
                        }
                    } else {
                        DisplayMetrics metrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        if (adWidth == 0.0F) {
                            adWidth = metrics.widthPixels;
                        }
                    }
                    // Worked example: 1200 px at density 2.0 gives exactly 600 dp.
                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (adWidth / activity.getResources().getDisplayMetrics().density));
                    bannerView.setAdSize(adSize);
                    bannerView.loadAd(new AdRequest.Builder().build());
                }
                break;
            }
            case 7: {
                // PhotoOnPhotoActivity, guarded by its photoSelected flag, with its container in
                // adContainerView.
                PhotoOnPhotoActivity activity = (PhotoOnPhotoActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(bannerView, "$bannerView1");
                // When photoSelected is already true, no banner setup happens on this screen.
                if (!activity.photoSelected) {
                    // Setting photoSelected here leaves it true after the first layout pass.
                    activity.photoSelected = true;
                    bannerView.setAdUnitId(activity.getResources().getString(R.string.admob_banner_id));
                    View viewContainer = activity.adContainerView;
                    if (viewContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null; }
                    // Pixel width of adContainerView, 0 before measurement.
                    float adWidth = viewContainer.getWidth();
                    // Fall back to the window width while the container has no width yet
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
                        Rect bounds = windowMetrics.getBounds();
                        if (adWidth == 0.0F) {
                            adWidth = bounds.width();
                        }
                    } else {
                        DisplayMetrics metrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        if (adWidth == 0.0F) {
                            adWidth = metrics.widthPixels;
                        }
                    }
                    // Worked example: 1080 px at density 2.75 is 392.7, truncated to 392 dp.
                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (adWidth / activity.getResources().getDisplayMetrics().density));
                    bannerView.setAdSize(adSize);
                    bannerView.loadAd(new AdRequest.Builder().build());
                }
                break;
            }
            case 8: {
                // PhotoSuitActivity, guarded by its photoLoaded flag, with its container in
                // adContainerView.
                PhotoSuitActivity activity = (PhotoSuitActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(bannerView, "$bannerView1");
                // When photoLoaded is already true, no banner setup happens on this screen.
                if (!activity.photoLoaded) {
                    // Setting photoLoaded here leaves it true after the first layout pass.
                    activity.photoLoaded = true;
                    bannerView.setAdUnitId(activity.getResources().getString(R.string.admob_banner_id));
                    View viewContainer = activity.adContainerView;
                    if (viewContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null; }
                    // Pixel width of adContainerView on this screen, 0 before measurement.
                    float adWidth = viewContainer.getWidth();
                    // Fall back to the window width while the container has no width yet
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
                        Rect bounds = windowMetrics.getBounds();
                        if (adWidth == 0.0F) {
                            adWidth = bounds.width();
                        }
                    } else {
                        DisplayMetrics metrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        if (adWidth == 0.0F) {
                            adWidth = metrics.widthPixels;
                        }
                    }
                    // Worked example: 800 px at density 2.0 gives exactly 400 dp.
                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (adWidth / activity.getResources().getDisplayMetrics().density));
                    bannerView.setAdSize(adSize);
                    bannerView.loadAd(new AdRequest.Builder().build());
                }
                break;
            }
            default: {
                // Every kind outside 0 to 8, negative values included, lands here and requires a
                // SinglePhotoMixActivity, guarded by its isProcessing flag and reading
                // adContainerView1.
                SinglePhotoMixActivity activity = (SinglePhotoMixActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(bannerView, "$bannerView1");
                // When isProcessing is already true, no banner setup happens on this screen.
                if (!activity.isProcessing) {
                    // Setting isProcessing here leaves it true after the first layout pass.
                    activity.isProcessing = true;
                    bannerView.setAdUnitId(activity.getResources().getString(R.string.admob_banner_id));
                    View viewContainer = activity.adContainerView1;
                    if (viewContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null; }
                    // Pixel width of adContainerView1, 0 before measurement.
                    float adWidth = viewContainer.getWidth();
                    // Fall back to the window width while the container has no width yet
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
                        Rect bounds = windowMetrics.getBounds();
                        if (adWidth == 0.0F) {
                            adWidth = bounds.width();
                        }
                    } else {
                        DisplayMetrics metrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        if (adWidth == 0.0F) {
                            adWidth = metrics.widthPixels;
                        }
                    }
                    // Worked example: 1440 px at density 4.0 gives exactly 360 dp.
                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (adWidth / activity.getResources().getDisplayMetrics().density));
                    bannerView.setAdSize(adSize);
                    // Starts the load and returns at once; the ad arrives later.
                    bannerView.loadAd(new AdRequest.Builder().build());
                }
                break;
            }
        }

    }
    
    /**
     * Stores the three values without checks, so a null or a mismatched kind only shows up when
     * onGlobalLayout runs.
     */
    public BannerLayoutListener(AppCompatActivity activity, AdView bannerView, int kind) {
        this.kind = kind;
        this.owner = activity;
        this.bannerView = bannerView;
    }
}

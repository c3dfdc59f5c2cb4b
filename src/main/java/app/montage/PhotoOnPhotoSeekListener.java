/*
 * Drives two seek bars on PhotoOnPhotoActivity from one listener, with the mode choosing which. In
 * opacity mode each progress change sets the photo view's alpha. In blur mode it builds a blurred
 * copy of the stored background bitmap through AppHelper and sets it as the background view's
 * drawable. Only onProgressChanged does work, and it runs for every change whether or not the user
 * made it.
 */
package app.montage;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.SeekBar;

import com.ixritro.babyphotomontage.PhotoOnPhotoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoOnPhotoSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final PhotoOnPhotoActivity activity;

    public PhotoOnPhotoSeekListener(PhotoOnPhotoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PhotoOnPhotoActivity activity = this.activity;
        // mode: 0 changes the photo opacity, otherwise blurs the background
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                View photoView = activity.photoView;
                if (photoView != null) {
                    // Alpha is progress / 100 + 0.25: progress 0 gives 0.25, 50 gives 0.75 and 75
                    // gives 1.0, so for non-negative progress the photo never fades below a
                    // quarter.
                    photoView.setAlpha((((float) progress) / 100.0f) + 0.25f);
                    return;
                } else {
                    // Opacity mode has no try, so an unset photo view propagates out of the
                    // callback.
                    Intrinsics.throwUninitializedPropertyAccessException("photo");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                // The offset keeps the radius above zero: progress 0 passes 0.01 and progress 10
                // passes 10.01.
                float blurRadius = ((float) progress) + 0.01f;
                // Unlike opacity mode, unset view or bitmap fields here throw inside the try and
                // are swallowed.
                try {
                    View backgroundView = activity.backgroundView;
                    if (backgroundView != null) {
                        Bitmap backgroundBitmap = activity.backgroundBitmap;
                        if (backgroundBitmap != null) {
                            // The blurred result is set only as the background, never stored into
                            // backgroundBitmap, so each change starts from the same source; a failure
                            // keeps the previous background.
                            backgroundView.setBackground(new BitmapDrawable(AppHelper.blurBitmap(activity, backgroundBitmap, blurRadius)));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("bgBitmap");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("bg");
                        throw null;
                    }
                } catch (Exception ex) {
                }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Both touch callbacks only check that seekBar is non-null; the mode split changes
        // nothing.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
        }
    }
}

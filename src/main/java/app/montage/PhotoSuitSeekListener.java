/*
 * A seek bar listener for the photo adjust screen. Each progress change rebuilds the whole image
 * from the stored source bitmap, using the current positions of all three bars rather than only
 * the one that moved. The type field selects a branch, but type 0, type 1 and every other value
 * run the same steps. Each branch reads photoBitmap, derives contrast, brightness and saturation,
 * calls PhotoSuitActivity.applyBrightnessContrast, and sets the result on the photo view. The
 * touch start and stop callbacks only check that the seek bar is non-null.
 */
package app.montage;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.ixritro.babyphotomontage.PhotoSuitActivity;

// Re-applies contrast, brightness and saturation to the photo whenever one of the seek bars moves.
public final class PhotoSuitSeekListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Owns the source bitmap, the three seek bars and the photo view, all read again on every
     * change.
     */
    public final PhotoSuitActivity activity;
    /**
     * Fixed at construction; the branches below give the same behaviour for every value.
     */
    public final int type;

    public PhotoSuitSeekListener(PhotoSuitActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // All cases fall through to the same null check, so type makes no difference here.
        switch (type) {
            case 0:
            case 1:
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Like the start callback, this only checks seekBar; ending a drag does not trigger a
        // recompute of its own.
        switch (type) {
            case 0:
            case 1:
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        }
    }

    /**
     * The image is computed from bar positions read back from the activity, not from the progress
     * argument. Changes made in code therefore combine with the other bars in the same way as user
     * drags.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Bitmap photoBitmap;
        float contrastFactor;
        PhotoSuitActivity activity = this.activity;
        switch (type) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                // Always starts from the stored source, so repeated moves do not stack effects on
                // the image already shown.
                photoBitmap = activity.photoBitmap;
                if (photoBitmap != null) {
                    ProgressBar contrastBar = activity.contrastSeekBar;
                    if (contrastBar != null) {
                        // The contrast factor is progress / 25: progress 25 gives 1.0 and 50 gives
                        // 2.0.
                        float contrast = ((float) contrastBar.getProgress()) / 25.0f;
                        ProgressBar brightnessBar = activity.brightnessSeekBar;
                        if (brightnessBar != null) {
                            // Brightness is passed as the raw progress value, unscaled.
                            float brightness = (float) brightnessBar.getProgress();
                            ProgressBar saturBar = activity.saturSeekbar;
                            if (saturBar != null) {
                                // Saturation is progress / 20: 20 gives 1.0 and 30 gives 1.5. Only
                                // the local variable is reassigned, so activity.photoBitmap keeps
                                // the source for the next change.
                                photoBitmap = PhotoSuitActivity.applyBrightnessContrast(activity, photoBitmap, contrast, brightness, ((float) saturBar.getProgress()) / 20.0f);
                                ImageView photoView = activity.photo;
                                if (photoView != null) {
                                    photoView.setImageBitmap(photoBitmap);
                                    return;
                                } else {
                                    // Each unset field throws UninitializedPropertyAccessException
                                    // naming it. Nothing in this listener catches it, so it
                                    // reaches whatever code reported the progress change.
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("photo");
                                    throw null;
                                }
                            }
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("saturSeekbar");
                            throw null;
                        }
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("brightnessSeekBar");
                        throw null;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("contrastSeekBar");
                    throw null;
                }
                // Without a source bitmap no bar is read and the view is left unchanged before the
                // exception.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("photoBitmap");
                throw null;
            // Same computation and checks as type 0, step for step.
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                photoBitmap = activity.photoBitmap;
                if (photoBitmap != null) {
                    ProgressBar contrastBar = activity.contrastSeekBar;
                    if (contrastBar != null) {
                        // Uses the same divisor of 25 as the other branches, so all types give
                        // identical contrast for a given position.
                        float contrast = ((float) contrastBar.getProgress()) / 25.0f;
                        ProgressBar brightnessBar = activity.brightnessSeekBar;
                        if (brightnessBar != null) {
                            float brightness = (float) brightnessBar.getProgress();
                            ProgressBar saturBar = activity.saturSeekbar;
                            if (saturBar != null) {
                                // Same saturation divisor of 20; the result again replaces only
                                // the local bitmap reference.
                                photoBitmap = PhotoSuitActivity.applyBrightnessContrast(activity, photoBitmap, contrast, brightness, ((float) saturBar.getProgress()) / 20.0f);
                                ImageView photoView = activity.photo;
                                if (photoView != null) {
                                    photoView.setImageBitmap(photoBitmap);
                                    return;
                                } else {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("photo");
                                    throw null;
                                }
                            }
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("saturSeekbar");
                            throw null;
                        }
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("brightnessSeekBar");
                        throw null;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("contrastSeekBar");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("photoBitmap");
                throw null;
            // Same result as the other branches, but the fields are read straight from the
            // activity instead of through locals, so each field is read twice.
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                photoBitmap = activity.photoBitmap;
                if (photoBitmap == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("photoBitmap");
                    throw null;
                } else if (activity.contrastSeekBar != null) {
                    // The field was null-checked just above; the factor is progress / 25, as in
                    // the other branches.
                    contrastFactor = ((float) activity.contrastSeekBar.getProgress()) / 25.0f;
                    if (activity.brightnessSeekBar != null) {
                        float brightness = (float) activity.brightnessSeekBar.getProgress();
                        if (activity.saturSeekbar != null) {
                            // Takes the same arguments as the other branches: the source bitmap,
                            // contrast / 25, raw brightness and saturation / 20.
                            photoBitmap = PhotoSuitActivity.applyBrightnessContrast(activity, photoBitmap, contrastFactor, brightness, ((float) activity.saturSeekbar.getProgress()) / 20.0f);
                            if (activity.photo != null) {
                                activity.photo.setImageBitmap(photoBitmap);
                                return;
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("photo");
                                throw null;
                            }
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("saturSeekbar");
                            throw null;
                        }
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("brightnessSeekBar");
                    throw null;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("contrastSeekBar");
                    throw null;
                }
        }
    }
}

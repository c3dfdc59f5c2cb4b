/*
 * Reacts to the photo editing seek bars on SinglePhotoMixActivity, with kind choosing the
 * adjustment. Kinds 0 and 3, and any value other than 1 or 2, read the contrast, brightness and
 * saturation bars and redraw the photo from the activity's photoBitmap. Kind 1 sets the photo
 * view's alpha, and kind 2 blurs the stored frame bitmap and sets it as the frame's background.
 * The touch start and stop callbacks do nothing.
 */
package app.montage;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.SeekBar;

import com.ixritro.babyphotomontage.SinglePhotoMixActivity;

/** Seek bar listener for the photo adjustments; {@code kind} selects the adjustment. */
public final class PhotoFilterSeekListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * 1 sets opacity and 2 sets blur. Every other value rebuilds the photo from all three
     * adjustment bars.
     */
    public final int kind;
    public final SinglePhotoMixActivity activity;

    public PhotoFilterSeekListener(SinglePhotoMixActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SinglePhotoMixActivity activity = this.activity;
        switch (kind) {
            case 0: {
                // The adjustment always starts from photoBitmap, and the result only goes to the
                // view, so moves do not stack. Progress is ignored here because all three bars are
                // read.
                Bitmap photoBitmap = activity.photoBitmap;
                // Example: contrast progress 50 gives 2.0 and saturation progress 20 gives 1.0,
                // while brightness is passed as its raw progress.
                float contrast = activity.contrastSeekbar.getProgress() / 25.0F;
                float brightness = activity.brightSeekbar.getProgress();
                float saturation = activity.saturationSeekbar.getProgress() / 20.0F;
                Bitmap bitmap = SinglePhotoMixActivity.adjustBrightnessContrast(activity, photoBitmap, contrast, brightness, saturation);
                activity.photo.setImageBitmap(bitmap);
                return;
            }
            case 1: {
                // Opacity of the photo, never fully transparent.
                View photo = activity.photo;
                // Example: progress 0 gives alpha 0.25 and progress 75 gives 1.0, so the photo
                // never drops below 0.25.
                photo.setAlpha(progress / 100.0F + 0.25F);
                return;
            }
            case 2: {
                // Blur radius of the frame.
                float radius = progress + 0.4F;
                View frame = activity.frame;
                Bitmap blurred = AppHelper.blurBitmap(activity, activity.frameBitmap, radius);
                frame.setBackground(new BitmapDrawable(blurred));
                return;
            }
            case 3: {
                Bitmap photoBitmap = activity.photoBitmap;
                float contrast = activity.contrastSeekbar.getProgress() / 25.0F;
                float brightness = activity.brightSeekbar.getProgress();
                float saturation = activity.saturationSeekbar.getProgress() / 20.0F;
                Bitmap bitmap = SinglePhotoMixActivity.adjustBrightnessContrast(activity, photoBitmap, contrast, brightness, saturation);
                activity.photo.setImageBitmap(bitmap);
                return;
            }
            default: {
                Bitmap photoBitmap = activity.photoBitmap;
                float contrast = activity.contrastSeekbar.getProgress() / 25.0F;
                float brightness = activity.brightSeekbar.getProgress();
                float saturation = activity.saturationSeekbar.getProgress() / 20.0F;
                Bitmap bitmap = SinglePhotoMixActivity.adjustBrightnessContrast(activity, photoBitmap, contrast, brightness, saturation);
                activity.photo.setImageBitmap(bitmap);
                return;
            }
        }
    }

    /**
     * Nothing to do; the work is done in onProgressChanged.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}

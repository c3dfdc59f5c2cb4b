/*
 * Updates PhotoSuitActivity from a progress value: photo2's visibility follows the value and the
 * dress panel is closed. It is the only shown code that makes photo2 visible again after the save
 * branch of PhotoSuitClickListener hides it.
 */
package app.montage;

import android.view.View;
import android.widget.ImageView;

import com.ixritro.babyphotomontage.PhotoSuitActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoSuitHelper {
    public final PhotoSuitActivity activity;

    public PhotoSuitHelper(PhotoSuitActivity activity) {
        this.activity = activity;
    }

    public final void updatePhotoVisibility(float progress) {
        PhotoSuitActivity activity = this.activity;
        try {
            // photo2 is hidden exactly at 1.0 and shown otherwise
            boolean hidePhoto2 = progress == 1.0f;
            // The test is exact float equality, so 1.0f hides photo2 while 0.99f or a NaN value
            // shows it.
            if (hidePhoto2) {
                ImageView photo2 = activity.photo2;
                if (photo2 != null) {
                    photo2.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("photo2");
                    throw null;
                }
            } else {
                ImageView photo2 = activity.photo2;
                if (photo2 != null) {
                    photo2.setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("photo2");
                    throw null;
                }
            }
            // dressLayout is closed on every call that gets this far; if photo2 is unset, the
            // exception skips this step and the empty catch drops it.
            View dressLayout = activity.dressLayout;
            if (dressLayout != null) {
                dressLayout.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dress_layout");
                throw null;
            }
        } catch (Exception ex) {
        }
    }
}

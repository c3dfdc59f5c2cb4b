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

    /**
     * Shows or hides photo2 from a float progress, then closes the dress panel; a null field or
     * any exception silently skips the remaining steps.
     */
    public final void updatePhotoVisibility(float progress) {
        PhotoSuitActivity photoSuitActivity = this.activity;
        try {
            // photo2 is hidden exactly at 1.0 and shown otherwise
            boolean equals = progress == 1.0f;
            // Exact float equality: 0.9999 still shows photo2, and only precisely 1.0 hides it.
            if (equals) {
                ImageView imageView = photoSuitActivity.photo2;
                if (imageView != null) {
                    imageView.setVisibility(8);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("photo2");
                    throw null;
                }
            } else {
                ImageView imageView2 = photoSuitActivity.photo2;
                if (imageView2 != null) {
                    imageView2.setVisibility(0);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("photo2");
                    throw null;
                }
            }
            // The dress panel is closed on every call, whichever way photo2 went.
            View view = photoSuitActivity.dressLayout;
            if (view != null) {
                view.setVisibility(8);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dress_layout");
                throw null;
            }
        } catch (Exception ex) {
        }
    }
}

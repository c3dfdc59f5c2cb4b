/*
 * Closes both adjustment panels of PhotoOnPhotoActivity in one call, the same pair the click
 * listener toggles. Every exception is swallowed, so callers get no signal of failure.
 */
package app.montage;

import android.view.View;

import com.ixritro.babyphotomontage.PhotoOnPhotoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoOnPhotoHelper {
    public final PhotoOnPhotoActivity activity;

    public PhotoOnPhotoHelper(PhotoOnPhotoActivity activity) {
        this.activity = activity;
    }

    public final void hideLayouts() {
        PhotoOnPhotoActivity activity = this.activity;
        try {
            // Blur is hidden first; if blurLayout is unset, the exception jumps to the empty catch
            // and opacityLayout keeps its current visibility.
            View blurLayout = activity.blurLayout;
            if (blurLayout != null) {
                blurLayout.setVisibility(View.GONE);
                View opacityLayout = activity.opacityLayout;
                if (opacityLayout != null) {
                    opacityLayout.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("blurLayout");
                throw null;
            }
        } catch (Exception ex) {
        }
    }
}

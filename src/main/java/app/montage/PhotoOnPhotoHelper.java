package app.montage;

import android.view.View;

import com.ixritro.babyphotomontage.PhotoOnPhotoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoOnPhotoHelper {
    public final PhotoOnPhotoActivity activity;

    public PhotoOnPhotoHelper(PhotoOnPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the blur panel, then the opacity panel; a null blurLayout stops before the second, and
     * every failure is swallowed.
     */
    public final void hideLayouts() {
        PhotoOnPhotoActivity photoOnPhotoActivity = this.activity;
        try {
            View view = photoOnPhotoActivity.blurLayout;
            if (view != null) {
                view.setVisibility(8);
                View view2 = photoOnPhotoActivity.opacityLayout;
                if (view2 != null) {
                    view2.setVisibility(8);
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

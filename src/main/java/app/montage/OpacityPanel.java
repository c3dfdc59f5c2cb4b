/*
 * Switches the mix screen to its opacity controls by hiding the brightness and background layouts
 * and then showing the opacity layout. Each layout field is checked before use; an unset one
 * throws UninitializedPropertyAccessException. The surrounding catch swallows that exception, so
 * layouts hidden earlier stay hidden when a later one is missing.
 */
package app.montage;

import android.view.View;

import com.ixritro.babyphotomontage.SinglePhotoMixActivity;

public final class OpacityPanel {
    /**
     * The fields are read on each call, so layouts assigned after construction are seen.
     */
    public final SinglePhotoMixActivity activity;

    public OpacityPanel(SinglePhotoMixActivity activity) {
        this.activity = activity;
    }

    // Hides the brightness and background panels and shows the opacity panel.
    public final void showOpacityPanel() {
        SinglePhotoMixActivity activity = this.activity;
        // Every exception, including the unset-property ones thrown below, is swallowed, so
        // callers never see a failure.
        try {
            View brightnessLayout = activity.brightnessLayout;
            if (brightnessLayout != null) {
                brightnessLayout.setVisibility(View.GONE);
                View bgLayout = activity.bgLayout;
                if (bgLayout != null) {
                    bgLayout.setVisibility(View.GONE);
                    View opacityLayout = activity.opacityLayout;
                    if (opacityLayout != null) {
                        opacityLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bg_layout");
                throw null;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
            throw null;
        } catch (Exception unused) {
        }
    }
}

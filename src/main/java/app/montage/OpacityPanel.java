package app.montage;

import android.view.View;

import com.ixritro.babyphotomontage.SinglePhotoMixActivity;

public final class OpacityPanel {
    public final SinglePhotoMixActivity activity;

    public OpacityPanel(SinglePhotoMixActivity singlePhotoMixActivity) {
        this.activity = singlePhotoMixActivity;
    }

    // Hides the brightness and background panels and shows the opacity panel.
    public final void showOpacityPanel() {
        SinglePhotoMixActivity singlePhotoMixActivity = this.activity;
        // A missing view still ends in an exception, but this catch swallows it, so the call
        // returns quietly, possibly with some panels already hidden.
        try {
            View brightnessLayout = singlePhotoMixActivity.brightnessLayout;
            if (brightnessLayout != null) {
                brightnessLayout.setVisibility(8);
                View bgLayout = singlePhotoMixActivity.bgLayout;
                if (bgLayout != null) {
                    bgLayout.setVisibility(8);
                    View opacityLayout = singlePhotoMixActivity.opacityLayout;
                    if (opacityLayout != null) {
                        // Opacity is shown only after both other panels are gone.
                        opacityLayout.setVisibility(0);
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

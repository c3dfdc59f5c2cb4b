/*
 * Sets a drawable resource as the background of EffectActivity's effectImage view. An unset view
 * raises Kotlin's UninitializedPropertyAccessException, and the empty catch swallows it along with
 * any other failure, so the call then changes nothing.
 */
package app.montage;

import android.view.View;

import com.ixritro.babyphotomontage.EffectActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EffectBackgroundHelper {
    public final EffectActivity activity;

    public EffectBackgroundHelper(EffectActivity activity) {
        this.activity = activity;
    }

    public final void applyBackground(int drawableRes) {
        try {
            View effectImage = this.activity.effectImage;
            if (effectImage != null) {
                effectImage.setBackgroundResource(drawableRes);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("effect");
                throw null;
            }
        } catch (Exception ex) {
        }
    }
}

package app.montage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixritro.babyphotomontage.EffectActivity;
import com.ixritro.babyphotomontage.SinglePhotoMixActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Click handler for SinglePhotoMixActivity; type picks the button action, and any value other than
 * 0, 1 or 2 runs the save action.
 */
public final class SinglePhotoMixClickListener implements View.OnClickListener {
    public final SinglePhotoMixActivity activity;
    public final int type;

    public SinglePhotoMixClickListener(SinglePhotoMixActivity singlePhotoMixActivity, int type) {
        this.type = type;
        this.activity = singlePhotoMixActivity;
    }

    @Override
    public final void onClick(View view) {
        SinglePhotoMixActivity singlePhotoMixActivity = this.activity;
        switch (type) {
            case 0: {
                // Toggles the background panel and hides the brightness panel.
                int i = SinglePhotoMixActivity.defaultMode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(singlePhotoMixActivity, "this$0");
                View bgLayout = singlePhotoMixActivity.bgLayout;
                if (bgLayout != null) {
                    // Visibility 0 is VISIBLE and 8 is GONE, so this flips the background panel.
                    boolean isVisible = bgLayout.getVisibility() == 0;
                    View bgLayout2 = singlePhotoMixActivity.bgLayout;
                    if (isVisible) {
                        if (bgLayout2 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bg_layout");
                            throw null;
                        }
                        bgLayout2.setVisibility(8);
                    } else {
                        if (bgLayout2 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bg_layout");
                            throw null;
                        }
                        bgLayout2.setVisibility(0);
                    }
                    // Brightness is hidden whichever way the background toggled, so the two never
                    // show together.
                    View brightnessLayout = singlePhotoMixActivity.brightnessLayout;
                    if (brightnessLayout != null) {
                        brightnessLayout.setVisibility(8);
                        return;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bg_layout");
                throw null;
            }
            case 1: {
                // Hides the panels and opens the image picker.
                int i2 = SinglePhotoMixActivity.defaultMode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(singlePhotoMixActivity, "this$0");
                View brightnessLayout = singlePhotoMixActivity.brightnessLayout;
                if (brightnessLayout != null) {
                    brightnessLayout.setVisibility(8);
                    View bgLayout = singlePhotoMixActivity.bgLayout;
                    if (bgLayout != null) {
                        bgLayout.setVisibility(8);
                        Intent intent = new Intent("android.intent.action.PICK");
                        intent.setType("image/*");
                        // Flag value 3 combines the read and write URI permission grants.
                        intent.addFlags(3);
                        singlePhotoMixActivity.pickImageLauncher.launch(intent);
                        return;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bg_layout");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                throw null;
            }
            case 2: {
                // Switches between the brightness and opacity panels.
                int i3 = SinglePhotoMixActivity.defaultMode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(singlePhotoMixActivity, "this$0");
                View brightnessLayout = singlePhotoMixActivity.brightnessLayout;
                if (brightnessLayout != null) {
                    boolean isVisible = brightnessLayout.getVisibility() == 0;
                    // Exactly one of brightness and opacity ends up visible: showing one hides the
                    // other.
                    if (isVisible) {
                        View brightnessLayout2 = singlePhotoMixActivity.brightnessLayout;
                        if (brightnessLayout2 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                            throw null;
                        }
                        brightnessLayout2.setVisibility(8);
                        View opacityLayout = singlePhotoMixActivity.opacityLayout;
                        if (opacityLayout == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                            throw null;
                        }
                        opacityLayout.setVisibility(0);
                    } else {
                        View brightnessLayout3 = singlePhotoMixActivity.brightnessLayout;
                        if (brightnessLayout3 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                            throw null;
                        }
                        brightnessLayout3.setVisibility(0);
                        View opacityLayout2 = singlePhotoMixActivity.opacityLayout;
                        if (opacityLayout2 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                            throw null;
                        }
                        opacityLayout2.setVisibility(8);
                    }
                    // Background is hidden in both branches.
                    View bgLayout = singlePhotoMixActivity.bgLayout;
                    if (bgLayout != null) {
                        bgLayout.setVisibility(8);
                        return;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bg_layout");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                throw null;
            }
            default: {
                // Renders the saving layout to a cached JPEG and opens the effect screen.
                int i4 = SinglePhotoMixActivity.defaultMode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(singlePhotoMixActivity, "this$0");
                View brightnessLayout = singlePhotoMixActivity.brightnessLayout;
                if (brightnessLayout != null) {
                    brightnessLayout.setVisibility(8);
                    View bgLayout = singlePhotoMixActivity.bgLayout;
                    if (bgLayout != null) {
                        bgLayout.setVisibility(8);
                        // Any failure while rendering or writing is swallowed, and the effect
                        // screen is then not opened.
                        try {
                            View layoutSaving = singlePhotoMixActivity.layoutSaving;
                            if (layoutSaving == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                                throw null;
                            }
                            // A width or height of 0, before layout has run, makes createBitmap
                            // throw and lands in the catch.
                            int width = layoutSaving.getWidth();
                            View layoutSaving2 = singlePhotoMixActivity.layoutSaving;
                            if (layoutSaving2 == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                                throw null;
                            }
                            Bitmap createBitmap = Bitmap.createBitmap(width, layoutSaving2.getHeight(), Bitmap.Config.ARGB_8888);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(layoutSavin\u2026 Bitmap.Config.ARGB_8888)");
                            View layoutSaving3 = singlePhotoMixActivity.layoutSaving;
                            if (layoutSaving3 == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                                throw null;
                            }
                            layoutSaving3.draw(new Canvas(createBitmap));
                            // Each save overwrites the same cache file; the intent below carries
                            // no extras, so the image reaches the next screen only through this
                            // fixed name.
                            FileOutputStream fileOutputStream = new FileOutputStream(new File(singlePhotoMixActivity.getCacheDir().getAbsolutePath() + "/temp_photo1.jpg"));
                            // JPEG at quality 90 drops the alpha channel of the ARGB_8888 bitmap.
                            createBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            // The next screen starts only after the file has been flushed and
                            // closed.
                            singlePhotoMixActivity.startActivity(new Intent(singlePhotoMixActivity, EffectActivity.class));
                            return;
                        } catch (Exception unused) {
                            return;
                        }
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bg_layout");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                throw null;
            }
        }
    }
}

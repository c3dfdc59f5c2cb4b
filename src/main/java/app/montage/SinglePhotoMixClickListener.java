/*
 * One click listener class serves several buttons of the single-photo mix screen, with the action
 * chosen by type. Type 0 toggles the background panel, type 1 opens the system image picker
 * through the activity's launcher, and type 2 swaps the brightness and opacity panels. Any other
 * type renders the saving layout to a JPEG in the cache directory and then opens EffectActivity.
 * Each branch reads the activity's layout fields at click time and throws
 * UninitializedPropertyAccessException for any that is unset. Only the save branch catches
 * failures, and only from the layoutSaving read onward.
 */
package app.montage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixritro.babyphotomontage.EffectActivity;
import com.ixritro.babyphotomontage.SinglePhotoMixActivity;

import java.io.File;
import java.io.FileOutputStream;

public final class SinglePhotoMixClickListener implements View.OnClickListener {
    /**
     * Panels, saving layout and picker launcher are read from here on every click.
     */
    public final SinglePhotoMixActivity activity;
    /**
     * Selects the action; every value other than 0, 1 and 2 saves.
     */
    public final int type;

    public SinglePhotoMixClickListener(SinglePhotoMixActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SinglePhotoMixActivity activity = this.activity;
        switch (type) {
            case 0: {
                // Toggles the background panel and hides the brightness panel.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                View bgLayout = activity.bgLayout;
                if (bgLayout != null) {
                    // Flips the background panel between shown and hidden.
                    boolean isVisible = bgLayout.getVisibility() == View.VISIBLE;
                    // Reads bgLayout again instead of reusing the local copy, so each use is
                    // checked on its own.
                    View bgLayout2 = activity.bgLayout;
                    if (isVisible) {
                        if (bgLayout2 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bg_layout");
                            throw null;
                        }
                        bgLayout2.setVisibility(View.GONE);
                    } else {
                        if (bgLayout2 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bg_layout");
                            throw null;
                        }
                        bgLayout2.setVisibility(View.VISIBLE);
                    }
                    // The brightness panel is hidden whichever way the background panel toggles;
                    // the opacity panel is not touched.
                    View brightnessLayout = activity.brightnessLayout;
                    if (brightnessLayout != null) {
                        brightnessLayout.setVisibility(View.GONE);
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
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Both panels are hidden before the picker launches.
                View brightnessLayout = activity.brightnessLayout;
                if (brightnessLayout != null) {
                    brightnessLayout.setVisibility(View.GONE);
                    View bgLayout = activity.bgLayout;
                    if (bgLayout != null) {
                        bgLayout.setVisibility(View.GONE);
                        Intent intent = new Intent("android.intent.action.PICK");
                        intent.setType("image/*");
                        // Grants both read and write URI permission for the picked image.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        // The chosen image is handled by the callback registered with
                        // pickImageLauncher, not by this listener.
                        activity.pickImageLauncher.launch(intent);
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
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                View brightnessLayout = activity.brightnessLayout;
                if (brightnessLayout != null) {
                    // Example: a shown brightness panel is hidden and the opacity panel shown; a
                    // hidden one is shown and the opacity panel hidden, so the two alternate on
                    // each click.
                    boolean isVisible = brightnessLayout.getVisibility() == View.VISIBLE;
                    if (isVisible) {
                        View brightnessLayout2 = activity.brightnessLayout;
                        if (brightnessLayout2 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                            throw null;
                        }
                        brightnessLayout2.setVisibility(View.GONE);
                        View opacityLayout = activity.opacityLayout;
                        if (opacityLayout == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                            throw null;
                        }
                        opacityLayout.setVisibility(View.VISIBLE);
                    } else {
                        View brightnessLayout3 = activity.brightnessLayout;
                        if (brightnessLayout3 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                            throw null;
                        }
                        brightnessLayout3.setVisibility(View.VISIBLE);
                        View opacityLayout2 = activity.opacityLayout;
                        if (opacityLayout2 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                            throw null;
                        }
                        opacityLayout2.setVisibility(View.GONE);
                    }
                    // After either swap the background panel is hidden.
                    View bgLayout = activity.bgLayout;
                    if (bgLayout != null) {
                        bgLayout.setVisibility(View.GONE);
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
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Both panels are hidden before the snapshot; an unset one throws outside the try,
                // so that failure is not caught.
                View brightnessLayout = activity.brightnessLayout;
                if (brightnessLayout != null) {
                    brightnessLayout.setVisibility(View.GONE);
                    View bgLayout = activity.bgLayout;
                    if (bgLayout != null) {
                        bgLayout.setVisibility(View.GONE);
                        try {
                            View layoutSaving = activity.layoutSaving;
                            if (layoutSaving == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                                throw null;
                            }
                            // The snapshot matches the layout's current width and height.
                            // createBitmap throws when either is 0, for example before layout has
                            // run, and the catch below swallows that.
                            int width = layoutSaving.getWidth();
                            View layoutSaving2 = activity.layoutSaving;
                            if (layoutSaving2 == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                                throw null;
                            }
                            // ARGB_8888 uses 4 bytes per pixel, so a 1080 by 1080 layout needs
                            // about 4.7 MB.
                            Bitmap bitmap = Bitmap.createBitmap(width, layoutSaving2.getHeight(), Bitmap.Config.ARGB_8888);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(layoutSavin\u2026 Bitmap.Config.ARGB_8888)");
                            View layoutSaving3 = activity.layoutSaving;
                            if (layoutSaving3 == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                                throw null;
                            }
                            // Drawing through a Canvas over the bitmap copies the view's current
                            // appearance into it.
                            layoutSaving3.draw(new Canvas(bitmap));
                            // The file name in the cache directory is fixed, so each save
                            // overwrites the previous file. The intent below carries no extras, so
                            // the next screen gets no path.
                            FileOutputStream fileOutputStream = new FileOutputStream(new File(activity.getCacheDir().getAbsolutePath() + "/temp_photo1.jpg"));
                            // Quality 90 out of 100; JPEG keeps no alpha channel.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                            fileOutputStream.flush();
                            // The file is flushed and closed before the next screen starts, so it
                            // is complete by then.
                            fileOutputStream.close();
                            activity.startActivity(new Intent(activity, EffectActivity.class));
                            return;
                        } catch (Exception unused) {
                            // On any failure the screen stays as it is, with both panels already
                            // hidden and no message shown.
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

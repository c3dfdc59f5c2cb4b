/*
 * Handles four kinds of button taps on PhotoOnPhotoActivity, chosen by the mode given at
 * construction. Two modes toggle the blur and opacity panels, each closing the other, so after any
 * completed tap at most one of them is visible. Another mode closes both panels and starts an
 * image pick through the activity's backgroundPickerLauncher. The last mode closes both panels,
 * renders layoutSaving to a bitmap, stores it as a JPEG in the cache and opens EffectActivity.
 */
package app.montage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import com.ixritro.babyphotomontage.EffectActivity;
import com.ixritro.babyphotomontage.PhotoOnPhotoActivity;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoOnPhotoClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Every branch reads and changes this activity's view fields directly; the listener keeps no
     * state besides the mode.
     */
    public final PhotoOnPhotoActivity activity;

    public PhotoOnPhotoClickListener(PhotoOnPhotoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PhotoOnPhotoActivity activity = this.activity;
        // mode: 0 picks a background, 1 toggles the blur panel, 2 toggles the opacity panel, otherwise saves and opens the effects screen
        switch (this.mode) {
            case 0:
                // This branch has no try, so an unset panel field propagates out of onClick.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                View opacityLayout = activity.opacityLayout;
                if (opacityLayout != null) {
                    // Panels are closed before the picker is launched, so they are already hidden
                    // when the pick screen returns.
                    opacityLayout.setVisibility(View.GONE);
                    View blurLayout = activity.blurLayout;
                    if (blurLayout != null) {
                        blurLayout.setVisibility(View.GONE);
                        Intent intent = new Intent("android.intent.action.PICK");
                        intent.setType("image/*");
                        // Grants both read and write URI permission for the picked image.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        // This method returns right after launching; it does not receive the
                        // picked image itself.
                        activity.backgroundPickerLauncher.launch(intent);
                        return;
                    }
                    // Kotlin's helper always throws UninitializedPropertyAccessException, so the
                    // throw null below is never reached; it only satisfies Java's flow analysis.
                    Intrinsics.throwUninitializedPropertyAccessException("blurLayout");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                throw null;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                View blurLayout = activity.blurLayout;
                if (blurLayout != null) {
                    // Only VISIBLE counts as shown; GONE or INVISIBLE turns into VISIBLE on this
                    // tap, and the opacity panel is closed afterwards either way.
                    boolean isVisible = blurLayout.getVisibility() == View.VISIBLE;
                    if (isVisible) {
                        View blurLayout2 = activity.blurLayout;
                        if (blurLayout2 != null) {
                            blurLayout2.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("blurLayout");
                            throw null;
                        }
                    } else {
                        View blurLayout2 = activity.blurLayout;
                        if (blurLayout2 != null) {
                            blurLayout2.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("blurLayout");
                            throw null;
                        }
                    }
                    View opacityLayout2 = activity.opacityLayout;
                    if (opacityLayout2 != null) {
                        opacityLayout2.setVisibility(View.GONE);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("blurLayout");
                throw null;
            case 2:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                View opacityLayout2 = activity.opacityLayout;
                if (opacityLayout2 != null) {
                    // Mirror of mode 1 with the roles swapped: the opacity panel toggles and the
                    // blur panel is forced closed.
                    boolean isVisible = opacityLayout2.getVisibility() == View.VISIBLE;
                    if (isVisible) {
                        View opacityLayout3 = activity.opacityLayout;
                        if (opacityLayout3 != null) {
                            opacityLayout3.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                            throw null;
                        }
                    } else {
                        View opacityLayout3 = activity.opacityLayout;
                        if (opacityLayout3 != null) {
                            opacityLayout3.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                            throw null;
                        }
                    }
                    View blurLayout2 = activity.blurLayout;
                    if (blurLayout2 != null) {
                        blurLayout2.setVisibility(View.GONE);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("blurLayout");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                View opacityLayout3 = activity.opacityLayout;
                if (opacityLayout3 != null) {
                    opacityLayout3.setVisibility(View.GONE);
                    // The two panel fields are checked outside the try, so an unset one escapes
                    // onClick rather than producing the toast.
                    View blurLayout2 = activity.blurLayout;
                    if (blurLayout2 != null) {
                        blurLayout2.setVisibility(View.GONE);
                        try {
                            View layoutSaving = activity.layoutSaving;
                            if (layoutSaving != null) {
                                // A layout not yet measured has width or height 0, and
                                // createBitmap then throws IllegalArgumentException, which the
                                // catch below reports before returning.
                                Bitmap bmp = Bitmap.createBitmap(layoutSaving.getWidth(), activity.layoutSaving.getHeight(), Bitmap.Config.ARGB_8888);
                                Intrinsics.checkNotNullExpressionValue(bmp, "createBitmap(layoutSavin\u2026 Bitmap.Config.ARGB_8888)");
                                View layoutSaving2 = activity.layoutSaving;
                                if (layoutSaving2 != null) {
                                    // Draws the current view tree of layoutSaving into the bitmap;
                                    // at ARGB_8888 a 1080 by 1080 layout takes 1080 × 1080 × 4 =
                                    // 4,665,600 bytes.
                                    layoutSaving2.draw(new Canvas(bmp));
                                    // PhotoSuitClickListener writes this same cache file name, so
                                    // each save from either screen overwrites the last one.
                                    File file = new File(activity.getCacheDir().getAbsolutePath() + "/temp_photo1.jpg");
                                    FileOutputStream outStream = new FileOutputStream(file);
                                    try {
                                        // JPEG at quality 90; the finally closes the stream even
                                        // if compress or flush throws, and the exception then
                                        // reaches the catch below.
                                        bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
                                        outStream.flush();
                                    } finally {
                                        outStream.close();
                                    }
                                    // EffectActivity starts only after the file is written and
                                    // closed; any earlier failure skips it.
                                    activity.startActivity(new Intent(activity, EffectActivity.class));
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                            throw null;
                        } catch (Exception ex) {
                            // Catches everything thrown inside the try, including a missing
                            // layoutSaving and an IOException when the cache file cannot be
                            // opened.
                            Toast.makeText(activity, "Photo could not be saved.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("blurLayout");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                    throw null;
                }
        }
    }
}

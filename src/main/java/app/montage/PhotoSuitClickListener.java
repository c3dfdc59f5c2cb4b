/*
 * Routes the taps of five PhotoSuitActivity controls through one listener, with the mode fixed at
 * construction. The panel modes act on dressLayout and brightnessLayout, toggling one while
 * closing the other or closing both, so after a completed tap at most one is visible. The image
 * mode starts a pick through pickImageLauncher. The save mode hides photo2, renders
 * layoutForSaving into a JPEG in the app cache and opens EffectActivity. It then closes both
 * panels whether or not saving succeeded.
 */
package app.montage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixritro.babyphotomontage.EffectActivity;
import com.ixritro.babyphotomontage.PhotoSuitActivity;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoSuitClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * All state read or changed lives on this activity; each branch fetches its view fields again
     * instead of caching them.
     */
    public final PhotoSuitActivity activity;

    public PhotoSuitClickListener(PhotoSuitActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // checkNotNullParameter in each branch throws if this activity reference is null, before
        // any view is touched.
        PhotoSuitActivity activity = this.activity;
        // mode: 0 hides both panels, 1 picks an image, 2 toggles the dress panel, 3 toggles the brightness panel, otherwise saves and opens the effects screen
        switch (this.mode) {
            case 0:
                // This branch only closes both panels; with no try, an unset field propagates out
                // of onClick.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                View dressLayout = activity.dressLayout;
                if (dressLayout != null) {
                    dressLayout.setVisibility(View.GONE);
                    View brightnessLayout = activity.brightnessLayout;
                    if (brightnessLayout != null) {
                        brightnessLayout.setVisibility(View.GONE);
                        return;
                    }
                    // Kotlin's helper always throws UninitializedPropertyAccessException; the
                    // throw null after it is never reached and only satisfies Java's flow checks.
                    Intrinsics.throwUninitializedPropertyAccessException("brightness_layout");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("dress_layout");
                throw null;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The picker is launched before the panels are closed; if a panel field is unset,
                // the launch has already happened when the exception escapes.
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                // Grants both read and write URI permission for the picked image.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.pickImageLauncher.launch(intent);
                View dressLayout2 = activity.dressLayout;
                if (dressLayout2 != null) {
                    dressLayout2.setVisibility(View.GONE);
                    View brightnessLayout = activity.brightnessLayout;
                    if (brightnessLayout != null) {
                        brightnessLayout.setVisibility(View.GONE);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("brightness_layout");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("dress_layout");
                throw null;
            case 2:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                View dressLayout3 = activity.dressLayout;
                if (dressLayout3 != null) {
                    // Only VISIBLE counts as shown: GONE or INVISIBLE becomes VISIBLE, and
                    // brightnessLayout is forced closed afterwards either way.
                    boolean isVisible = dressLayout3.getVisibility() == View.VISIBLE;
                    if (isVisible) {
                        View dressLayout4 = activity.dressLayout;
                        if (dressLayout4 != null) {
                            dressLayout4.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("dress_layout");
                            throw null;
                        }
                    } else {
                        View dressLayout4 = activity.dressLayout;
                        if (dressLayout4 != null) {
                            dressLayout4.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("dress_layout");
                            throw null;
                        }
                    }
                    View brightnessLayout = activity.brightnessLayout;
                    if (brightnessLayout != null) {
                        brightnessLayout.setVisibility(View.GONE);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("brightness_layout");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("dress_layout");
                throw null;
            case 3:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                View brightnessLayout = activity.brightnessLayout;
                if (brightnessLayout != null) {
                    // Same toggle with the roles swapped: brightness flips and the dress panel is
                    // closed.
                    boolean isVisible = brightnessLayout.getVisibility() == View.VISIBLE;
                    if (isVisible) {
                        View brightnessLayout2 = activity.brightnessLayout;
                        if (brightnessLayout2 != null) {
                            brightnessLayout2.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("brightness_layout");
                            throw null;
                        }
                    } else {
                        View brightnessLayout2 = activity.brightnessLayout;
                        if (brightnessLayout2 != null) {
                            brightnessLayout2.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("brightness_layout");
                            throw null;
                        }
                    }
                    View dressLayout4 = activity.dressLayout;
                    if (dressLayout4 != null) {
                        dressLayout4.setVisibility(View.GONE);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("dress_layout");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("brightness_layout");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    ImageView photo2 = activity.photo2;
                    if (photo2 != null) {
                        // photo2 is set GONE before the capture, and this branch never makes it
                        // visible again; PhotoSuitHelper.updatePhotoVisibility is the shown code
                        // that can.
                        photo2.setVisibility(View.GONE);
                        View layoutForSaving = activity.layoutForSaving;
                        // The width and height used below come from the last layout pass; hiding
                        // photo2 just above requests a new layout but does not remeasure before
                        // the capture.
                        if (layoutForSaving != null) {
                            // A layout not yet measured has width or height 0; createBitmap then
                            // throws IllegalArgumentException, reported by the catch below.
                            Bitmap bmp = Bitmap.createBitmap(layoutForSaving.getWidth(), activity.layoutForSaving.getHeight(), Bitmap.Config.ARGB_8888);
                            Intrinsics.checkNotNullExpressionValue(bmp, "createBitmap(layoutForSa\u2026 Bitmap.Config.ARGB_8888)");
                            View layoutForSaving2 = activity.layoutForSaving;
                            if (layoutForSaving2 != null) {
                                // At ARGB_8888 the bitmap holds four bytes per pixel, so a 720 by
                                // 1280 layout takes 720 × 1280 × 4 = 3,686,400 bytes.
                                layoutForSaving2.draw(new Canvas(bmp));
                                // PhotoOnPhotoClickListener uses the same cache file name, so a
                                // save from either screen replaces the other's image.
                                File file = new File(activity.getCacheDir().getAbsolutePath() + "/temp_photo1.jpg");
                                FileOutputStream outStream = new FileOutputStream(file);
                                try {
                                    // Quality 90 JPEG; the finally closes the stream even when
                                    // compress or flush throws.
                                    bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
                                    outStream.flush();
                                } finally {
                                    outStream.close();
                                }
                                // EffectActivity starts only after the file is closed, and the
                                // panels are closed below after the start call.
                                activity.startActivity(new Intent(activity, EffectActivity.class));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("layoutForSaving");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutForSaving");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("photo2");
                        throw null;
                    }
                } catch (Exception ex) {
                    // Catches unset fields and I/O errors alike; after the toast, control still
                    // falls through to close both panels.
                    Toast.makeText(activity, "Photo could not be saved.", Toast.LENGTH_SHORT).show();
                }
                // These panel steps run on both the success and failure paths and sit outside the
                // try, so an unset panel field escapes onClick.
                View dressLayout4 = activity.dressLayout;
                if (dressLayout4 != null) {
                    dressLayout4.setVisibility(View.GONE);
                    View brightnessLayout2 = activity.brightnessLayout;
                    if (brightnessLayout2 != null) {
                        brightnessLayout2.setVisibility(View.GONE);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("brightness_layout");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("dress_layout");
                throw null;
        }
    }
}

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

/**
 * One listener class serves several buttons of PhotoSuitActivity; the mode fixed at construction
 * picks the action.
 */
public final class PhotoSuitClickListener implements View.OnClickListener {
    public final int mode;
    public final PhotoSuitActivity activity;

    public PhotoSuitClickListener(PhotoSuitActivity photoSuitActivity, int i) {
        this.mode = i;
        this.activity = photoSuitActivity;
    }

    @Override
    public final void onClick(View it) {
        PhotoSuitActivity photoSuitActivity = this.activity;
        // mode: 0 hides both panels, 1 picks an image, 2 toggles the dress panel, 3 toggles the brightness panel, otherwise saves and opens the effects screen
        switch (this.mode) {
            case 0:
                int i = PhotoSuitActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(photoSuitActivity, "this$0");
                View view = photoSuitActivity.dressLayout;
                if (view != null) {
                    view.setVisibility(8);
                    View view2 = photoSuitActivity.brightnessLayout;
                    if (view2 != null) {
                        view2.setVisibility(8);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("brightness_layout");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("dress_layout");
                throw null;
            case 1:
                int i2 = PhotoSuitActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(photoSuitActivity, "this$0");
                // The picker is launched before the panels are hidden, so a null panel field
                // throws only after the picker has started.
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                // 3 grants both read (1) and write (2) URI permission for the picked image.
                intent.addFlags(3);
                photoSuitActivity.pickImageLauncher.launch(intent);
                View view3 = photoSuitActivity.dressLayout;
                if (view3 != null) {
                    view3.setVisibility(8);
                    View view4 = photoSuitActivity.brightnessLayout;
                    if (view4 != null) {
                        view4.setVisibility(8);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("brightness_layout");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("dress_layout");
                throw null;
            case 2:
                int i3 = PhotoSuitActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(photoSuitActivity, "this$0");
                View view5 = photoSuitActivity.dressLayout;
                if (view5 != null) {
                    boolean isVisible = view5.getVisibility() == View.VISIBLE;
                    if (isVisible) {
                        View view6 = photoSuitActivity.dressLayout;
                        if (view6 != null) {
                            view6.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("dress_layout");
                            throw null;
                        }
                    } else {
                        View view7 = photoSuitActivity.dressLayout;
                        if (view7 != null) {
                            view7.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("dress_layout");
                            throw null;
                        }
                    }
                    // Opening or closing the dress panel always closes the brightness panel, so
                    // these clicks never leave both open.
                    View view8 = photoSuitActivity.brightnessLayout;
                    if (view8 != null) {
                        view8.setVisibility(View.GONE);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("brightness_layout");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("dress_layout");
                throw null;
            case 3:
                int i4 = PhotoSuitActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(photoSuitActivity, "this$0");
                View view9 = photoSuitActivity.brightnessLayout;
                if (view9 != null) {
                    boolean isVisible2 = view9.getVisibility() == View.VISIBLE;
                    if (isVisible2) {
                        View view10 = photoSuitActivity.brightnessLayout;
                        if (view10 != null) {
                            view10.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("brightness_layout");
                            throw null;
                        }
                    } else {
                        View view11 = photoSuitActivity.brightnessLayout;
                        if (view11 != null) {
                            view11.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("brightness_layout");
                            throw null;
                        }
                    }
                    // Mirror of the dress case: the dress panel is closed whatever happened to the
                    // brightness panel.
                    View view12 = photoSuitActivity.dressLayout;
                    if (view12 != null) {
                        view12.setVisibility(View.GONE);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("dress_layout");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("brightness_layout");
                throw null;
            default:
                int i5 = PhotoSuitActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(photoSuitActivity, "this$0");
                try {
                    ImageView imageView = photoSuitActivity.photo2;
                    if (imageView != null) {
                        // photo2 is hidden before drawing so the capture leaves it out; nothing in
                        // this click shows it again.
                        imageView.setVisibility(8);
                        View view13 = photoSuitActivity.layoutForSaving;
                        if (view13 != null) {
                            // A layout not yet measured has width or height 0; createBitmap then
                            // throws IllegalArgumentException, reported by the catch below.
                            Bitmap bmp = Bitmap.createBitmap(view13.getWidth(), photoSuitActivity.layoutForSaving.getHeight(), Bitmap.Config.ARGB_8888);
                            Intrinsics.checkNotNullExpressionValue(bmp, "createBitmap(layoutForSa\u2026 Bitmap.Config.ARGB_8888)");
                            View view14 = photoSuitActivity.layoutForSaving;
                            if (view14 != null) {
                                view14.draw(new Canvas(bmp));
                                // PhotoOnPhotoClickListener writes the same cache name before
                                // opening EffectActivity; the newest capture from either screen
                                // replaces the file.
                                File file = new File(photoSuitActivity.getCacheDir().getAbsolutePath() + "/temp_photo1.jpg");
                                FileOutputStream outStream = new FileOutputStream(file);
                                // JPEG keeps no alpha and 90 is the quality on the 0 to 100 scale.
                                try {
                                    bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
                                    outStream.flush();
                                } finally {
                                    outStream.close();
                                }
                                photoSuitActivity.startActivity(new Intent(photoSuitActivity, EffectActivity.class));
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
                    Toast.makeText(photoSuitActivity, "Photo could not be saved.", Toast.LENGTH_SHORT).show();
                }
                // Unlike the other screens, the panels are hidden after the save attempt, whether
                // or not it succeeded, since the catch falls through to here.
                View view15 = photoSuitActivity.dressLayout;
                if (view15 != null) {
                    view15.setVisibility(8);
                    View view16 = photoSuitActivity.brightnessLayout;
                    if (view16 != null) {
                        view16.setVisibility(8);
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

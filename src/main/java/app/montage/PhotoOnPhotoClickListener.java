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

/**
 * One listener class serves several buttons of PhotoOnPhotoActivity; the mode fixed at
 * construction picks the action and never changes.
 */
public final class PhotoOnPhotoClickListener implements View.OnClickListener {
    public final int mode;
    public final PhotoOnPhotoActivity activity;

    public PhotoOnPhotoClickListener(PhotoOnPhotoActivity photoOnPhotoActivity, int i) {
        this.mode = i;
        this.activity = photoOnPhotoActivity;
    }

    @Override
    public final void onClick(View it) {
        PhotoOnPhotoActivity photoOnPhotoActivity = this.activity;
        // mode: 0 picks a background, 1 toggles the blur panel, 2 toggles the opacity panel, otherwise saves and opens the effects screen
        switch (this.mode) {
            case 0:
                int i = PhotoOnPhotoActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(photoOnPhotoActivity, "this$0");
                // Both panels are hidden before the picker opens; a null panel field ends the
                // click with an exception and no picker.
                View view = photoOnPhotoActivity.opacityLayout;
                if (view != null) {
                    view.setVisibility(8);
                    View view2 = photoOnPhotoActivity.blurLayout;
                    if (view2 != null) {
                        view2.setVisibility(8);
                        Intent intent = new Intent("android.intent.action.PICK");
                        intent.setType("image/*");
                        // 3 combines FLAG_GRANT_READ_URI_PERMISSION (1) and
                        // FLAG_GRANT_WRITE_URI_PERMISSION (2) for the picked image.
                        intent.addFlags(3);
                        photoOnPhotoActivity.backgroundPickerLauncher.launch(intent);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("blurLayout");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                throw null;
            case 1:
                int i2 = PhotoOnPhotoActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(photoOnPhotoActivity, "this$0");
                View view3 = photoOnPhotoActivity.blurLayout;
                if (view3 != null) {
                    boolean isVisible = view3.getVisibility() == View.VISIBLE;
                    if (isVisible) {
                        View view4 = photoOnPhotoActivity.blurLayout;
                        if (view4 != null) {
                            view4.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("blurLayout");
                            throw null;
                        }
                    } else {
                        View view5 = photoOnPhotoActivity.blurLayout;
                        if (view5 != null) {
                            view5.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("blurLayout");
                            throw null;
                        }
                    }
                    // Opening or closing the blur panel always closes the opacity panel, so these
                    // clicks never leave both open.
                    View view6 = photoOnPhotoActivity.opacityLayout;
                    if (view6 != null) {
                        view6.setVisibility(View.GONE);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("blurLayout");
                throw null;
            case 2:
                int i3 = PhotoOnPhotoActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(photoOnPhotoActivity, "this$0");
                View view7 = photoOnPhotoActivity.opacityLayout;
                if (view7 != null) {
                    boolean isVisible2 = view7.getVisibility() == View.VISIBLE;
                    if (isVisible2) {
                        View view8 = photoOnPhotoActivity.opacityLayout;
                        if (view8 != null) {
                            view8.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                            throw null;
                        }
                    } else {
                        View view9 = photoOnPhotoActivity.opacityLayout;
                        if (view9 != null) {
                            view9.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                            throw null;
                        }
                    }
                    // Mirror of the blur case: the blur panel is closed whatever happened to the
                    // opacity panel.
                    View view10 = photoOnPhotoActivity.blurLayout;
                    if (view10 != null) {
                        view10.setVisibility(View.GONE);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("blurLayout");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                throw null;
            default:
                int i4 = PhotoOnPhotoActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(photoOnPhotoActivity, "this$0");
                // Both panels are hidden before the capture; a null panel field throws before the
                // try, so nothing is saved.
                View view11 = photoOnPhotoActivity.opacityLayout;
                if (view11 != null) {
                    view11.setVisibility(View.GONE);
                    View view12 = photoOnPhotoActivity.blurLayout;
                    if (view12 != null) {
                        view12.setVisibility(View.GONE);
                        try {
                            View view13 = photoOnPhotoActivity.layoutSaving;
                            if (view13 != null) {
                                // A layout not yet measured has width or height 0, and
                                // createBitmap then throws IllegalArgumentException, which the
                                // catch below reports before returning.
                                Bitmap bmp = Bitmap.createBitmap(view13.getWidth(), photoOnPhotoActivity.layoutSaving.getHeight(), Bitmap.Config.ARGB_8888);
                                Intrinsics.checkNotNullExpressionValue(bmp, "createBitmap(layoutSavin\u2026 Bitmap.Config.ARGB_8888)");
                                View view14 = photoOnPhotoActivity.layoutSaving;
                                if (view14 != null) {
                                    view14.draw(new Canvas(bmp));
                                    // PhotoSuitClickListener writes the same cache name before
                                    // opening EffectActivity, so the newest capture from either
                                    // screen replaces the file.
                                    File file = new File(photoOnPhotoActivity.getCacheDir().getAbsolutePath() + "/temp_photo1.jpg");
                                    FileOutputStream outStream = new FileOutputStream(file);
                                    // JPEG keeps no alpha channel, so transparency in the capture
                                    // is lost; 90 is the quality on the 0 to 100 scale.
                                    try {
                                        bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
                                        outStream.flush();
                                    } finally {
                                        outStream.close();
                                    }
                                    photoOnPhotoActivity.startActivity(new Intent(photoOnPhotoActivity, EffectActivity.class));
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                            throw null;
                        } catch (Exception ex) {
                            Toast.makeText(photoOnPhotoActivity, "Photo could not be saved.", Toast.LENGTH_SHORT).show();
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

package app.montage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import com.ixritro.babyphotomontage.BorderActivity;
import com.ixritro.babyphotomontage.EffectActivity;
import com.ixritro.stickerview.StickerView;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves several buttons of EffectActivity; the mode fixed at construction
 * picks the action.
 */
public final class EffectClickListener implements View.OnClickListener {
    public final int mode;
    public final EffectActivity activity;

    public EffectClickListener(EffectActivity effectActivity, int i) {
        this.mode = i;
        this.activity = effectActivity;
    }

    @Override
    public final void onClick(View it) {
        EffectActivity effectActivity = this.activity;
        // mode: 0 clears the sticker selection, 1 toggles the sticker panel, 2 toggles the effect panel, otherwise saves and opens the border screen
        switch (this.mode) {
            case 0:
                int i = EffectActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(effectActivity, "this$0");
                StickerView stickerView = effectActivity.stickerView;
                if (stickerView != null) {
                    // Clearing the selection also closes the effect panel; the sticker panel is
                    // left as it is.
                    stickerView.clearSelection();
                    View view = effectActivity.effectLayout;
                    if (view != null) {
                        view.setVisibility(8);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("stickerview");
                throw null;
            case 1:
                int i2 = EffectActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(effectActivity, "this$0");
                View view2 = effectActivity.stickerLayout;
                if (view2 != null) {
                    boolean isVisible = view2.getVisibility() == View.VISIBLE;
                    if (isVisible) {
                        View view3 = effectActivity.stickerLayout;
                        if (view3 != null) {
                            view3.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("stickerLayout");
                            throw null;
                        }
                    } else {
                        View view4 = effectActivity.stickerLayout;
                        if (view4 != null) {
                            view4.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("stickerLayout");
                            throw null;
                        }
                    }
                    // Opening or closing the sticker panel always closes the effect panel, so
                    // these clicks never leave both open.
                    View view5 = effectActivity.effectLayout;
                    if (view5 != null) {
                        view5.setVisibility(View.GONE);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("stickerLayout");
                throw null;
            case 2:
                int i3 = EffectActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(effectActivity, "this$0");
                View view6 = effectActivity.effectLayout;
                if (view6 != null) {
                    boolean isVisible2 = view6.getVisibility() == View.VISIBLE;
                    if (isVisible2) {
                        View view7 = effectActivity.effectLayout;
                        if (view7 != null) {
                            view7.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                            throw null;
                        }
                    } else {
                        View view8 = effectActivity.effectLayout;
                        if (view8 != null) {
                            view8.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                            throw null;
                        }
                    }
                    // Mirror of the sticker case: the sticker panel is closed whatever happened to
                    // the effect panel.
                    View view9 = effectActivity.stickerLayout;
                    if (view9 != null) {
                        view9.setVisibility(View.GONE);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("stickerLayout");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                throw null;
            default:
                int i4 = EffectActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(effectActivity, "this$0");
                // Both panels are hidden before the capture; a null panel field throws before the
                // try, so nothing is saved.
                View view10 = effectActivity.effectLayout;
                if (view10 != null) {
                    view10.setVisibility(8);
                    View view11 = effectActivity.stickerLayout;
                    if (view11 != null) {
                        view11.setVisibility(8);
                        try {
                            StickerView stickerView2 = effectActivity.stickerView;
                            if (stickerView2 != null) {
                                // The sticker view is locked and its selection cleared before
                                // drawing, so the capture has no sticker selected; nothing here
                                // unlocks it again, even when the save fails.
                                stickerView2.setLocked(true);
                                StickerView stickerView3 = effectActivity.stickerView;
                                if (stickerView3 != null) {
                                    stickerView3.clearSelection();
                                    View view12 = effectActivity.layoutSaving;
                                    if (view12 != null) {
                                        // A layout not yet measured has width or height 0;
                                        // createBitmap then throws IllegalArgumentException, which
                                        // the catch below reports.
                                        Bitmap bmp = Bitmap.createBitmap(view12.getWidth(), effectActivity.layoutSaving.getHeight(), Bitmap.Config.ARGB_8888);
                                        Intrinsics.checkNotNullExpressionValue(bmp, "createBitmap(layoutSavin\u2026 Bitmap.Config.ARGB_8888)");
                                        View view13 = effectActivity.layoutSaving;
                                        if (view13 != null) {
                                            view13.draw(new Canvas(bmp));
                                            // A different name from temp_photo1.jpg, which
                                            // PhotoOnPhoto and PhotoSuit write before opening this
                                            // screen, so this save leaves that file untouched.
                                            File file = new File(effectActivity.getCacheDir().getAbsolutePath() + "/temp_photo2.jpg");
                                            FileOutputStream outStream = new FileOutputStream(file);
                                            // JPEG keeps no alpha and 90 is the quality on the 0
                                            // to 100 scale; the file is truncated and rewritten on
                                            // every save.
                                            try {
                                                bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
                                                outStream.flush();
                                            } finally {
                                                outStream.close();
                                            }
                                            effectActivity.startActivity(new Intent(effectActivity, BorderActivity.class));
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("stickerview");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("stickerview");
                            throw null;
                        } catch (Exception ex) {
                            Toast.makeText(effectActivity, "Photo could not be saved.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("stickerLayout");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                    throw null;
                }
        }
    }
}

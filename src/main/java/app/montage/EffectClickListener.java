/*
 * Routes the clicks of four EffectActivity controls through one listener, with the mode fixed at
 * construction. Three modes only change the visibility of the activity's stickerLayout and
 * effectLayout, and after any completed tap at most one of those two panels is visible. The last
 * mode hides both panels and renders the layoutSaving view into a bitmap. It writes that bitmap as
 * a JPEG into the app cache and then starts BorderActivity. View fields are read straight from the
 * activity, and an unset one raises Kotlin's UninitializedPropertyAccessException, which only the
 * saving steps inside the try turn into a toast.
 */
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

public final class EffectClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Shared by every mode; the listener reads and changes this activity's view fields rather than
     * holding its own state.
     */
    public final EffectActivity activity;

    public EffectClickListener(EffectActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The local copy is used by every branch; checkNotNullParameter on it throws if the
        // activity reference is null.
        EffectActivity activity = this.activity;
        // mode: 0 clears the sticker selection, 1 toggles the sticker panel, 2 toggles the effect panel, otherwise saves and opens the border screen
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // This branch has no try block, so an unset stickerView or effectLayout propagates
                // out of onClick.
                StickerView stickerView = activity.stickerView;
                if (stickerView != null) {
                    stickerView.clearSelection();
                    View effectLayout = activity.effectLayout;
                    if (effectLayout != null) {
                        effectLayout.setVisibility(View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                        throw null;
                    }
                }
                // Kotlin's helper always throws UninitializedPropertyAccessException naming the
                // property; the throw null after it is never reached and only satisfies Java's
                // flow checks.
                Intrinsics.throwUninitializedPropertyAccessException("stickerview");
                throw null;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                View stickerLayout = activity.stickerLayout;
                if (stickerLayout != null) {
                    // Only VISIBLE counts as showing: a panel that is GONE or INVISIBLE becomes
                    // VISIBLE on this tap.
                    boolean isVisible = stickerLayout.getVisibility() == View.VISIBLE;
                    if (isVisible) {
                        View stickerLayout2 = activity.stickerLayout;
                        if (stickerLayout2 != null) {
                            stickerLayout2.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("stickerLayout");
                            throw null;
                        }
                    } else {
                        View stickerLayout2 = activity.stickerLayout;
                        if (stickerLayout2 != null) {
                            stickerLayout2.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("stickerLayout");
                            throw null;
                        }
                    }
                    // Hiding the effect panel after the toggle keeps the two panels from being
                    // open at once; the mode 2 branch mirrors this for the sticker panel.
                    View effectLayout = activity.effectLayout;
                    if (effectLayout != null) {
                        effectLayout.setVisibility(View.GONE);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("stickerLayout");
                throw null;
            case 2:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                View effectLayout = activity.effectLayout;
                if (effectLayout != null) {
                    // Same toggle rule as mode 1, applied to effectLayout.
                    boolean isVisible = effectLayout.getVisibility() == View.VISIBLE;
                    if (isVisible) {
                        View effectLayout2 = activity.effectLayout;
                        if (effectLayout2 != null) {
                            effectLayout2.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                            throw null;
                        }
                    } else {
                        View effectLayout2 = activity.effectLayout;
                        if (effectLayout2 != null) {
                            effectLayout2.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                            throw null;
                        }
                    }
                    View stickerLayout2 = activity.stickerLayout;
                    if (stickerLayout2 != null) {
                        stickerLayout2.setVisibility(View.GONE);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("stickerLayout");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Both panels are hidden before the try block, so an unset panel field escapes
                // onClick instead of producing the toast.
                View effectLayout2 = activity.effectLayout;
                if (effectLayout2 != null) {
                    effectLayout2.setVisibility(View.GONE);
                    View stickerLayout2 = activity.stickerLayout;
                    if (stickerLayout2 != null) {
                        stickerLayout2.setVisibility(View.GONE);
                        try {
                            StickerView stickerView2 = activity.stickerView;
                            if (stickerView2 != null) {
                                // Locking and clearing the selection happen before the draw below,
                                // so the snapshot is taken of the sticker view in that state;
                                // nothing in this listener unlocks it afterwards.
                                stickerView2.setLocked(true);
                                StickerView stickerView3 = activity.stickerView;
                                if (stickerView3 != null) {
                                    stickerView3.clearSelection();
                                    View layoutSaving = activity.layoutSaving;
                                    // layoutSaving is the view captured as the saved image; its
                                    // current size, not the screen's, sets the bitmap size.
                                    if (layoutSaving != null) {
                                        // A layout not yet measured has width or height 0;
                                        // createBitmap then throws IllegalArgumentException, which
                                        // the catch below reports.
                                        Bitmap bmp = Bitmap.createBitmap(layoutSaving.getWidth(), activity.layoutSaving.getHeight(), Bitmap.Config.ARGB_8888);
                                        Intrinsics.checkNotNullExpressionValue(bmp, "createBitmap(layoutSavin\u2026 Bitmap.Config.ARGB_8888)");
                                        View layoutSaving2 = activity.layoutSaving;
                                        if (layoutSaving2 != null) {
                                            // Drawing onto a Canvas over bmp fills the ARGB_8888
                                            // bitmap at four bytes per pixel, so a 1080 by 1920
                                            // layout takes 1080 × 1920 × 4 = 8,294,400 bytes.
                                            layoutSaving2.draw(new Canvas(bmp));
                                            // The fixed name under getCacheDir means each save
                                            // overwrites the previous temp_photo2.jpg.
                                            File file = new File(activity.getCacheDir().getAbsolutePath() + "/temp_photo2.jpg");
                                            FileOutputStream outStream = new FileOutputStream(file);
                                            try {
                                                // Quality 90 on JPEG's 0 to 100 scale; the finally
                                                // closes the stream even when compress or flush
                                                // throws.
                                                bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
                                                outStream.flush();
                                            } finally {
                                                outStream.close();
                                            }
                                            // The screen change happens only on this success path,
                                            // after the file is written and closed; on failure the
                                            // user stays on the effect screen with both panels
                                            // closed.
                                            activity.startActivity(new Intent(activity, BorderActivity.class));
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
                            // Any exception inside the try, including an IOException from opening
                            // the file, ends here, so BorderActivity is not started.
                            Toast.makeText(activity, "Photo could not be saved.", Toast.LENGTH_SHORT).show();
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

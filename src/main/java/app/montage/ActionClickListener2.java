/*
 * Handles a tap on an item in one of the image option lists, with type choosing what the tap does.
 * Types 0, 2 and 4 put the chosen frame, border or dress resource straight onto a view of the open
 * screen. Types 1 and 3 open the next screen with the chosen id and close the current one. Type 5
 * passes a background id to the effect adapter's navigator, and every other type adds the item as
 * a sticker. Most branches read the screen from the adapter's data field and the resource ids from
 * its content array, getImages() or resourceIds.
 */
package app.montage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritro.babyphotomontage.BgActivity2;
import com.ixritro.babyphotomontage.DressActivity;
import com.ixritro.babyphotomontage.EffectActivity;
import com.ixritro.babyphotomontage.PhotoSuitActivity;
import com.ixritro.babyphotomontage.R;
import com.ixritro.babyphotomontage.SinglePhotoMixActivity;
import com.ixritro.stickerview.StickerView;

import sticker.DrawableSticker;

/**
 * Click handler shared by the image option lists; {@code type} selects which list the
 * clicked item belongs to and {@code position} is the clicked item.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 frame, 1 background, 2 border, 3 dress, 4 dress change, 5
     * effect background, and any other value, negative ones included, the sticker branch.
     */
    public final int type;
    /**
     * Index into the adapter's id array for the tapped item; in branches 2 and 5, position 0 means
     * the default resource rather than an array entry.
     */
    public final int position;
    /**
     * Cast in onClick to ImageOptionAdapter for types 0 to 4 and to EffectAdapter for the others,
     * so the adapter passed must match type.
     */
    public final RecyclerView.Adapter<?> adapter;

    /**
     * Stores the same three fields as the other constructor, which only takes its first two
     * arguments in the opposite order.
     */
    public ActionClickListener2(int position, RecyclerView.Adapter<?> adapter, int type) {
        this.type = type;
        this.position = position;
        this.adapter = adapter;
    }

    public ActionClickListener2(RecyclerView.Adapter<?> adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Default resource used when position is 0 in the border and effect branches.
        int resId = R.drawable.transparent_300x450;
        switch (type) {
            case 0: {
                // Frame picked: apply it blurred and reset the blur seek bar.
                ImageOptionAdapter optionAdapter = (ImageOptionAdapter) adapter;
                // For this list, the adapter's data field holds the panel object that reaches the
                // activity, and content holds the Integer[] of frame ids.
                OpacityPanel holder = (OpacityPanel) optionAdapter.data;
                int frameId = ((Integer[]) optionAdapter.content)[position];
                SinglePhotoMixActivity activity = holder.activity;
                try {
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), frameId);
                    // The undecoded frame is kept on the activity so later blur changes can start
                    // again from it instead of from an already blurred copy.
                    activity.frameBitmap = bitmap;
                    View frame = activity.frame;
                    Bitmap blurred = AppHelper.blurBitmap(activity, activity.frameBitmap, 5.0F);
                    frame.setBackground(new BitmapDrawable(blurred));
                    // Sets the blur bar to 5 to match the radius of 5 just applied.
                    activity.blurSeekbar.setProgress(5);
                } catch (Exception e) {
                }
                return;
            }
            case 1: {
                // Background picked: show the ad first if one is loaded, otherwise open the editor.
                ImageOptionAdapter optionAdapter = (ImageOptionAdapter) adapter;
                BgActivityHolder holder = (BgActivityHolder) optionAdapter.data;
                // Unlike the frame and border branches, the id comes from getImages() instead of
                // the content array.
                int bgId = optionAdapter.getImages()[position];
                BgActivity2 activity = holder.activity;
                try {
                    // The ad is stored here by ActivityCallbackAdapter with kind 0 and set to null
                    // on a failed load, so without a ready ad the editor opens at once.
                    if (activity.interstitialAd != null) {
                        BgActivity2.showInterstitialAndOpen(activity, bgId);
                    } else {
                        Intent intent = new Intent(activity, SinglePhotoMixActivity.class);
                        intent.putExtra("bg_id", bgId);
                        activity.startActivity(intent);
                        // Finishing removes the background list from the back stack, so Back from
                        // the editor does not return to it.
                        activity.finish();
                    }
                } catch (Exception e) {
                }
                return;
            }
            case 2: {
                // Border picked; the first item clears the border.
                ImageOptionAdapter optionAdapter = (ImageOptionAdapter) adapter;
                BorderActivityHolder holder = (BorderActivityHolder) optionAdapter.data;
                // Position 0 keeps the default resId, so the first item sets the default
                // background on the border view. For example, position 3 uses content[3].
                if (position != 0) {
                    resId = ((Integer[]) optionAdapter.content)[position];
                }
                try {
                    View border = holder.activity.borderView;
                    border.setBackgroundResource(resId);
                } catch (Exception e) {
                }
                return;
            }
            case 3: {
                // Dress picked: open the photo suit screen with it.
                ImageOptionAdapter optionAdapter = (ImageOptionAdapter) adapter;
                DressContextHolder holder = (DressContextHolder) optionAdapter.data;
                int dressId = optionAdapter.getImages()[position];
                DressActivity activity = holder.activity;
                try {
                    Intent intent = new Intent(activity, PhotoSuitActivity.class);
                    intent.putExtra("dress_id", dressId);
                    activity.startActivity(intent);
                    // The dress list is closed once the photo suit screen is started, as in the
                    // background branch.
                    activity.finish();
                } catch (Exception e) {
                }
                return;
            }
            case 4: {
                // Dress changed inside the photo suit screen.
                ImageOptionAdapter optionAdapter = (ImageOptionAdapter) adapter;
                PhotoSuitHelper holder = (PhotoSuitHelper) optionAdapter.data;
                // Here content holds the dress ids, and the new one replaces the dress view's
                // background.
                int dressId = ((Integer[]) optionAdapter.content)[position];
                try {
                    View dress = holder.activity.dress;
                    dress.setBackgroundResource(dressId);
                } catch (Exception e) {
                }
                return;
            }
            case 5: {
                EffectAdapter effectAdapter = (EffectAdapter) adapter;
                // Example: position 0 sends the default resId, and position 2 sends
                // resourceIds[2]. Applying the id is left entirely to the navigator.
                int selectedId = position != 0 ? effectAdapter.resourceIds[position].intValue() : resId;
                effectAdapter.navigator.applyBackground(selectedId);
                return;
            }
            default: {
                // Sticker picked: add it and close the sticker list.
                EffectAdapter effectAdapter = (EffectAdapter) adapter;
                // The sticker id comes from the same resourceIds array as the effect branch, but
                // position 0 is used as a normal item here.
                int stickerId = effectAdapter.resourceIds[position];
                EffectActivity activity = effectAdapter.navigator.activity;
                try {
                    StickerView stickerview = activity.stickerView;
                    Drawable drawable = ContextCompat.getDrawable(activity, stickerId);
                    // The drawable is wrapped in a DrawableSticker so the sticker view can place
                    // it.
                    stickerview.addSticker(new DrawableSticker(drawable));
                    View stickerLayout = activity.stickerLayout;
                    // The sticker list is hidden after each pick, so only one sticker is added per
                    // opening of the list.
                    stickerLayout.setVisibility(View.GONE);
                } catch (Exception e) {
                }
                return;
            }
        }
    }
}

/*
 * Drives the photo-mix journey end to end under Robolectric. It goes from the main menu through
 * the background grid and an interstitial's loading dialog, into the editor. There it swaps the
 * background, picks and crops a photo, drags it and moves every adjustment bar, then presses Next
 * and inspects the JPEG that was written. TestHost.start must run before any activity so the media
 * provider and server are in place. The helpers build intents' targets, fake a picked photo and
 * compare colours loosely, since JPEG encoding and bitmap sampling shift channel values.
 */
package com.ixritro.babyphotomontage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** J7 Photo Mix: main menu → background list → (interstitial) → mix editor → Effects. */
@RunWith(RobolectricTestRunner.class)
public class PhotoMixTest {

    /**
     * Asserts that the intent names the expected class before building, so a wrong navigation
     * fails here instead of silently building another activity; setup() runs create, start and
     * resume.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A picked photo: a JPEG of one colour behind a media provider content URI. */
    static Uri pickedPhoto(int color) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ContentValues values = new ContentValues();
        // The nanoTime suffix keeps display names distinct when the test inserts more than one
        // picked photo.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "picked" + System.nanoTime() + ".jpg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A plain 200x300 colour at JPEG quality 95 decodes close enough to pass near's tolerance.
        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return uri;
    }

    /**
     * Every channel must differ by less than 12 and alpha is ignored: rgb(40,90,200) against
     * rgb(45,88,207) passes with gaps 5, 2 and 7, while a red gap of 12 fails.
     */
    static boolean near(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) < 12 && Math.abs(Color.green(a) - Color.green(b)) < 12
                && Math.abs(Color.blue(a) - Color.blue(b)) < 12;
    }

    static int centre(Drawable drawable) {
        // The cast throws ClassCastException unless the frame background and photo are
        // BitmapDrawables.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void photoMix() throws Exception {
        TestHost.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.photo_mix_btn).performClick();
        BgActivity2 list = open(BgActivity2.class, shadowOf(main).getNextStartedActivity());
        // Gives background loading, such as the ad and the grid's data, three 50 ms rounds to
        // finish.
        TestHost.settle(100);
        RecyclerView grid = list.findViewById(R.id.bgRecyclerview);
        assertEquals(10, grid.getAdapter().getItemCount());
        assertTrue(list.interstitialAd != null);
        // Position 2 is the third entry, so the editor is expected to get R.drawable.bg_03.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(list.loading_ad_Dialog.isShowing());
        // Advancing the main looper by 2500 ms runs the dialog's delayed step: the ad is shown and
        // cleared, the dialog is dismissed and the list finishes.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertTrue(list.interstitialAd == null && !list.loading_ad_Dialog.isShowing() && list.isFinishing());
        Intent editorIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(R.drawable.bg_03, editorIntent.getIntExtra("bg_id", 0));

        SinglePhotoMixActivity mix = open(SinglePhotoMixActivity.class, editorIntent);
        // Pixel (5,5) of the resource serves as the reference, so this check holds only while that
        // image's corner and the frame's centre are near in colour.
        int bg3 = BitmapFactory.decodeResource(mix.getResources(), R.drawable.bg_03).getPixel(5, 5);
        assertTrue(near(bg3, centre(mix.frame.getBackground())));
        // Another background from the strip.
        mix.findViewById(R.id.bgBtn).performClick();
        // settle(0) still sleeps and idles once, which lets the strip bind its holders.
        TestHost.settle(0);
        RecyclerView strip = mix.findViewById(R.id.bgRecyclerview);
        // Position 1 of the strip corresponds to bg_02.
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        int bg2 = BitmapFactory.decodeResource(mix.getResources(), R.drawable.bg_02).getPixel(5, 5);
        assertTrue(near(bg2, centre(mix.frame.getBackground())));

        // Pick a photo, crop it.
        mix.findViewById(R.id.photoBtn).performClick();
        ShadowActivity shadow = shadowOf(mix);
        // receiveResult hands the content URI to the editor's onActivityResult, which must then
        // start the crop for result.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        int photoColor = Color.rgb(40, 90, 200);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pickedPhoto(photoColor)));
        Intent cropIntent = shadow.getNextStartedActivityForResult().intent;
        CropActivity crop = open(CropActivity.class, cropIntent);
        crop.findViewById(R.id.doneBtn).performClick();
        assertTrue(crop.isFinishing());
        // The crop result carries null data, so the editor has to load the cropped image itself
        // rather than from the result intent.
        shadow.receiveResult(cropIntent, Activity.RESULT_OK, null);
        assertTrue(near(photoColor, centre(mix.photo.getDrawable())));

        // Drag the photo 60 right and 40 down.
        touch(mix.frame, MotionEvent.ACTION_DOWN, 100, 100);
        touch(mix.frame, MotionEvent.ACTION_MOVE, 160, 140);
        touch(mix.frame, MotionEvent.ACTION_UP, 160, 140);

        // Each bar changes the picture.
        mix.findViewById(R.id.adjustBtn).performClick();
        assertEquals(View.VISIBLE, mix.brightnessLayout.getVisibility());
        // Each bar is raised by 20 and the photo's centre pixel must change; a step that leaves
        // that pixel identical fails the test.
        for (SeekBar bar : new SeekBar[] {mix.brightSeekbar, mix.contrastSeekbar, mix.saturationSeekbar}) {
            int before = centre(mix.photo.getDrawable());
            bar.setProgress(bar.getProgress() + 20);
            assertNotEquals(before, centre(mix.photo.getDrawable()));
        }
        float alpha = mix.photo.getAlpha();
        mix.opacitySeekbar.setProgress(70);
        // The alpha has to move by more than 0.01 after opacity is set to 70.
        assertNotEquals(alpha, mix.photo.getAlpha(), 0.01f);
        Drawable background = mix.frame.getBackground();
        mix.blurSeekbar.setProgress(20);
        // assertNotSame compares identity, so blur must install a new background drawable rather
        // than redraw the old one.
        assertNotSame(background, mix.frame.getBackground());

        // Deleting the file first ensures decodeFile reads only what Next writes.
        File saved = new File(mix.getCacheDir(), "temp_photo1.jpg");
        saved.delete();
        mix.findViewById(R.id.nextBtn).performClick();
        assertEquals(EffectActivity.class.getName(), shadowOf(mix).getNextStartedActivity().getComponent().getClassName());
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        int w = mix.photoBitmap.getWidth(), h = mix.photoBitmap.getHeight();
        // The photo moved with the drag: its old top-left corner shows the background,
        // its new place shows the photo.
        assertTrue(near(bg2, picture.getPixel(30, 20)));
        // The point checked is the centre of the moved photo; for a 200x300 photoBitmap it would
        // be (160,190).
        assertTrue(!near(bg2, picture.getPixel(60 + w / 2, 40 + h / 2)));
    }
}

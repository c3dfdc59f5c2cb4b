/*
 * Robolectric tests that drive the photo pipeline screen by screen: a pick answered with a
 * media-store JPEG, then crop, Photo Suit or Photo on Photo, effects and stickers, and border and
 * text. The screens pass pictures on through cache files: temp.jpg, then temp2.jpg,
 * temp_photo1.jpg and temp_photo2.jpg. Later tests therefore write the file a screen reads and
 * open that screen alone. The helpers build JPEGs, touch events and clicks, render views into
 * bitmaps and compare colours channel by channel with a tolerance for JPEG loss.
 */
package com.ixritro.babyphotomontage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.*;

import app.montage.AppHelper;
import sticker.DrawableSticker;

/** J4-J6, J8-J11: a gallery photo through crop, Photo Suit or Photo on Photo, effects, border and text. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditTest {
    /**
     * Short names for the action codes passed to touch.
     */
    static final int DOWN = MotionEvent.ACTION_DOWN, MOVE = MotionEvent.ACTION_MOVE, UP = MotionEvent.ACTION_UP;

    @Before
    public void setUp() throws Exception {
        TestHost.start();
    }

    /** Left half red, right half blue (w x h), or all green. */
    static void jpeg(OutputStream out, int w, int h, boolean green) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // The whole picture is filled first, then only the left half is clipped and filled. For
        // 200×300 the split is at x=100.
        canvas.drawColor(green ? Color.GREEN : Color.BLUE);
        canvas.clipRect(0, 0, w / 2, h);
        canvas.drawColor(green ? Color.GREEN : Color.RED);
        // JPEG is lossy, so pixel checks on decoded files go through assertColor.
        bmp.compress(Bitmap.CompressFormat.JPEG, 95, out);
        // The stream is closed here, so each caller passes a fresh one.
        out.close();
    }

    static File cache(String name) {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    }

    static void answer(Activity activity, Intent data) {
        // receiveResult must get the very intent that was started for result.
        // getNextStartedActivityForResult removes it, so each answer uses up one pending request.
        // Idling then runs the screen's result handling.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        ShadowLooper.idleMainLooper();
    }

    /** Answers the pick with a gallery JPEG (media provider URI), presses Done in the Crop opened, returns its result. */
    static void pickAndCrop(Activity activity) throws Exception {
        // Peek rather than get, so answer can still take this pick request.
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).peekNextStartedActivityForResult().intent.getAction());
        ContentResolver resolver = activity.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "picked.jpg");
        // Inserting into the media store yields a content URI like one from a real gallery pick.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        jpeg(resolver.openOutputStream(uri), 200, 300, false);
        answer(activity, new Intent().setData(uri));
        // The answered pick is expected to start CropActivity for result.
        Intent crop = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        click(open(CropActivity.class, crop), R.id.doneBtn);
        // The crop result comes back with no data, so the calling screen must read the crop from
        // its cache file.
        answer(activity, null);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static Bitmap draw(View view) {
        // Uses the view's current laid-out size; a view of zero width or height makes createBitmap
        // throw.
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bmp));
        return bmp;
    }

    static Bitmap shown(ImageView view) {
        // Assumes the ImageView holds a BitmapDrawable; any other drawable throws
        // ClassCastException.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** The same colour within JPEG tolerance. */
    static void assertColor(int expected, int actual) {
        // Checks blue, green, red and alpha in turn (shifts 0, 8, 16 and 24), each within 40 of
        // the expected value. A failure message shows the actual colour in hex.
        for (int shift = 0; shift <= 24; shift += 8) {
            assertEquals(Integer.toHexString(actual), expected >>> shift & 0xff, actual >>> shift & 0xff, 40);
        }
    }

    /** One touch event of one or two pointers (x, y pairs). */
    static void touch(View view, int action, float... xy) {
        // Floats come in x,y pairs, so four floats give two pointers, with ids 0 and 1.
        int n = xy.length / 2;
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // (n - 1) << 8 fills the pointer-index bits. With two pointers, POINTER_DOWN and
        // POINTER_UP therefore refer to the second finger. All timestamps are 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action | (n - 1 << 8), n, new int[] {0, 1}, coords, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Down at the first point, move to and up at the last. */
    static void drag(View view, float... xy) {
        // One MOVE goes straight to the end point. With only two floats, DOWN and UP share one
        // point, so the call is a tap.
        touch(view, DOWN, xy[0], xy[1]);
        touch(view, MOVE, xy[xy.length - 2], xy[xy.length - 1]);
        touch(view, UP, xy[xy.length - 2], xy[xy.length - 1]);
    }

    static float value(Matrix matrix, int index) {
        float[] v = new float[9];
        // The index is a Matrix constant such as MTRANS_X into the nine row-major values.
        matrix.getValues(v);
        return v[index];
    }

    static void clickItem(RecyclerView list, int position) {
        // The list is measured at 1000 px wide with an unspecified height, then laid out, so the
        // holder for the position exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void photoSuit() throws Exception {
        DressActivity dresses = open(DressActivity.class, null);
        // Position 1 of the dress list is expected to send dress_02 as dress_id.
        clickItem(dresses.findViewById(R.id.frameRecyclerView), 1);
        Intent suitIntent = shadowOf(dresses).getNextStartedActivity();
        assertEquals(R.drawable.dress_02, suitIntent.getIntExtra("dress_id", 0));
        PhotoSuitActivity suit = open(PhotoSuitActivity.class, suitIntent);

        click(suit, R.id.photobtn);
        pickAndCrop(suit);
        Bitmap photo = shown(suit.photo);
        // The photo is a third of AppHelper.maxSize wide. Pixel (0,0) is fully transparent, while
        // (25,60) still shows the red left half.
        assertEquals(AppHelper.maxSize / 3, photo.getWidth());
        assertEquals(0, photo.getPixel(0, 0));
        assertColor(Color.RED, photo.getPixel(25, 60));
        // photo2 is expected to get a bitmap of the same width.
        assertEquals(photo.getWidth(), shown(suit.photo2).getWidth());

        // Snapshot taken before dress 2 is chosen, to prove the choice changes what gets saved.
        Bitmap before = draw(suit.layoutForSaving);
        click(suit, R.id.dressbtn);
        clickItem(suit.dressRecyclerView, 2);
        assertFalse(before.sameAs(draw(suit.layoutForSaving)));
        // sameAs of a bitmap with itself is true, so each bar change must show new pixels in a
        // different bitmap, not edit the old one in place.
        for (SeekBar bar : new SeekBar[] {suit.brightnessSeekBar, suit.contrastSeekBar, suit.saturSeekbar}) {
            Bitmap was = shown(suit.photo);
            bar.setProgress(bar.getProgress() + 10);
            assertFalse(was.sameAs(shown(suit.photo)));
        }
        // The drag moves by (30,20). A translate X of 30 afterwards means the matrix started with
        // no x offset.
        drag(suit.photo, 10, 10, 40, 30);
        assertEquals(30f, value(suit.photo.getImageMatrix(), Matrix.MTRANS_X), 0.01f);
        // The fingers start 100 px apart (100 to 200), and the second finger moves to 300, so the
        // spread doubles and the scale becomes 2.
        touch(suit.photo, DOWN, 100, 100);
        touch(suit.photo, MotionEvent.ACTION_POINTER_DOWN, 100, 100, 200, 100);
        touch(suit.photo, MOVE, 100, 100, 300, 100);
        assertEquals(2f, value(suit.photo.getImageMatrix(), Matrix.MSCALE_X), 0.01f);

        // OK writes temp_photo1.jpg and then starts EffectActivity.
        click(suit, R.id.okbtn);
        assertTrue(cache("temp_photo1.jpg").length() > 0);
        assertEquals(EffectActivity.class.getName(), next(suit));
    }

    @Test
    public void crop() throws Exception {
        // Opened with no intent, CropActivity reads temp.jpg from the cache.
        jpeg(new FileOutputStream(cache("temp.jpg")), 200, 300, false);
        CropActivity crop = open(CropActivity.class, null);
        // At (10,10) the photo's red left half shows.
        assertColor(Color.RED, draw(crop.layoutForSaving).getPixel(10, 10));
        drag(crop.photoView, 0, 0, 50, 0);
        Bitmap moved = draw(crop.layoutForSaving);
        // Black shows where the photo left, and red now starts 50 px further right.
        assertColor(Color.BLACK, moved.getPixel(10, 10));
        assertColor(Color.RED, moved.getPixel(60, 10));
        // Fingers 100 px apart going to 200 px and a quarter turn: twice the size, rotated 90 degrees.
        touch(crop.photoView, DOWN, 100, 100);
        // touch gives this event pointer index 1, so the second finger goes down at (200,100).
        touch(crop.photoView, MotionEvent.ACTION_POINTER_DOWN, 100, 100, 200, 100);
        // The vector between the fingers turns from (100,0) to (0,200): a quarter turn at double
        // the length.
        touch(crop.photoView, MOVE, 100, 100, 100, 300);
        touch(crop.photoView, MotionEvent.ACTION_POINTER_UP, 100, 100, 100, 300);
        // A scale of 2 and a 90° turn give the matrix [0 -2; 2 0], so MSKEW_X = -2·sin 90° = -2.
        assertEquals(-2f, value(crop.photoView.getImageMatrix(), Matrix.MSKEW_X), 0.01f);

        // The on-screen result is compared with the saved file along the diagonal, every 40 px
        // from 10.
        Bitmap placed = draw(crop.layoutForSaving);
        click(crop, R.id.doneBtn);
        // Done writes temp2.jpg, which the pick-and-crop callers read.
        Bitmap saved = BitmapFactory.decodeFile(cache("temp2.jpg").getPath());
        for (int i = 10; i < placed.getWidth(); i += 40) {
            assertColor(placed.getPixel(i, i), saved.getPixel(i, i));
        }
        // The crop screen returns RESULT_OK and finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void photoOnPhoto() throws Exception {
        PhotoOnPhotoActivity pop = open(PhotoOnPhotoActivity.class, null);
        click(pop, R.id.photoBtn);
        pickAndCrop(pop);
        // Through the blur: a 0.4 copy (Robolectric's RenderScript leaves the pixels unblurred).
        Drawable background = pop.backgroundView.getBackground();
        int cropWidth = BitmapFactory.decodeFile(cache("temp2.jpg").getPath()).getWidth();
        // The background bitmap is 0.4 times the crop width, rounded; a 200-wide crop would give
        // 80.
        assertEquals(Math.round(0.4 * cropWidth), ((BitmapDrawable) background).getBitmap().getWidth());
        Bitmap glow = shown(pop.photoView);
        // The foreground photo is transparent at its corner and red at (50,100) in its left half.
        assertEquals(0, glow.getPixel(0, 0));
        assertColor(Color.RED, glow.getPixel(50, 100));

        click(pop, R.id.blurBtn);
        pop.blurSeekBar.setProgress(2);
        // A new blur level is expected to replace the background drawable object.
        assertNotSame(background, pop.backgroundView.getBackground());
        click(pop, R.id.opacityBtn);
        pop.opacitySeekBar.setProgress(75);
        assertEquals(1f, pop.photoView.getAlpha(), 0.01f);
        // Next writes temp_photo1.jpg and then starts EffectActivity.
        click(pop, R.id.nextBtn);
        assertTrue(cache("temp_photo1.jpg").length() > 0);
        assertEquals(EffectActivity.class.getName(), next(pop));
    }

    @Test
    public void effects() throws Exception {
        // An all-green 300×450 picture as EffectActivity's input; its centre is (150,225).
        jpeg(new FileOutputStream(cache("temp_photo1.jpg")), 300, 450, true);
        EffectActivity effects = open(EffectActivity.class, null);
        assertColor(Color.GREEN, draw(effects.layoutSaving).getPixel(150, 225));
        click(effects, R.id.effectBtn);
        clickItem(effects.effectRecyclerView, 1);
        // Effect 1 is expected to recolour the centre; effect 0 below restores plain green.
        assertColor(0xff5aae09, draw(effects.layoutSaving).getPixel(150, 225));
        clickItem(effects.effectRecyclerView, 0);
        assertColor(Color.GREEN, draw(effects.layoutSaving).getPixel(150, 225));

        // st_02 lands centred, 150 px wide: (75,150)-(225,300).
        click(effects, R.id.stickerBtn);
        clickItem(effects.stickerRecyclerView, 1);
        View view = effects.stickerView;
        assertColor(0xffc4e522, draw(view).getPixel(150, 225));
        // StickerView's selected field, read by reflection; the same object is checked after each
        // gesture.
        DrawableSticker sticker = ReflectionHelpers.getField(view, "selected");
        drag(view, 150, 225, 150, 265);
        // The drag moves the sticker down 40 px, so its top edge goes from 150 to 190 and its
        // centre to (150,265).
        assertEquals(190f, value(sticker.matrix, Matrix.MTRANS_Y), 0.5f);
        // The scale icon (right-bottom, 225,340) turned a quarter round the centre (150,265), 1.5 times as far.
        drag(view, 225, 340, 37.5f, 377.5f);
        // The icon at (225,340) lies (75,75) from the centre. A quarter turn gives (-75,75), and
        // 1.5 times that, (-112.5,112.5), lands at (37.5,377.5). The resulting MSKEW_X is -sin 90°
        // × 1.5 × the earlier scale of 150/64.
        assertEquals(-1.5f * 150 / 64, value(sticker.matrix, Matrix.MSKEW_X), 0.01f);
        // Now the flip icon is at the right-bottom, the delete icon at the right-top.
        drag(view, 262.5f, 377.5f);
        // The sticker's right-top corner, at (75,-75) from the centre, turned a quarter and scaled
        // 1.5 lands at (262.5,377.5). The tap there flips the sticker.
        assertTrue(sticker.flipped);
        drag(view, 262.5f, 152.5f);
        // The left-top corner likewise lands at (262.5,152.5). Tapping it deletes the sticker,
        // leaving a transparent pixel at the old centre.
        assertEquals(0, draw(view).getPixel(150, 265));

        // A new sticker is selected: its frame is on screen, not in the saved picture.
        click(effects, R.id.stickerBtn);
        clickItem(effects.stickerRecyclerView, 0);
        // The white at (150,150) belongs to the new sticker's selection frame drawn on screen.
        assertColor(Color.WHITE, draw(effects.layoutSaving).getPixel(150, 150));
        click(effects, R.id.nextBtn);
        Bitmap saved = BitmapFactory.decodeFile(cache("temp_photo2.jpg").getPath());
        // The saved JPEG is green at (150,150), so the frame is left out when saving, while
        // (150,225) still shows the sticker itself.
        assertColor(Color.GREEN, saved.getPixel(150, 150));
        assertColor(0xffe52222, saved.getPixel(150, 225));
        assertEquals(BorderActivity.class.getName(), next(effects));
    }

    @Test
    public void borderAndText() throws Exception {
        // An all-green picture as BorderActivity's input.
        jpeg(new FileOutputStream(cache("temp_photo2.jpg")), 300, 450, true);
        BorderActivity border = open(BorderActivity.class, null);
        assertColor(Color.GREEN, draw(border.layoutForSaving).getPixel(1, 1));
        click(border, R.id.bordersBtn);
        clickItem(border.borderRecyclerView, 1);
        // Border 1 is expected to colour the edge pixel (1,1); border 0 below takes it away again.
        assertColor(0xffd82b2b, draw(border.layoutForSaving).getPixel(1, 1));
        clickItem(border.borderRecyclerView, 0);
        assertColor(Color.GREEN, draw(border.layoutForSaving).getPixel(1, 1));

        click(border, R.id.textBtn);
        // Peek, so answer can still take this request when the text result comes back.
        Intent textIntent = shadowOf(border).peekNextStartedActivityForResult().intent;
        TextActivity text = open(TextActivity.class, textIntent);
        // The default text colour is expected to be R.color.red10.
        assertEquals(ContextCompat.getColor(text, R.color.red10), text.editText.getCurrentTextColor());
        text.doneButton.performClick();
        // Done with empty text only shows this toast and sets no result.
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        text.editText.setText("I");
        text.editText.setSelection(1);
        text.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("I", text.editText.getText().toString()); // one line: the sticker draws one
        clickItem(text.colorsList, 12);
        // Colour item 12 is expected to be plain blue.
        assertEquals(Color.BLUE, text.editText.getCurrentTextColor());
        Typeface typeface = text.editText.getTypeface();
        text.fonts.performClick();
        clickItem(text.fontsList, 2);
        assertNotSame(typeface, text.editText.getTypeface());
        text.doneButton.performClick();
        Intent result = shadowOf(text).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        assertEquals("I", result.getStringExtra("TEXT"));
        // Font item 2 is expected to be the LilitaOne-Regular.ttf font.
        assertEquals("LilitaOne-Regular.ttf", result.getStringExtra("TYPEFACE_NAME"));
        assertEquals(Color.BLUE, result.getIntExtra("COLOR_CODE", 0));
        // BorderActivity is expected to place the returned text as a sticker, drawing blue at the
        // centre.
        answer(border, result);
        assertColor(Color.BLUE, draw(border.stickerView).getPixel(150, 225));

        click(border, R.id.nextBtn);
        Intent viewer = shadowOf(border).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), viewer.getComponent().getClassName());
        File saved = new File(viewer.getStringExtra("path"));
        // The saved picture's path arrives in the "path" extra of the PhotoActivity intent.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Pictures/ExampleApps/PhotoMontage"), saved.getParentFile());
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // Border 0 is still chosen, so the corner stays green, and the blue text is kept in the
        // saved picture.
        assertColor(Color.GREEN, picture.getPixel(1, 1));
        assertColor(Color.BLUE, picture.getPixel(150, 225));
    }
}

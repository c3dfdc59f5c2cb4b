/*
 * Tests the album grid and the single-photo viewer against JPEGs written straight into the public
 * Pictures folder. album checks several things in turn: two saved photos appear in the grid, and a
 * tap opens the viewer with a "path" extra. Deleting in the viewer removes only that file and
 * finishes, and resuming the album reloads it with one item. viewer checks that share, set-as and
 * whatsappBtn each hand out a content URI that reads back as the green photo and that fbBtn only
 * toasts. It also checks that home and back wait through the interstitial's loading dialog before
 * acting.
 */
package com.ixritro.babyphotomontage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/** J12 photo viewer and J13 My Album, over photos saved where Border's Next saves them. */
@RunWith(RobolectricTestRunner.class)
public class ViewerAlbumTest {

    static File savePhoto(String name, int color) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The folder name is app_name with its spaces removed; it must match where the app reads,
        // or the album lists nothing.
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES
                + "/ExampleApps/" + context.getString(R.string.app_name).replace(" ", "").trim());
        dir.mkdirs();
        File file = new File(dir, name);
        // At 60x90 the point (30,45) is the centre that both tests sample.
        Bitmap bitmap = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Pure red and green are checked with loose bounds (above 240, below 15) because JPEG
            // is lossy.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void album() throws Exception {
        TestHost.start();
        // Both photos are red, so the viewer's colour check holds whichever file the tap opens.
        File[] saved = {savePhoto("1000.jpg", Color.RED), savePhoto("2000.jpg", Color.RED)};
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.my_album_btn).performClick();
        Intent albumIntent = shadowOf(main).getNextStartedActivity();
        // The controller is kept so the album can be paused and resumed after the delete.
        ActivityController<AlbumActivity> controller = Robolectric.buildActivity(AlbumActivity.class, albumIntent).setup();
        AlbumActivity album = controller.get();
        TestHost.settle(0);
        RecyclerView grid = album.findViewById(R.id.albumRecyclerview);
        assertEquals(2, grid.getAdapter().getItemCount());
        ImageView first = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.photo);
        ImageView second = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.photo);
        // Thumbnails arrive asynchronously, so this waits up to 100 rounds (about five seconds)
        // for both drawables.
        for (int t = 0; t < 100 && (first.getDrawable() == null || second.getDrawable() == null); t++) {
            TestHost.settle(0);
        }
        assertNotNull(first.getDrawable());
        assertNotNull(second.getDrawable());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(album).getNextStartedActivity();
        File opened = new File(open.getStringExtra("path"));
        // The grid's order is not asserted, so the file that was not opened is worked out from the
        // path.
        File other = opened.equals(saved[0]) ? saved[1] : saved[0];
        assertTrue(opened.equals(saved[1]) || opened.equals(saved[0]));

        PhotoActivity viewer = Robolectric.buildActivity(PhotoActivity.class, open).setup().get();
        // The viewer shows the photo as photoView's background, which must be a BitmapDrawable for
        // the cast to work.
        int shown = ((BitmapDrawable) viewer.photoView.getBackground()).getBitmap().getPixel(30, 45);
        assertTrue(Color.red(shown) > 240 && Color.green(shown) < 15);
        viewer.findViewById(R.id.deleteBtn).performClick();
        assertFalse(opened.exists());
        assertTrue(other.exists() && viewer.isFinishing());
        // Pausing and resuming makes the album reload; the count is of laid-out children, taken
        // after a settle.
        controller.pause().resume();
        TestHost.settle(0);
        assertEquals(1, grid.getChildCount());
    }

    @Test
    public void viewer() throws Exception {
        TestHost.start();
        File photo = savePhoto("3000.jpg", Color.GREEN);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra("path", photo.getPath());
        PhotoActivity viewer = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        TestHost.settle(0);
        // For setasBtn the URI is the data of the intent nested under EXTRA_INTENT; the other
        // buttons put it in EXTRA_STREAM.
        for (int button : new int[] {R.id.shareBtn, R.id.setasBtn, R.id.whatsappBtn}) {
            viewer.findViewById(button).performClick();
            Intent sent = shadowOf(viewer).getNextStartedActivity();
            Uri uri = button == R.id.setasBtn ? ((Intent) sent.getParcelableExtra(Intent.EXTRA_INTENT)).getData()
                    : sent.getParcelableExtra(Intent.EXTRA_STREAM);
            try (InputStream in = viewer.getContentResolver().openInputStream(uri)) {
                // The scheme must be "content"; opening it goes through the viewer's resolver,
                // which relies on the FileProvider roots that TestHost.start cleared.
                assertEquals("content", uri.getScheme());
                int pixel = BitmapFactory.decodeStream(in).getPixel(30, 45);
                assertTrue(Color.green(pixel) > 240 && Color.red(pixel) < 15);
            }
            // Only whatsappBtn sets an explicit package; the others leave the package null.
            assertEquals(button == R.id.whatsappBtn ? "com.whatsapp" : null, sent.getPackage());
        }
        viewer.findViewById(R.id.fbBtn).performClick();
        // No such app is installed under Robolectric, so fbBtn shows the toast and starts no
        // activity.
        assertEquals("Facebook is not installed in your mobile.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(viewer).getNextStartedActivity());

        assertNotNull(viewer.interstitialAd);
        viewer.findViewById(R.id.homeBtn).performClick();
        // The first home tap only shows the dialog; 2500 ms of looper time lets the ad run and be
        // cleared.
        assertTrue(viewer.loadingDialog.isShowing());
        assertNull(shadowOf(viewer).getNextStartedActivity());
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertNull(viewer.interstitialAd);
        // Round 0 reads the intent started after the ad. Round 1 reads the intent from the tap
        // made at the end of round 0, which started at once because interstitialAd was then null.
        // The final tap is not checked.
        for (int i = 0; i < 2; i++) { // after the ad, then at once with no ad loaded
            Intent home = shadowOf(viewer).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            // The flags must equal FLAG_ACTIVITY_CLEAR_TOP exactly, with no other bit set.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
            viewer.findViewById(R.id.homeBtn).performClick();
        }

        // A fresh viewer loads a new ad so the back path can be checked the same way.
        viewer = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        TestHost.settle(0);
        assertNotNull(viewer.interstitialAd);
        viewer.findViewById(R.id.backBtn).performClick();
        assertTrue(viewer.loadingDialog.isShowing());
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertNull(viewer.interstitialAd);
        assertTrue(viewer.isFinishing());
    }
}

/*
 * Checks the screens that fetch lists and images over HTTP or post reports, against StubServer.
 * StubServer records each request in POSTS as "host path body" and serves the images in
 * stubs/server/data/images. Each test calls TestHost.start first and uses settle to let network
 * threads finish. assertItems and assertShows check what is displayed by drawing a view and
 * matching its centre pixel to the centre of the data's image file.
 */
package com.ixritro.babyphotomontage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import app.montage.AppHelper;
import server.StubServer;

/** The jobs that use the web hosts (stubs/server and its data). */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {
    /**
     * This is the shared part of an error report: a space after the host, then the path and the
     * URL-encoded form, where "+" is a space and "%28"/"%29" are brackets. The ClassName value is
     * appended after it.
     */
    private static final String ERROR_FORM = " /api/error.php AppName=Photo+Montage+%281.0%29&ClassName=";

    /** J3: after the start Back shows the data's apps; a tap posts its name and opens its page; No closes it, Yes the app. */
    @Test
    public void exitDialogListsAppsThenClosesOrNot() throws Exception {
        TestHost.start();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestHost.settle(2500);
        // The 2500 ms wait lets the welcome screen start MainActivity, whose intent is then used
        // to build it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        main.onBackPressed();
        // The dialog is taken right after Back, before any waiting; the app list fills in during
        // the following settle.
        var dialog = ShadowDialog.getLatestDialog();
        TestHost.settle(1000);
        RecyclerView apps = dialog.findViewById(R.id.appsRecyclerView);
        // Exactly three items, in this order, each with its name and icon.
        assertItems(apps, R.id.name, R.id.icon, "Photo Frames=app_frames", "Sticker Maker=app_stickers", "Collage Grid=app_collage");
        apps.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestHost.settle(300);
        // The tap on position 1 posts that app's name; the search runs over POSTS' joined text.
        assertTrue(StubServer.POSTS.toString().contains("appstudio.example /api/appclick.php AppName=Sticker+Maker"));
        assertEquals("https://apps.example/details?id=com.example.stickermaker", shadowOf(main).getNextStartedActivity().getDataString());

        dialog.findViewById(R.id.nobtn).performClick();
        assertFalse(dialog.isShowing() || main.isFinishing());
        main.onBackPressed();
        // The second Back reshows the same dialog object that was captured first.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.yesbtn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    /** J14: the data's categories with their images; Refresh downloads them again. */
    @Test
    public void greetingCategoriesShowAndRefresh() throws Exception {
        TestHost.start();
        GreetingCategoryActivity screen = Robolectric.buildActivity(GreetingCategoryActivity.class).setup().get();
        TestHost.settle(1000);
        // AppHelper.items must be a different object after Refresh, showing the list was replaced
        // rather than refilled in place.
        var shown = AppHelper.items;
        screen.findViewById(R.id.refreshBtn).performClick();
        TestHost.settle(1000);
        assertNotSame(shown, AppHelper.items);
        assertItems(screen.findViewById(R.id.categoryRecyclerView), R.id.cat_name, R.id.cat_icon,
                "Good Morning=cat_morning", "Good Night=cat_night", "Birthday=cat_birthday");
    }

    /** J15: a category shows its own greetings (also after another); next/prev step; a share posts its report. */
    @Test
    public void greetingViewerStepsAndShares() throws Exception {
        TestHost.start();
        GreetingActivity viewer = null;
        // Opening GoodMorning and then GoodNight checks that the second category's images replace
        // the first's; viewer keeps the last, GoodNight.
        for (String category : new String[] {"GoodMorning", "GoodNight"}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GreetingActivity.class)
                    .putExtra("name", category).putExtra("category", category).putExtra("count", 3);
            viewer = Robolectric.buildActivity(GreetingActivity.class, intent).setup().get();
            TestHost.settle(1000);
        }
        var images = AppHelper.images;
        // The regex requires exactly three entries, each a path ending in night_<digit>.png, in a
        // list's toString form.
        assertTrue(images.toString(), images.toString().matches("\\[(\\S+/night_\\d.png,? ?){3}]"));
        assertShows(viewer.greeting, images.get(0));
        viewer.findViewById(R.id.nextbtn).performClick();
        TestHost.settle(300);
        assertShows(viewer.greeting, images.get(1));
        viewer.findViewById(R.id.prevbtn).performClick();
        TestHost.settle(300);
        assertShows(viewer.greeting, images.get(0));
        viewer.findViewById(R.id.sharebtn).performClick();
        assertTrue(shadowOf(viewer).getNextStartedActivity().hasExtra(Intent.EXTRA_STREAM));
        // The share report is posted after the chooser intent starts, so it needs its own wait.
        TestHost.settle(300);
        assertTrue(StubServer.POSTS.toString().contains("appstudio.example /api/sharing.php appname=Photo+Montage+%281.0%29&share=Share&category=GoodNight"));
    }

    /** J16: failed setups post reports: the exit dialog's, and the start's with device details. */
    @Test
    @Config(shadows = {NoDialog.class, NoWindow.class})
    public void failedSetupsPostErrorReports() throws Exception {
        TestHost.start();
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        TestHost.settle(500);
        // MainActivity's report goes to the main host with "%0A" closing the error text; the
        // welcome's goes to the mirror host and adds Build's brand, model and API level.
        assertTrue(StubServer.POSTS.toString().contains("appstudio.example" + ERROR_FORM + "MainActivity+-+loadExitDialog%28%29&Error=java.lang.IllegalStateException%3A+no+dialog%0A"));
        assertTrue(StubServer.POSTS.toString().contains("appstudio-mirror.example" + ERROR_FORM + "WelcomeActivity-onCreate%28%29&Error=no+window&Brand="
                + Build.BRAND + "&Model=" + Build.MODEL + "&ApiLevel=" + Build.VERSION.SDK_INT));
    }

    /**
     * Replaces create for every AlertDialog.Builder while the shadow is active, so no dialog built
     * through it can be made.
     */
    @Implements(AlertDialog.Builder.class)
    public static class NoDialog {
        @Implementation
        protected AlertDialog create() {
            throw new IllegalStateException("no dialog");
        }
    }

    @Implements(WindowMetrics.class)
    public static class NoWindow {
        @Implementation
        protected WindowInsets getWindowInsets() {
            throw new IllegalStateException("no window");
        }
    }

    /** The list shows these items, each "name=image" (an image of the data). */
    private static void assertItems(RecyclerView list, int name, int image, String... items) {
        // Child count equals item count only while every item is laid out, so the list must fit in
        // its view.
        assertEquals(items.length, list.getChildCount());
        for (int i = 0; i < items.length; i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            // Each item splits at "=", so a name that contains "=" cannot be expressed.
            assertEquals(items[i].split("=")[0], ((TextView) item.findViewById(name)).getText().toString());
            assertShows(item.findViewById(image), items[i].split("=")[1] + ".png");
        }
    }

    /** The view shows that image of the data (its centre colour). */
    private static void assertShows(View view, Object image) {
        // Everything up to the last slash is dropped, so a URL or path entry from AppHelper
        // reduces to its file name.
        String file = image.toString().replaceAll(".*/", "");
        // The path is relative, so the working directory must hold stubs/; if the file is missing,
        // decodeFile returns null and the next line throws.
        Bitmap data = BitmapFactory.decodeFile("stubs/server/data/images/" + file);
        // The view needs a non-zero laid-out size, or createBitmap throws
        // IllegalArgumentException.
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        // Centre pixels must be exactly equal; the file name is used as the failure message.
        assertEquals(file, data.getPixel(data.getWidth() / 2, data.getHeight() / 2), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}

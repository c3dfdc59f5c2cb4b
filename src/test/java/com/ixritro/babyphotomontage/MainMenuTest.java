/*
 * Robolectric tests of the welcome, main menu and greeting category screens, driven by clicks and
 * the main looper's virtual clock. Time is advanced in exact milliseconds, so the steps due at 2.5
 * s are seen neither early nor late. Started intents are read from the activity shadow. Outgoing
 * posts are checked in StubServer.POSTS, and analytics calls in the FirebaseAnalytics events list.
 */
package com.ixritro.babyphotomontage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import server.StubServer;

/** J1 start, J2 main menu and the greeting categories' ad path. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /** J1 (320 px window): icon 320/2.5 square, logo 320/1.25 by 0.66 of that; MainActivity at 2.5 s; a new minute's view count. */
    @Test
    public void startSizesFromWindowThenOpensMainMenu() throws Exception {
        TestHost.start();
        var context = RuntimeEnvironment.getApplication();
        // Storing a minute 30 away from now means it can never match the current minute. For
        // example, minute 10 stores 40, which the test expects to count as a new view.
        int minute = (Calendar.getInstance().get(Calendar.MINUTE) + 30) % 60;
        // A stored view count of 41 means the post checked below must carry 42.
        context.getSharedPreferences(context.getPackageName(), 0).edit().putInt("MINUTE", minute).putInt("view", 41).commit();
        // Read before the activity is built, so the 2.5 s deadline is measured from creation.
        long created = SystemClock.uptimeMillis();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        var icon = welcome.findViewById(R.id.icon).getLayoutParams();
        var logo = welcome.findViewById(R.id.logo).getLayoutParams();
        // On a 320 px window the icon is 320/2.5 = 128 square. The logo is 320/1.25 = 256 wide and
        // 0.66 × 256 = 168.96 high, cut to 168.
        assertEquals("128x128 256x168", icon.width + "x" + icon.height + " " + logo.width + "x" + logo.height);

        // Idles to 1 ms short of 2.5 s after creation, less the time setup already used, so
        // nothing may have started yet.
        ShadowLooper.idleMainLooper(created + 2499 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(welcome.isFinishing());
        // The last millisecond reaches 2500 ms; only then does MainActivity start and the welcome
        // screen finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        TestHost.settle(300);
        // The posted body carries the form-encoded app name, the package name and View=42.
        assertTrue(StubServer.POSTS.toString().contains("appstudio.example /api/view.php AppName=Photo+Montage+%281.0%29&PackageName="
                + context.getPackageName() + "&View=42"));
    }

    /** J2: each button starts its screen; share and the store pages (a browser without the store app) carry the links. */
    @Test
    public void buttonsStartWhatTheyName() {
        // The index of the next event is taken before setup, so only the entries setup logs are
        // read.
        var events = FirebaseAnalytics.getInstance(null).events;
        int logged = events.size();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first event logged by setup must be screen_view with the screen_name "Main Screen".
        assertEquals("screen_view Main Screen", events.get(logged).first + " " + events.get(logged).second.getString("screen_name"));
        assertTrue(main.adContainerView1.getChildAt(0) instanceof AdView);

        // Parallel arrays: button i must start screens[i].
        int[] buttons = {R.id.photo_suit_btn, R.id.photo_mix_btn, R.id.photo_on_photo_btn, R.id.my_album_btn, R.id.greeting_btn};
        Class<?>[] screens = {DressActivity.class, BgActivity2.class, PhotoOnPhotoActivity.class, AlbumActivity.class, GreetingCategoryActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(screens[i].getName(), click(main, buttons[i]).getComponent().getClassName());
        }
        // The store page built from the package name; both the share text and the rating link use
        // it.
        String page = "https://play.google.com/store/apps/details?id=" + main.getPackageName();
        Intent chooser = click(main, R.id.sharing_btn);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent, whose text must end with a newline and then the
        // page.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + page));

        // With activity checks still off, the view intents aimed at the store package count as
        // started.
        assertEquals("com.android.vending " + page, view(click(main, R.id.rating_btn)));
        assertEquals("com.android.vending https://play.google.com/store/apps/developer?id=Sample+Studio", view(click(main, R.id.appsBtn)));
        // No store app: only a browser views the links.
        shadowOf(main.getApplication()).checkActivities(true);
        // With checks on, intents for the absent store package fail, and the only handler is this
        // browser with an https VIEW filter in the default category.
        ComponentName browser = new ComponentName("browser.example", "browser.example.View");
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addCategory(Intent.CATEGORY_DEFAULT);
        https.addDataScheme("https");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(browser, https);
        // The fallback intent names no package, so view prints "null" before the same store page.
        assertEquals("null " + page, view(click(main, R.id.rating_btn)));
        // Without the store app, the developer link becomes a plain https page rather than the
        // store's developer page.
        assertEquals("null https://samplestudio.example", view(click(main, R.id.appsBtn)));
    }

    /** A category tap with an ad loaded: loading dialog, the ad at 2.5 s, then the viewer; with none, the viewer at once. */
    @Test
    public void greetingCategoryTapShowsAdThenViewer() throws Exception {
        TestHost.start();
        GreetingCategoryActivity screen = Robolectric.buildActivity(GreetingCategoryActivity.class).setup().get();
        // Lets the ad load before the tap, so the first tap takes the ad path.
        TestHost.settle(1000);
        RecyclerView grid = screen.findViewById(R.id.categoryRecyclerView);
        // Position 1 is expected to be Good Night with 3 items, as the viewer check below shows.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(screen.loadingAdDialog.isShowing());
        // The dialog stays up through 2499 ms, and no activity has started yet.
        ShadowLooper.idleMainLooper(2499, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(screen).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        // Once the ad shows, both the dialog and the ad reference are cleared.
        assertFalse(screen.loadingAdDialog.isShowing() || screen.interstitialAd != null);
        assertEquals(".GreetingActivity Good Night GoodNight 3", viewer(shadowOf(screen).getNextStartedActivity()));

        // With no ad loaded, this tap opens the viewer at once, with no idling.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(".GreetingActivity Birthday Birthday 2", viewer(shadowOf(screen).getNextStartedActivity()));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only the intent its
     * own click started.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Package, then data URI; a package-less intent prints "null" first.
     */
    private static String view(Intent intent) {
        return intent.getPackage() + " " + intent.getDataString();
    }

    /**
     * Short class name, then the name and category extras, then count (0 when absent), separated
     * by spaces.
     */
    private static String viewer(Intent intent) {
        return intent.getComponent().getShortClassName() + " " + intent.getStringExtra("name") + " "
                + intent.getStringExtra("category") + " " + intent.getIntExtra("count", 0);
    }
}

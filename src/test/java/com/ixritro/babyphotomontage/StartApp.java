/*
 * Launches the app the way the launcher would, lets the splash pass, then lays out and draws
 * whatever activity is showing, printing its visible view tree and a screenshot path. The next
 * activity is built by class name from the intent the splash started, so any target works. If
 * nothing was started within the wait, the welcome screen itself is described.
 */
package com.ixritro.babyphotomontage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): launches the manifest's launcher activity, lets the splash pass and
 * prints what is on screen, with a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestHost.start();
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher intent is passed along, but the class built is always WelcomeActivity.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // 3000 ms is covered in 61 rounds of 50 ms, long enough for splash timers up to three
        // seconds.
        TestHost.settle(3000);
        Intent next = Shadows.shadowOf(welcome).getNextStartedActivity();
        Activity screen = next == null ? welcome
                : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        TestHost.settle(1000);
        View root = screen.getWindow().getDecorView();
        // Exact 1080x1920 specs give the decor view the same size as the bitmap it is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringBuilder out = new StringBuilder("On screen: " + screen.getClass().getName() + "\n");
        TestHost.describe(root, "  ", out);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if the target folder is absent,
        // FileOutputStream throws FileNotFoundException.
        File png = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println(out + "Screenshot: " + png);
    }
}

/*
 * Holds the setup and waiting that every test here shares. start must be the first call of each
 * test, before any activity is built: it starts StubServer, registers MediaStoreProvider under the
 * "media" authority and empties FileProvider's cached roots. settle advances real time and the
 * main looper together. describe dumps the visible view tree.
 */
package com.ixritro.babyphotomontage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import media.MediaStoreProvider;
import server.StubServer;

/** What the host gives the app in a run: the stand-in server, the media provider, time passing. */
final class TestHost {

    static void start() throws Exception {
        // The server is started first so that requests made while activities are created reach it.
        StubServer.start();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        resetFileProvider();
    }

    /** Lets background work end and the main looper run what it posted, for up to the given time. */
    static void settle(long millis) throws InterruptedException {
        // Runs millis/50 + 1 rounds: settle(0) is one round, settle(100) three. Sleeping lets
        // background threads progress in real time, and each idle then runs what they posted with
        // the looper clock 50 ms further on.
        for (long waited = 0; waited <= millis; waited += 50) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** The visible views under root, one line each: class, id name and text. */
    static void describe(View view, String indent, StringBuilder out) {
        // Both GONE and INVISIBLE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // getResourceEntryName throws Resources.NotFoundException for an id that is not a
            // resource, such as one generated at runtime.
            out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    /**
     * Makes FileProvider read its roots again: it keeps them (static) from the first test that used it, while each test
     * has its own app directories.
     */
    static void resetFileProvider() throws Exception {
        // The field is found by its private name "sCache"; if FileProvider lacks it,
        // getDeclaredField throws NoSuchFieldException. Because the field is static, get(null)
        // reads it.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }
}

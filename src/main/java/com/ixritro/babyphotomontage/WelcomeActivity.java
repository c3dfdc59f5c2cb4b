/*
 * Runs the splash screen: it sets the layout, starts Mobile Ads, and stores shared preferences and
 * screen-width figures in AppHelper's static fields. It then sizes the icon and logo relative to
 * the usable width, schedules a step on the main thread 2.5 seconds later, and starts loading the
 * apps list in the background. Background work starts on the IO dispatcher through
 * TasksKt.startTask, and its Deferred goes to a coroutine launched in GlobalScope on the main
 * dispatcher. A view-count task starts at most once per clock minute, and any exception during
 * setup is reported through a device error task instead.
 */
package com.ixritro.babyphotomontage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.MobileAds;

import app.montage.AppBoolTaskKt;
import app.montage.AppHelper;
import app.montage.AppsListLoader;
import app.montage.CacheBoolTaskKt;
import app.montage.DelayedStep;
import app.montage.DeviceErrorReportTask;
import montage.MobileAdsListener;
import app.montage.NetworkBoolTaskKt;
import app.montage.TasksKt;
import app.montage.ViewCountTask;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class WelcomeActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX;
    public ImageView icon;
    public ImageView logo;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Taken before setup, so the same dispatcher serves the error report in the catch block as
        // well as the normal tasks.
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_welcome);
            MobileAds.initialize(this, new MobileAdsListener());
            SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(pac…me, Context.MODE_PRIVATE)");
            // Must be set before AppHelper.prefs is read for the minute check further down.
            AppHelper.prefs = sharedPreferences;
            Resources resources;
            // API 30 and later read the window metrics; older versions fall back to the display
            // metrics.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowMetrics currentWindowMetrics = getWindowManager().getCurrentWindowMetrics();
                Intrinsics.checkNotNullExpressionValue(currentWindowMetrics, "getWindowManager().getCurrentWindowMetrics()");
                Insets insetsIgnoringVisibility = currentWindowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
                Intrinsics.checkNotNullExpressionValue(insetsIgnoringVisibility, "windowMetrics.windowInse…Insets.Type.systemBars())");
                // Usable width in pixels is the window width minus the side system-bar insets; a
                // 1080 px window with no side bars gives 1080.
                AppHelper.maxSize = (currentWindowMetrics.getBounds().width() - insetsIgnoringVisibility.left) - insetsIgnoringVisibility.right;
                // Width in dp uses the full window width, so 1080 px at density 2.75 gives 392.
                AppHelper.defaultWidth = (int) (((float) currentWindowMetrics.getBounds().width()) / getResources().getDisplayMetrics().density);
                resources = getResources();
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // The older path uses the full display width for both values, with no inset
                // subtraction.
                AppHelper.defaultWidth = (int) ((AppHelper.maxSize = displayMetrics.widthPixels) / getResources().getDisplayMetrics().density);
                resources = getResources();
            }
            float density = resources.getDisplayMetrics().density;
            View progressView = findViewById(R.id.progress_bar);
            Intrinsics.checkNotNullExpressionValue(progressView, "findViewById(R.id.progress_bar)");
            ProgressBar progressBar = (ProgressBar) progressView;
            View iconView = findViewById(R.id.icon);
            Intrinsics.checkNotNullExpressionValue(iconView, "findViewById(R.id.icon)");
            this.icon = (ImageView) iconView;
            View logoView = findViewById(R.id.logo);
            Intrinsics.checkNotNullExpressionValue(logoView, "findViewById(R.id.logo)");
            this.logo = (ImageView) logoView;
            // The icon is a square a fraction of the width: 1080 / 2.5 gives 432 px a side.
            int iconSize = (int) (AppHelper.maxSize / 2.5d);
            ImageView iconImage = this.icon;
            if (iconImage == null) {
                Intrinsics.throwUninitializedPropertyAccessException("icon");
                throw null;
            }
            iconImage.getLayoutParams().width = iconSize;
            iconImage = this.icon;
            if (iconImage == null) {
                Intrinsics.throwUninitializedPropertyAccessException("icon");
                throw null;
            }
            iconImage.getLayoutParams().height = iconSize;
            // The logo is 1080 / 1.25 = 864 px wide and 864 * 0.66, about 570 px, tall.
            int logoWidth = (int) (AppHelper.maxSize / 1.25d);
            ImageView logoImage = this.logo;
            if (logoImage == null) {
                Intrinsics.throwUninitializedPropertyAccessException("logo");
                throw null;
            }
            logoImage.getLayoutParams().width = logoWidth;
            logoImage = this.logo;
            if (logoImage == null) {
                Intrinsics.throwUninitializedPropertyAccessException("logo");
                throw null;
            }
            logoImage.getLayoutParams().height = (int) (logoWidth * 0.66d);
            Looper mainLooper = Looper.getMainLooper();
            // DelayedStep, built with code 19 and this activity, runs on the main thread after
            // 2500 ms.
            new Handler(mainLooper).postDelayed(new DelayedStep(19, this), 2500L);
            AppHelper appHelper = AppHelper.INSTANCE;
            // A failure while starting the apps-list task is dropped here, so it neither aborts
            // the rest of setup nor triggers the error report.
            try {
                Deferred appsJob = TasksKt.startTask(ioDispatcher, new AppsListLoader(appHelper, this, null));
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, completion) -> AppBoolTaskKt.AppBoolTask(appsJob, completion));
            } catch (Exception ignored) {
            }
            // A first launch has no saved minute and reads 0, which never equals the current
            // minute.
            int savedMinute = AppHelper.prefs.getInt("MINUTE", 0);
            // Minutes since the epoch, so the same minute of another hour or day does not match.
            int minute = (int) (Calendar.getInstance().getTimeInMillis() / 60000);
            // The task below runs at most once per clock minute.
            if (savedMinute == minute) {
                return;
            }
            // The current minute is saved before the task is started, so another launch within the
            // same minute skips it.
            AppHelper.prefs.edit().putInt("MINUTE", minute).apply();
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null" instead of
            // failing.
            String message = String.valueOf(e.getMessage());
            try {
                Deferred reportJob = TasksKt.startTask(ioDispatcher, new DeviceErrorReportTask(this, "WelcomeActivity-onCreate()", message, null));
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, completion) -> CacheBoolTaskKt.CacheBoolTask(reportJob, completion));
            } catch (Exception ignored) {
            }
            // After an error the view-count task below is not started.
            return;
        }
        try {
            // Reached only when setup succeeded and this minute differs from the saved one.
            Deferred viewJob = TasksKt.startTask(ioDispatcher, new ViewCountTask(this, null));
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, completion) -> NetworkBoolTaskKt.NetworkBoolTask(viewJob, completion));
        } catch (Exception ignored) {
        }
    }
}

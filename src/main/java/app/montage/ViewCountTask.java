/*
 * Increments a counter stored under "view" in the package's private preferences. It then sends a
 * form-encoded POST with AppName, PackageName and the new count. The counter is saved before the
 * request, so it grows even when sending fails. The result is TRUE only when the exchange finishes
 * without an exception.
 */
package app.montage;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixritro.babyphotomontage.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

// Increments the stored view counter and posts it together with the app details.
public final class ViewCountTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final Context context;

    public ViewCountTask(Context context, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ViewCountTask(this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ViewCountTask) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Context context = this.context;
        kotlin.ResultKt.throwOnFailure(result);
        // Only set after the reply stream opens; a failed preference read or send leaves FALSE.
        boolean sent = false;
        try {
            // AppHelper.prefs is replaced with this package's private preferences before the
            // counter is read and written through AppHelper.prefs.
            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
            AppHelper.prefs = sharedPreferences;
            // A missing key reads as 0, so the first run stores 1.
            int viewCount = AppHelper.prefs.getInt("view", 0) + 1;
            // apply updates the in-memory value at once and writes to disk later, so the read
            // below already sees viewCount.
            AppHelper.prefs.edit().putInt("view", viewCount).apply();
            // PackageName is sent separately from the label and version that make up AppName.
            String appParams = (URLEncoder.encode("AppName", "UTF-8") + "=" + URLEncoder.encode(context.getResources().getString(R.string.app_name) + " (" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + ")", "UTF-8")) + '&' + URLEncoder.encode("PackageName", "UTF-8") + '=' + URLEncoder.encode(context.getPackageName(), "UTF-8");
            // Re-reads the count from preferences; a stored 4 is saved as 5 and sent as View=5.
            String body = (appParams + '&' + URLEncoder.encode("View", "UTF-8") + '=' + URLEncoder.encode(AppHelper.prefs.getInt("view", 0) + "", "UTF-8"));
            URLConnection connection = new URL("https://appstudio.example/api/view.php").openConnection();
            connection.setDoOutput(true);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(connection.getOutputStream());
            outputStreamWriter.write(body);
            outputStreamWriter.flush();
            outputStreamWriter.close();
            new BufferedReader(new InputStreamReader(connection.getInputStream())).close();
            // Reaching this line means the reply stream opened, which completes the request; its
            // contents are discarded.
            sent = true;
        } catch (Exception unused) {
        }
        return Boolean.valueOf(sent);
    }
}

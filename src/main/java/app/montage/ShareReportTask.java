/*
 * Sends a form-encoded POST with the lowercase keys appname, share and category, and returns TRUE
 * only if the body is sent and the reply stream opens without an exception. appname joins the app
 * label with versionName in parentheses; share and category come from the constructor. create and
 * invoke copy the three fields into a new instance, so each run holds its own continuation.
 */
package app.montage;

import android.content.Context;

import com.ixritro.babyphotomontage.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

// Posts a share event with its category.
public final class ShareReportTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final Context context;

    /**
     * Sent as the share field.
     */
    public final String share;

    /**
     * Sent as the category field.
     */
    public final String category;

    public ShareReportTask(Context context, String share, String category, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.share = share;
        this.category = category;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ShareReportTask(this.context, this.share, this.category, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShareReportTask) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Context context = this.context;
        kotlin.ResultKt.throwOnFailure(result);
        // Stays false unless every step below completes.
        boolean sent = false;
        try {
            // The keys here are lowercase, unlike the capitalized AppName used by the other
            // reporters, so the body text differs by key case.
            String appParams = (URLEncoder.encode("appname", "UTF-8") + "=" + URLEncoder.encode(context.getResources().getString(R.string.app_name) + " (" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + ")", "UTF-8")) + '&' + URLEncoder.encode("share", "UTF-8") + '=' + URLEncoder.encode(this.share, "UTF-8");
            // With share "s" and category "c", the body is appname=...&share=s&category=c.
            String body = (appParams + '&' + URLEncoder.encode("category", "UTF-8") + '=' + URLEncoder.encode(this.category, "UTF-8"));
            URLConnection connection = new URL("https://appstudio.example/api/sharing.php").openConnection();
            connection.setDoOutput(true);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(connection.getOutputStream());
            outputStreamWriter.write(body);
            outputStreamWriter.flush();
            outputStreamWriter.close();
            // Opening the reply stream completes the request; the reply contents are discarded.
            new BufferedReader(new InputStreamReader(connection.getInputStream())).close();
            sent = true;
        } catch (Exception unused) {
        }
        return Boolean.valueOf(sent);
    }
}

/*
 * Sends a form-encoded POST with three fields, AppName, ClassName and Error, and returns whether
 * the exchange finished without an exception. The AppName value joins the app label with the
 * installed versionName in parentheses. The body is written, flushed and closed before the reply
 * stream is opened, which completes the request; the reply contents are ignored. This reporter
 * sets no connect timeout.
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

// Posts an error message together with the app name, version and class name.
public final class ErrorReportTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final Context context;

    /**
     * Caller tag sent as the ClassName field.
     */
    public final String className;

    /**
     * Message sent as the Error field; a null value makes URLEncoder throw, so the method returns
     * FALSE.
     */
    public final String error;

    public ErrorReportTask(Context context, String className, String error, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.className = className;
        this.error = error;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ErrorReportTask(this.context, this.className, this.error, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ErrorReportTask) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Context context = this.context;
        kotlin.ResultKt.throwOnFailure(result);
        // Only set after the reply stream opens, so any earlier failure leaves FALSE.
        boolean sent = false;
        try {
            // getPackageInfo throws NameNotFoundException when the package cannot be found; the
            // catch below turns that into FALSE.
            String appParams = (URLEncoder.encode("AppName", "UTF-8") + "=" + URLEncoder.encode(context.getResources().getString(R.string.app_name) + " (" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + ")", "UTF-8")) + '&' + URLEncoder.encode("ClassName", "UTF-8") + '=' + URLEncoder.encode(this.className, "UTF-8");
            // Produces AppName=...&ClassName=...&Error=..., with each key and value encoded
            // separately so '&' and '=' inside values cannot break the fields.
            String body = (appParams + '&' + URLEncoder.encode("Error", "UTF-8") + '=' + URLEncoder.encode(this.error, "UTF-8"));
            URLConnection connection = new URL("https://appstudio.example/api/error.php").openConnection();
            connection.setDoOutput(true);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(connection.getOutputStream());
            outputStreamWriter.write(body);
            outputStreamWriter.flush();
            outputStreamWriter.close();
            // The request completes when the reply stream is opened; its text is discarded.
            new BufferedReader(new InputStreamReader(connection.getInputStream())).close();
            sent = true;
        } catch (Exception unused) {
        }
        return Boolean.valueOf(sent);
    }
}

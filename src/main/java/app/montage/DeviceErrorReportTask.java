/*
 * Sends one form-encoded POST describing an error: app label with version, a caller tag, the
 * message, and the device brand, model and API level. The body is built in three stages, each
 * appending "&key=value" pairs. It is written to the connection before the reply stream is opened
 * and closed. The result is TRUE only when every step finished; any exception, including a failed
 * package lookup, yields FALSE. Unlike the other reporters shown, it sets a connect timeout.
 */
package app.montage;

import android.content.Context;
import android.os.Build;

import com.ixritro.babyphotomontage.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

// Posts an error message together with app and device details.
public final class DeviceErrorReportTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final Context context;

    /**
     * Caller tag sent as ClassName; AppsListLoader passes "AppConstant-loadApps()".
     */
    public final String className;

    /**
     * Message sent as Error; AppsListLoader passes "null" when the exception had no message.
     */
    public final String error;

    public DeviceErrorReportTask(Context context, String className, String error, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.className = className;
        this.error = error;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new DeviceErrorReportTask(this.context, this.className, this.error, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DeviceErrorReportTask) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Context context = this.context;
        kotlin.ResultKt.throwOnFailure(result);
        // Stays false unless the reply stream opens without an exception.
        boolean sent = false;
        try {
            // The label and versionName are joined as "Label (V)" before encoding, so the space
            // and parentheses reach the server as +, %28 and %29.
            String appParams = (URLEncoder.encode("AppName", "UTF-8") + "=" + URLEncoder.encode(context.getResources().getString(R.string.app_name) + " (" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + ")", "UTF-8")) + '&' + URLEncoder.encode("ClassName", "UTF-8") + '=' + URLEncoder.encode(this.className, "UTF-8");
            String errorParams = (appParams + '&' + URLEncoder.encode("Error", "UTF-8") + '=' + URLEncoder.encode(this.error, "UTF-8"));
            // SDK_INT becomes text by concatenation with an empty string; API level 33 is sent as
            // ApiLevel=33. Brand and model are encoded the same way as the other fields.
            String body = (((errorParams + '&' + URLEncoder.encode("Brand", "UTF-8") + '=' + URLEncoder.encode(Build.BRAND, "UTF-8")) + '&' + URLEncoder.encode("Model", "UTF-8") + '=' + URLEncoder.encode(Build.MODEL, "UTF-8")) + '&' + URLEncoder.encode("ApiLevel", "UTF-8") + '=' + URLEncoder.encode(Build.VERSION.SDK_INT + "", "UTF-8"));
            URLConnection connection = new URL("https://appstudio-mirror.example/api/error.php").openConnection();
            // Gives up after 25 seconds without a connection; the resulting exception is caught
            // and the method returns FALSE.
            connection.setConnectTimeout(25000);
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

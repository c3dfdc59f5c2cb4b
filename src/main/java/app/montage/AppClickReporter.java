/*
 * Runs as a suspendable block that sends one form-encoded POST carrying an app name and returns
 * whether the exchange finished. create copies appName into a new instance bound to the given
 * continuation. invoke builds that instance and runs invokeSuspend with Unit, which does all the
 * network work in one pass without suspending. Any exception, from encoding through reading the
 * reply, becomes FALSE instead of propagating.
 */
package app.montage;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

// Posts the name of a clicked app to the click statistics endpoint.
public final class AppClickReporter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Sent as the value of the AppName field and URL-encoded before sending.
     */
    public final String appName;

    public AppClickReporter(String appName, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.appName = appName;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new AppClickReporter(this.appName, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AppClickReporter) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result holds a failure, before any request is made.
        kotlin.ResultKt.throwOnFailure(result);
        try {
            // Builds "AppName=<encoded name>"; a name such as "Baby Cam" becomes AppName=Baby+Cam,
            // since URLEncoder turns spaces into plus signs.
            String body = URLEncoder.encode("AppName", "UTF-8") + "=" + URLEncoder.encode(this.appName, "UTF-8");
            URLConnection connection = new URL("https://appstudio.example/api/appclick.php").openConnection();
            // With output enabled, the body written below is sent as the request content, which
            // makes an HTTP request a POST.
            connection.setDoOutput(true);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(connection.getOutputStream());
            outputStreamWriter.write(body);
            outputStreamWriter.flush();
            outputStreamWriter.close();
            // Opening and closing the input stream completes the exchange; the reply text is never
            // read, so only reaching this point counts as success.
            new BufferedReader(new InputStreamReader(connection.getInputStream())).close();
            return Boolean.TRUE;
        } catch (Exception unused) {
            return Boolean.FALSE;
        }
    }
}

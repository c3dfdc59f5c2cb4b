package app.montage;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

// Posts the name of a clicked app to the click statistics endpoint.
public final class AppClickReporter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final String $appName;

    public AppClickReporter(String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$appName = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new AppClickReporter(this.$appName, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AppClickReporter) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /**
     * Returns TRUE once the response stream opens and FALSE on any exception, such as encoding,
     * connection or HTTP error status; the response body is never read.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            // The body is a single form field; a name "My App" is sent as AppName=My+App.
            String str = URLEncoder.encode("AppName", "UTF-8") + "=" + URLEncoder.encode(this.$appName, "UTF-8");
            URLConnection openConnection = new URL("https://appstudio.example/api/appclick.php").openConnection();
            // Enabling output makes the connection send the body as a POST.
            openConnection.setDoOutput(true);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openConnection.getOutputStream());
            outputStreamWriter.write(str);
            outputStreamWriter.flush();
            outputStreamWriter.close();
            new BufferedReader(new InputStreamReader(openConnection.getInputStream())).close();
            return Boolean.TRUE;
        } catch (Exception unused) {
            return Boolean.FALSE;
        }
    }
}

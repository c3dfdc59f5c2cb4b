/*
 * Downloads a JSON text, decodes it as UTF-8 and passes non-empty text to AppHelper.parseApps,
 * returning TRUE. An IOException during the download leaves the text empty, so parsing is skipped
 * but the result is still TRUE. Any other exception, including one thrown while parsing, returns
 * FALSE. Before that, it starts a DeviceErrorReportTask on the IO dispatcher and launches
 * CacheBoolTask on the main dispatcher with the resulting Deferred. Exceptions raised while
 * scheduling that report are swallowed.
 */
package app.montage;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

// Downloads the apps list JSON and hands it to the parser; failures are reported in the background.
public final class AppsListLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Receives the downloaded text; getClass is called on it first, so it must be non-null.
     */
    public final AppHelper appHelper;

    public final Context context;

    public AppsListLoader(AppHelper appHelper, Context context, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.appHelper = appHelper;
        this.context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new AppsListLoader(this.appHelper, this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AppsListLoader) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppHelper appHelper = this.appHelper;
        kotlin.ResultKt.throwOnFailure(result);
        try {
            // Dereferencing appHelper makes a null helper throw NullPointerException, which the
            // outer catch reports like any other failure.
            appHelper.getClass();
            // Stays empty when the download fails, which is what makes the code below skip
            // parsing.
            String appsJson = "";
            try {
                // Reads the whole response body into memory in one call.
                byte[] downloadBytes = kotlin.io.TextStreamsKt.readBytes(new URL("https://appstudio.example/api/AppsData/AppsList/apps3.json"));
                Charset charset = StandardCharsets.UTF_8;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
                appsJson = new String(downloadBytes, charset);
            } catch (IOException unused) {
            }
            // TextUtils.isEmpty is true for both null and "", so an empty response body also skips
            // parsing.
            if (!TextUtils.isEmpty(appsJson)) {
                appHelper.parseApps(appsJson);
            }
            return Boolean.TRUE;
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null", so the report always
            // carries a non-null error string.
            String message = String.valueOf(e.getMessage());
            Context context = this.context;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            try {
                // The report carries a fixed tag naming this load path, plus the message.
                kotlinx.coroutines.Deferred deferred = TasksKt.startTask(kotlinx.coroutines.Dispatchers.getIO(), new DeviceErrorReportTask(context, "AppConstant-loadApps()", message, null));
                // GlobalScope ties this launch to no lifecycle; CacheBoolTask gets the Deferred
                // from the report task on the main dispatcher.
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, completion) -> CacheBoolTaskKt.CacheBoolTask(deferred, completion));
            } catch (Exception unused2) {
            }
            return Boolean.FALSE;
        }
    }
}

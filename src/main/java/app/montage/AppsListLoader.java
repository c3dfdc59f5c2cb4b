package app.montage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

// Downloads the apps list JSON and hands it to the parser; failures are reported in the background.
public final class AppsListLoader extends l7.f_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final AppHelper $this_loadAppsList;

    public final Context $context;

    public AppsListLoader(AppHelper appHelper, Context context, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.$this_loadAppsList = appHelper;
        this.$context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation e(kotlin.coroutines.Continuation continuation) {
        return new AppsListLoader(this.$this_loadAppsList, this.$context, continuation);
    }

    @Override
    public final Object c(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope unused = (kotlinx.coroutines.CoroutineScope) obj;
        return ((AppsListLoader) e((kotlin.coroutines.Continuation) obj2)).g(kotlin.Unit.INSTANCE);
    }

    /**
     * A failed download only leaves the text empty, so parsing is skipped and TRUE is still
     * returned. FALSE comes only from other exceptions, such as a parse failure, which are
     * reported.
     */
    @Override
    public final Object g(Object obj) {
        AppHelper appHelper = this.$this_loadAppsList;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            SharedPreferences prefs = AppHelper.prefs;
            appHelper.getClass();
            String str = "";
            try {
                byte[] downloadBytes = kotlin.io.TextStreamsKt.readBytes(new URL("https://appstudio.example/api/AppsData/AppsList/apps3.json"));
                Charset charset = StandardCharsets.UTF_8;
                r7.f_2.h(charset, "UTF_8");
                str = new String(downloadBytes, charset);
            } catch (IOException unused) {
            }
            if (!TextUtils.isEmpty(str)) {
                appHelper.parseApps(str);
            }
            return Boolean.TRUE;
        } catch (Exception e) {
            String message = String.valueOf(e.getMessage());
            Context context = this.$context;
            r7.f_2.i(context, "context");
            try {
                // The report's deferred result is handed to CacheBoolTask; any failure while
                // starting the report is swallowed so FALSE is still returned.
                kotlinx.coroutines.Deferred deferred = r7.f_2.c(kotlinx.coroutines.Dispatchers.getIO(), new DeviceErrorReportTask(context, "AppConstant-loadApps()", message, null));
                r7.f_2.v(kotlinx.coroutines.Dispatchers.getMain(), (scope, completion) -> CacheBoolTaskKt.CacheBoolTask(deferred, completion));
            } catch (Exception unused2) {
            }
            return Boolean.FALSE;
        }
    }
}

package app.montage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

// Downloads the apps list JSON and hands it to the parser; failures are reported in the background.
public final class AppsListLoader extends l7.f_2 implements q7.p_2 {

    public final AppHelper $this_loadAppsList;

    public final Context $context;

    public AppsListLoader(AppHelper appHelper, Context context, j7.e_2 continuation) {
        super(continuation);
        this.$this_loadAppsList = appHelper;
        this.$context = context;
    }

    @Override
    public final j7.e_2 e(j7.e_2 continuation) {
        return new AppsListLoader(this.$this_loadAppsList, this.$context, continuation);
    }

    @Override
    public final Object c(Object obj, Object obj2) {
        y7.r_2 unused = (y7.r_2) obj;
        return ((AppsListLoader) e((j7.e_2) obj2)).g(h7.e_2.a);
    }

    /**
     * A failed download only leaves the text empty, so parsing is skipped and TRUE is still
     * returned. FALSE comes only from other exceptions, such as a parse failure, which are
     * reported.
     */
    @Override
    public final Object g(Object obj) {
        AppHelper appHelper = this.$this_loadAppsList;
        g6.b_2.c0(obj);
        try {
            SharedPreferences prefs = AppHelper.prefs;
            appHelper.getClass();
            String str = "";
            try {
                byte[] downloadBytes = p7.a_2.z(new URL("https://appstudio.example/api/AppsData/AppsList/apps3.json"));
                Charset charset = StandardCharsets.UTF_8;
                r7.f_2.h(charset, "UTF_8");
                str = new String(downloadBytes, charset);
            } catch (IOException unused) {
            }
            if (!TextUtils.isEmpty(str)) {
                AppHelper.parseApps(appHelper, str);
            }
            return Boolean.TRUE;
        } catch (Exception e) {
            String message = String.valueOf(e.getMessage());
            Context context = this.$context;
            r7.f_2.i(context, "context");
            try {
                // The report's deferred result is handed to CacheBoolTask; any failure while
                // starting the report is swallowed so FALSE is still returned.
                y7.w_2 deferred = r7.f_2.c(y7.i0_2.s, new DeviceErrorReportTask(context, "AppConstant-loadApps()", message, null));
                r7.f_2.v(a8.o.a, new CacheBoolTask(deferred, null));
            } catch (Exception unused2) {
            }
            return Boolean.FALSE;
        }
    }
}

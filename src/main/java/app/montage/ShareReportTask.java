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

    public final Context $context;

    public final String $share;

    public final String $category;

    public ShareReportTask(Context context, String str, String str2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$share = str;
        this.$category = str2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ShareReportTask(this.$context, this.$share, this.$category, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShareReportTask) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /**
     * Returns TRUE only when the response stream opens; any exception gives FALSE.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        Context context = this.$context;
        kotlin.ResultKt.throwOnFailure(obj);
        boolean z = false;
        try {
            // Keys here are lowercase (appname, share, category), unlike the capitalised keys the
            // other report tasks send.
            String str = (URLEncoder.encode("appname", "UTF-8") + "=" + URLEncoder.encode(context.getResources().getString(R.string.app_name) + " (" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + ")", "UTF-8")) + '&' + URLEncoder.encode("share", "UTF-8") + '=' + URLEncoder.encode(this.$share, "UTF-8");
            // A null share or category makes URLEncoder throw, which ends in FALSE.
            String str2 = (str + '&' + URLEncoder.encode("category", "UTF-8") + '=' + URLEncoder.encode(this.$category, "UTF-8"));
            URLConnection openConnection = new URL("https://appstudio.example/api/sharing.php").openConnection();
            openConnection.setDoOutput(true);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openConnection.getOutputStream());
            outputStreamWriter.write(str2);
            outputStreamWriter.flush();
            outputStreamWriter.close();
            new BufferedReader(new InputStreamReader(openConnection.getInputStream())).close();
            z = true;
        } catch (Exception unused) {
        }
        return Boolean.valueOf(z);
    }
}

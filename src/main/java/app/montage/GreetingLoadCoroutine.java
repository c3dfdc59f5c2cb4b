package app.montage;

import android.text.TextUtils;

import com.ixritro.babyphotomontage.GreetingActivity;

import java.util.ArrayList;

/** Background task that reloads the greeting list when a network is available. */
public final class GreetingLoadCoroutine extends l7.f_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final GreetingActivity activity;

    public GreetingLoadCoroutine(GreetingActivity activity, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object c(Object scope, Object completion) {
        // Builds a fresh instance through e and runs its body at once.
        return ((GreetingLoadCoroutine) e((kotlin.coroutines.Continuation) completion)).g(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object g(Object result) {
        GreetingActivity activity = this.activity;
        kotlin.ResultKt.throwOnFailure(result);
        try {
            if (AppHelper.isNetworkAvailable(activity)) {
                try {
                    // Cleared before fetching, so an empty or failed fetch leaves an empty list.
                    AppHelper.images = new ArrayList<>();
                    String greetings = activity.fetchGreetings();
                    if (!TextUtils.isEmpty(greetings)) {
                        activity.parseImageUrls(greetings);
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            // False if the network check throws, or below when no greeting is in the list.
            return false;
        }
        return !AppHelper.images.isEmpty();
    }

    @Override
    public final kotlin.coroutines.Continuation e(kotlin.coroutines.Continuation completion) {
        return new GreetingLoadCoroutine(activity, completion);
    }
}

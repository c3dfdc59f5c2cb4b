package app.montage;

import android.text.TextUtils;

import com.ixritro.babyphotomontage.GreetingActivity;

import java.util.ArrayList;

/** Background task that reloads the greeting list when a network is available. */
public final class GreetingLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final GreetingActivity activity;

    public GreetingLoadCoroutine(GreetingActivity activity, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance through create and runs its body at once.
        return ((GreetingLoadCoroutine) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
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
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new GreetingLoadCoroutine(activity, completion);
    }
}

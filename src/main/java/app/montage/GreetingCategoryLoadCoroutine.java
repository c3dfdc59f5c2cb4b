/*
 * Kotlin suspend body that fetches the greeting categories through the activity when a network is
 * available. It reports whether the attempt finished without an exception. invoke builds a fresh
 * copy through create and runs invokeSuspend on it with Unit.
 */
package app.montage;

import com.ixritro.babyphotomontage.GreetingCategoryActivity;

/** Background task that loads the greeting categories when a network is available. */
public final class GreetingCategoryLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final GreetingCategoryActivity activity;

    public GreetingCategoryLoadCoroutine(GreetingCategoryActivity activity, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call runs a new instance, so no state is carried from an earlier run.
        return ((GreetingCategoryLoadCoroutine) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        GreetingCategoryActivity activity = this.activity;
        // Rethrows if the coroutine was resumed with a failure, before any work starts.
        kotlin.ResultKt.throwOnFailure(result);
        boolean loaded = false;
        try {
            if (AppHelper.isNetworkAvailable(activity)) {
                activity.fetchCategories();
            }
            // This is true whenever nothing threw, including when no network was found and nothing
            // was fetched. It is false only if the network check or fetchCategories throws.
            loaded = true;
        } catch (Exception e) {
        }
        return loaded;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // The new instance shares the same activity but gets the given continuation.
        return new GreetingCategoryLoadCoroutine(activity, completion);
    }
}

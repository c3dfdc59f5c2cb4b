package app.montage;

import com.ixritro.babyphotomontage.GreetingCategoryActivity;

/** Background task that loads the greeting categories when a network is available. */
public final class GreetingCategoryLoadCoroutine extends l7.f_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final GreetingCategoryActivity activity;

    public GreetingCategoryLoadCoroutine(GreetingCategoryActivity activity, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object c(Object scope, Object completion) {
        return ((GreetingCategoryLoadCoroutine) e((kotlin.coroutines.Continuation) completion)).g(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object g(Object result) {
        GreetingCategoryActivity activity = this.activity;
        kotlin.ResultKt.throwOnFailure(result);
        // Stays true when offline; false only if the check or fetch throws.
        boolean loaded = false;
        try {
            if (AppHelper.isNetworkAvailable(activity)) {
                activity.fetchCategories();
            }
            loaded = true;
        } catch (Exception e) {
        }
        return loaded;
    }

    @Override
    public final kotlin.coroutines.Continuation e(kotlin.coroutines.Continuation completion) {
        return new GreetingCategoryLoadCoroutine(activity, completion);
    }
}

package app.montage;

import com.ixritro.babyphotomontage.GreetingCategoryActivity;

/** Background task that loads the greeting categories when a network is available. */
public final class GreetingCategoryLoadCoroutine extends l7.f_2 implements q7.p_2 {
    public final GreetingCategoryActivity activity;

    public GreetingCategoryLoadCoroutine(GreetingCategoryActivity activity, j7.e_2 completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object c(Object scope, Object completion) {
        return ((GreetingCategoryLoadCoroutine) e((j7.e_2) completion)).g(h7.e_2.a);
    }

    @Override
    public final Object g(Object result) {
        GreetingCategoryActivity activity = this.activity;
        g6.b_2.c0(result);
        // Stays true when offline; false only if the check or fetch throws.
        boolean loaded = false;
        try {
            if (AppUtils.isNetworkAvailable(activity)) {
                activity.fetchCategories();
            }
            loaded = true;
        } catch (Exception e) {
        }
        return loaded;
    }

    @Override
    public final j7.e_2 e(j7.e_2 completion) {
        return new GreetingCategoryLoadCoroutine(activity, completion);
    }
}

package app.montage;

import android.text.TextUtils;

import com.ixritro.babyphotomontage.GreetingActivity;

import java.util.ArrayList;

/** Background task that reloads the greeting list when a network is available. */
public final class GreetingLoadCoroutine extends l7.f_2 implements q7.p_2 {
    public final GreetingActivity activity;

    public GreetingLoadCoroutine(GreetingActivity activity, j7.e_2 completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object c(Object scope, Object completion) {
        // Builds a fresh instance through e and runs its body at once.
        return ((GreetingLoadCoroutine) e((j7.e_2) completion)).g(h7.e_2.a);
    }

    @Override
    public final Object g(Object result) {
        GreetingActivity activity = this.activity;
        g6.b_2.c0(result);
        try {
            if (AppUtils.isNetworkAvailable(activity)) {
                try {
                    // Cleared before fetching, so an empty or failed fetch leaves an empty list.
                    AppUtils.greetingList = new ArrayList<>();
                    String greetings = activity.fetchGreetings();
                    if (!TextUtils.isEmpty(greetings)) {
                        activity.parseImageUrls(greetings);
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            // False only if the network check throws; offline or a failed fetch still returns
            // true.
            return false;
        }
        return true;
    }

    @Override
    public final j7.e_2 e(j7.e_2 completion) {
        return new GreetingLoadCoroutine(activity, completion);
    }
}

/*
 * Wraps a GreetingCategoryActivity so list code can reach that screen.
 */
package app.montage;

import com.ixritro.babyphotomontage.GreetingCategoryActivity;

public final class GreetingCategoryHolder {
    public final GreetingCategoryActivity activity;

    public GreetingCategoryHolder(GreetingCategoryActivity greetingCategoryActivity) {
        this.activity = greetingCategoryActivity;
    }
}

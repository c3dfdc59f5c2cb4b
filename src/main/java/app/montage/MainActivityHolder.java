/*
 * Wraps a single MainActivity reference that is set in the constructor and cannot change.
 */
package app.montage;

import com.ixritro.babyphotomontage.MainActivity;

public final class MainActivityHolder {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        super();
        this.activity = activity;
    }
}

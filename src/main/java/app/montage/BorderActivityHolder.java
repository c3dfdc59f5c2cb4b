/*
 * Holds one BorderActivity reference, set at construction and never reassigned.
 */
package app.montage;

import com.ixritro.babyphotomontage.BorderActivity;

public final class BorderActivityHolder {
    public final BorderActivity activity;

    public BorderActivityHolder(BorderActivity activity) {
        super();
        this.activity = activity;
    }
}

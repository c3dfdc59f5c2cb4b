/*
 * Wraps a DressActivity reference in a final field set once at construction.
 */
package app.montage;

import com.ixritro.babyphotomontage.DressActivity;

public final class DressContextHolder {
    public final DressActivity activity;

    public DressContextHolder(DressActivity activity) {
        this.activity = activity;
    }
}

/*
 * Holds a reference to one CropActivity passed in at construction.
 */
package app.montage;

import com.ixritro.babyphotomontage.CropActivity;

public final class CropHolder {
    public final CropActivity activity;

    public CropHolder(CropActivity activity) {
        this.activity = activity;
    }
}

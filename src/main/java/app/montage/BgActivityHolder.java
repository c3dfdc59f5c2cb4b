/*
 * Wraps a BgActivity2 so list code can reach that screen.
 */
package app.montage;

import com.ixritro.babyphotomontage.BgActivity2;

public final class BgActivityHolder {
    public final BgActivity2 activity;

    public BgActivityHolder(BgActivity2 bgActivity2) {
        this.activity = bgActivity2;
    }
}

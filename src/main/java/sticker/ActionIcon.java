/*
 * Pairs a drawable with the corner code it sits at and an IconAction. The action field is mutable
 * and starts as the no-argument IconAction, which is FLIP.
 */
package sticker;

import android.graphics.drawable.Drawable;

/** A drawable shown at one corner of the selected sticker, with the action it triggers. */
public class ActionIcon {
    /** Corners: 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom. */
    public final Drawable drawable;
    public final int corner;
    public IconAction action = new IconAction();

    public ActionIcon(Drawable drawable, int corner) {
        this.drawable = drawable;
        this.corner = corner;
    }
}

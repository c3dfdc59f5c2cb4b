/*
 * Holds one of three int action codes: DELETE, FLIP or SCALE_ROTATE. The constructor stores any
 * int without checking it against these codes.
 */
package sticker;

/** What touching an {@link ActionIcon} does to the selected sticker. */
public class IconAction {
    public static final int DELETE = 0;
    public static final int FLIP = 1;
    public static final int SCALE_ROTATE = 2;

    public final int type;

    /** The no-argument action flips the sticker horizontally. */
    public IconAction() {
        this(FLIP);
    }

    public IconAction(int type) {
        this.type = type;
    }
}

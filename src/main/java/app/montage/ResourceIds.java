/*
 * Two public static arrays of integer resource ids; the class holds no logic.
 */
package app.montage;

// Resource id arrays.
public abstract class ResourceIds {

    public static final int[] sharedIds = {2130903097, 2130903773, 2130903949};

    public static final int[] listIds = {2130903160, 2130903161, 2130903184, 2130904014, 2130904017};
}

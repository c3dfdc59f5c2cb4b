// Stand-in for the ads SDK's internal type s4.b_2: V turns a binder into an s4.a_2 (null stays null).
package s4;

import android.os.IBinder;

public abstract class b_2 {
    public static a_2 V(IBinder binder) {
        if (binder == null) {
            return null;
        }
        return () -> binder;
    }
}

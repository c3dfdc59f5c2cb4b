// Stand-in for the ads SDK's internal type s4.a_2: an interface read from a binder.
package s4;

import android.os.IInterface;

public interface a_2 extends IInterface {
}

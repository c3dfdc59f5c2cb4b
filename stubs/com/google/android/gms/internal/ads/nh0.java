// Stand-in for the ads SDK's internal type nh0: something started by q().
package com.google.android.gms.internal.ads;

public interface nh0 {
    void q();
}

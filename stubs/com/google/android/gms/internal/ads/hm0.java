// Stand-in for the ads SDK's internal type hm0: a message whose value i() reads.
package com.google.android.gms.internal.ads;

public final class hm0 {
    public final String value;

    public hm0(String value) {
        this.value = value;
    }

    public String i() {
        return value;
    }
}

// Stand-in for the ads SDK's internal type ml: holds the response parser in b.
package com.google.android.gms.internal.ads;

public final class ml {
    public final Object b;

    public ml(Object b) {
        this.b = b;
    }
}

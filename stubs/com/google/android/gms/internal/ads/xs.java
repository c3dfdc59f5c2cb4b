// Stand-in for the ads SDK's internal type xs: receives a result (b) or a failure (c).
package com.google.android.gms.internal.ads;

public interface xs {
    void b(Object result);

    void c(Throwable failure);
}

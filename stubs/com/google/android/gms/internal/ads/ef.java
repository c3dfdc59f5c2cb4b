// Stand-in for the ads SDK's internal type ef: the flag keys, looked up in FlagRegistry.
package com.google.android.gms.internal.ads;

public final class ef {
    // Delay in milliseconds after which oo0's state 3 expires.
    public static final String f5 = "f5";
}

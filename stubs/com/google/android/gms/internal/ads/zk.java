// Stand-in for the ads SDK's internal type zk: releases what a request held.
package com.google.android.gms.internal.ads;

public interface zk {
    void o();
}

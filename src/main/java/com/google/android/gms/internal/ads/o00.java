package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.List;

import futures.FutureUtils;
import pending.PendingResult;

public final class o00 implements nh0 {
    public final List a;

    public o00(j00 source) {
        // A single source becomes a one-element list, so q() treats both constructors alike.
        this.a = Collections.singletonList(FutureUtils.toFuture(source));
    }

    @Override
    public final void q() {
        for (PendingResult result : (List<PendingResult>) this.a) {
            // Every pending result gets the same kind of callback, run on b01.INSTANCE.
            FutureUtils.addCallback(result, new il(22, 0), b01.INSTANCE);
        }
    }

    public o00(List list) {
        // The list is stored as passed.
        this.a = list;
    }
}

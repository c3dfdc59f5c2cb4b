/*
 * Holds a list of futures and, on q(), attaches the same il callback to each one on the direct
 * executor, so each callback runs on whichever thread completes the future.
 */
package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.List;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

public final class o00 implements nh0 {
    public final List a;

    public o00(j00 source) {
        // The future is already complete, so its callback runs right away on the thread that calls
        // q().
        this.a = Collections.singletonList(Futures.immediateFuture(source));
    }

    @Override
    public final void q() {
        for (ListenableFuture result : (List<ListenableFuture>) this.a) {
            // Every pending result gets the same kind of callback, run on the direct executor.
            Futures.addCallback(result, new il(22, 0), MoreExecutors.directExecutor());
        }
    }

    public o00(List list) {
        // The given list is stored as passed and read only when q() is called.
        this.a = list;
    }
}

// Stand-in for the ads SDK's internal type il: a future callback (kind, argument) whose outcome
// the app does not read.
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.FutureCallback;

public final class il implements FutureCallback<Object> {
    public il(int kind, int argument) {
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Throwable failure) {
    }
}

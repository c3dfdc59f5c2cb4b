/*
 * Adapts an OnBackHandler to the platform's OnBackInvokedCallback. Every onBackInvoked call goes
 * straight to the handler's onBack, and the handler is fixed once at construction.
 */
package compat;

import android.window.OnBackInvokedCallback;

/**
 * The callback BackCallbackHelper registers; it hands each back invocation to its handler.
 */
public final class OnBackCallbackWrapper implements OnBackInvokedCallback {
    public final OnBackHandler handler;

    public OnBackCallbackWrapper(OnBackHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onBackInvoked() {
        handler.onBack();
    }
}

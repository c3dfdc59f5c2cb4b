/*
 * Wraps the platform back-invocation API: fetches an activity's OnBackInvokedDispatcher, registers
 * an OnBackHandler through a wrapper at overlay priority, and unregisters it later. Dispatcher and
 * callback arrive as Object and are cast, so a wrong type fails with ClassCastException.
 */
package compat;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackCallbackHelper {

    public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback wrapBackCallback(Object dispatcher, OnBackHandler callback) {
        Objects.requireNonNull(callback);
        OnBackCallbackWrapper wrapper = new OnBackCallbackWrapper(callback);
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, wrapper);
        // The caller must keep this object; it is the one unregisterBackCallback needs.
        return wrapper;
    }

    public static void unregisterBackCallback(Object dispatcher, Object callback) {
        OnBackInvokedCallback backCallback = (OnBackInvokedCallback) callback;
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback(backCallback);
    }
}

/*
 * Single-method hook that OnBackCallbackWrapper calls once per back invocation.
 */
package compat;

/**
 * What BackCallbackHelper runs when the system back is invoked.
 */
public interface OnBackHandler {
    void onBack();
}

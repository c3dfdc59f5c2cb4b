// Stand-in for the ads SDK's LoadAdError: an ad failed to load (never made, as every request is filled).
package com.google.android.gms.ads;

/**
 * Lacks the SDK's getResponseInfo.
 */
public final class LoadAdError extends AdError {
}

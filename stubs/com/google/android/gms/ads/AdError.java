// Stand-in for the ads SDK's AdError: an ad failed to show (never made, as every request is filled).
package com.google.android.gms.ads;

/**
 * Empty, unlike the SDK's AdError, which carries a code, a message and a domain.
 */
public class AdError {
}

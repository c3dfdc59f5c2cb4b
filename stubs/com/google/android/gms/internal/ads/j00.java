// Stand-in for the ads SDK's internal type j00: a value that o00 wraps in a finished future.
package com.google.android.gms.internal.ads;

public class j00 {
}

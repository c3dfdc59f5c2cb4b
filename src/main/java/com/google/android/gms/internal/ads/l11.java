/*
 * Wraps a byte array as a value that can be sorted, hashed and compared by content. Ordering puts
 * shorter arrays first and breaks ties at the first differing byte; equals and hashCode both use
 * the array contents, so equal keys hash alike.
 */
package com.google.android.gms.internal.ads;

import java.util.Arrays;

import byteutil.ByteFormatter;

public final class l11 implements Comparable {
    public final byte[] s;

    public l11(byte[] bytes) {
        // The bytes are copied, so later changes to the caller's array do not alter this key; a
        // null array throws here.
        this.s = Arrays.copyOf(bytes, bytes.length);
    }

    @Override
    public final int compareTo(Object object) {
        // Comparing with anything other than an l11 throws ClassCastException at this cast.
        l11 other = (l11) object;
        int length = this.s.length;
        int otherLength = other.s.length;
        if (length != otherLength) {
            // Length decides first, so a one-byte array such as {5} sorts before the two-byte {0,
            // 0} whatever the bytes hold.
            return length - otherLength;
        }
        for (int index = 0; index < this.s.length; index++) {
            byte left = this.s[index];
            byte right = other.s[index];
            if (left != right) {
                // Bytes are signed, so (byte) 0x80, which is -128, sorts before 0x01.
                return left - right;
            }
        }
        return 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof l11)) {
            return false;
        }
        return Arrays.equals(this.s, ((l11) object).s);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.s);
    }

    @Override
    public final String toString() {
        return ByteFormatter.format(this.s);
    }
}

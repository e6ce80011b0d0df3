/*
 * Stand-in for a part of the billing library's bundled message decoder (billing is not rebuilt);
 * only the members the app's own decoding helpers call.
 */
package com.google.android.gms.internal.play_billing;

import java.util.Arrays;

/** Immutable bytes. */
public final class o_2 {
    public static final o_2 r = new o_2(new byte[0]);
    private final byte[] bytes;

    private o_2(byte[] bytes) {
        this.bytes = bytes;
    }

    /** A copy of length bytes of data from start. */
    public static o_2 r(byte[] data, int start, int length) {
        return new o_2(Arrays.copyOfRange(data, start, start + length));
    }

    public int size() {
        return bytes.length;
    }
}

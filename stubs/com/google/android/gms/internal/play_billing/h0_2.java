/*
 * Stand-in for a part of the billing library's bundled message decoder (billing is not rebuilt);
 * only the members the app's own decoding helpers call.
 */
package com.google.android.gms.internal.play_billing;

/** Decoder registers: a holds the last int, b the last long, c the last object. */
public final class h0_2 {
    public int a;
    public long b;
    public Object c;
}

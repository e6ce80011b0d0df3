/*
 * Stand-in for a part of the billing library's bundled message decoder (billing is not rebuilt);
 * only the members the app's own decoding helpers call.
 */
package com.google.android.gms.internal.play_billing;

/** A message schema that also decodes groups up to their end tag. */
public abstract class y0_2 implements f1_2 {
    /** Decodes data from start into message until endGroup or end; returns the next position. */
    public abstract int A(Object message, byte[] data, int start, int end, int endGroup, h0_2 registers)
            throws java.io.IOException;
}

/*
 * Stand-in for a part of the billing library's bundled message decoder (billing is not rebuilt);
 * only the members the app's own decoding helpers call.
 */
package com.google.android.gms.internal.play_billing;

/** Builds and fills messages of one type. */
public interface f1_2 {
    /** A new empty message. */
    Object b();

    /** Freezes message after decoding. */
    void c(Object message);

    /** Decodes data from start to end into message. */
    void i(Object message, byte[] data, int start, int end, h0_2 registers) throws java.io.IOException;
}

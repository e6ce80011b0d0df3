/*
 * Stand-in for a part of the billing library's bundled message decoder (billing is not rebuilt);
 * only the members the app's own decoding helpers call.
 */
package com.google.android.gms.internal.play_billing;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Shared constants. */
public final class g0_2 {
    public static final Charset a = StandardCharsets.UTF_8;

    private g0_2() {
    }
}

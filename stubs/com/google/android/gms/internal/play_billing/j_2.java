/*
 * Stand-in for a part of the billing library's bundled message decoder (billing is not rebuilt);
 * only the members the app's own decoding helpers call.
 */
package com.google.android.gms.internal.play_billing;

import java.util.List;

/** A list of decoded values. */
public interface j_2 extends List<Object> {
}

/*
 * Stand-in for a part of the billing library's bundled message decoder (billing is not rebuilt);
 * only the members the app's own decoding helpers call.
 */
package com.google.android.gms.internal.play_billing;

import java.io.IOException;

/** A message that cannot be decoded. */
public class zzci extends IOException {
    public zzci(String message) {
        super(message);
    }

    public static zzci a() {
        return new zzci("Protocol message had invalid UTF-8.");
    }

    public static zzci b() {
        return new zzci("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    public static zzci c() {
        return new zzci("Failed to parse the message.");
    }

    public static zzci d() {
        return new zzci("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
}

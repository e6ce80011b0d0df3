/*
 * Collects bounds a and b, which default to values built from xe1.b(1900, 0) and xe1.b(2100, 11),
 * plus c, d and e. a() converts them through xe1.c into an xn, reading e back from a Bundle.
 */
package unnamed;

import android.os.Bundle;

public final class wn {
    public static final long f = zw2.a(xe1.b(1900, 0).q);
    public static final long g = zw2.a(xe1.b(2100, 11).q);
    public long b = g;
    public Long c;
    public c60 e;
    public long a = f;
    public int d;

    public final xn a() {
        Bundle validatorBundle = new Bundle();
        validatorBundle.putParcelable("DEEP_COPY_VALIDATOR_KEY", this.e);
        Long openAt = this.c;
        return new xn(xe1.c(this.a), xe1.c(this.b), (c60) validatorBundle.getParcelable("DEEP_COPY_VALIDATOR_KEY"), openAt == null ? null : xe1.c(openAt.longValue()), this.d);
    }
}

/*
 * Registers itself on construction through iu1.t.q.a, and its k80 callback c is empty.
 */
package com.sybemex.jiffy.repos;

import unnamed.d61;
import unnamed.iu1;
import unnamed.k80;

public final class BillingRepo implements k80 {

    public BillingRepo() {
        super();

        final iu1 processOwner = iu1.t;
        iu1.t.q.a(this);
    }

    @Override
    public final void c(d61 owner) {}
}

package app.indexing;

import android.os.IBinder;

import v5.a_2;

/**
 * Adds nothing of its own; the binder, descriptor and code go unchanged to the superclass.
 */
public final class IndexServiceProxy extends a_2
{
    public IndexServiceProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}

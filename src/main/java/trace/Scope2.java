/*
 * Puts a blank span into the thread's current context for the life of the scope, for use with
 * try-with-resources. The constructor builds a new value from the current one with the span stored
 * under a fixed key, sets it in a ThreadLocal and keeps the value that was there before; close
 * puts that earlier value back. Scopes must be closed on the thread that opened them, innermost
 * first.
 */
package trace;

import java.io.Closeable;
import java.util.logging.Level;

public final class Scope2 implements Closeable {
    public final Span span;
    public final boolean recordEvents;
    public final id.a_2 context;

    public Scope2(BlankSpan blankSpan) {
        this.span = blankSpan;
        this.recordEvents = false;
        id.a_2 current = id.b_2.a();
        id.b_2.b.getClass();
        gb.m_2 spanKey = id.d_2.a;
        dd.c_2 currentContext = current.a;
        ac.c_2.g(currentContext, "context");
        dd.g_2 root = (dd.g_2) currentContext.a.q;
        gb.m_2 key = id.d_2.a;
        d.a_2 entries;
        // With no existing entries a one-entry holder is made; otherwise the span is inserted into
        // the existing entries by the key's hash.
        if (root == null) {
            dd.f_2 leaf = new dd.f_2(key, blankSpan);
            entries = new d.a_2(leaf);
        } else {
            dd.g_2 node = root.b(key, key.hashCode(), blankSpan, 0);
            entries = new d.a_2(node);
        }
        dd.c_2 withSpan = new dd.c_2(currentContext, entries);
        ((dd.h_2) dd.a_2.a).getClass();
        ThreadLocal threadLocal = dd.h_2.b;
        dd.c_2 previous = (dd.c_2) threadLocal.get();
        // An empty ThreadLocal is read as the default value, so previous is never null.
        if (previous == null) {
            previous = dd.c_2.d;
        }
        threadLocal.set(withSpan);
        if (previous == null) {
            previous = dd.c_2.d;
        }
        this.context = new id.a_2(previous);
    }

    @Override
    public final void close() {
        id.a_2 current = id.b_2.a();
        dd.c_2 toAttach = this.context.a;
        dd.c_2 toDetach = current.a;
        toDetach.getClass();
        if (toAttach == null) {
            throw new NullPointerException("toAttach");
        }
        ((dd.h_2) dd.a_2.a).getClass();
        ThreadLocal threadLocal = dd.h_2.b;
        dd.c_2 attached = (dd.c_2) threadLocal.get();
        if (attached == null) {
            attached = dd.c_2.d;
        }
        // A different current value means scopes were closed out of order or on another thread;
        // this is logged as SEVERE, but the earlier value is still restored.
        if (attached != toDetach) {
            dd.h_2.a.log(Level.SEVERE, "Context was not attached when detaching", new Throwable().fillInStackTrace());
        }
        // Restore the context that was current before this scope was entered.
        if (toAttach != dd.c_2.d) {
            threadLocal.set(toAttach);
        } else {
            // The default value is stored as null, clearing the ThreadLocal rather than holding
            // the default.
            threadLocal.set(null);
        }
        if (this.recordEvents) {
            this.span.getClass();
            if (EndSpanOptions.DEFAULT == null) {
                throw new NullPointerException("options");
            }
        }
    }
}

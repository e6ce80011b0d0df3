/*
 * Supplies the shared empty tracestate, created at class load after a check that it holds at most
 * 32 entries; the constructor only rejects a null parent.
 */
package trace;

import java.util.Collections;
import java.util.List;

public final class TracestateDefaults {
    public static final Tracestate EMPTY;

    static {
        List emptyList = Collections.emptyList();
        // An empty list has size 0, so this check always passes here.
        if (emptyList.size() <= 32) {
            EMPTY = new Tracestate(Collections.unmodifiableList(emptyList));
        } else {
            throw new IllegalStateException("Invalid size");
        }
    }

    public TracestateDefaults(Tracestate tracestate) {
        if (tracestate == null) {
            throw new NullPointerException("parent");
        }
    }
}

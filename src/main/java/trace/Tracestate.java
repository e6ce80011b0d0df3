/*
 * Holds a tracestate's entry list, which must not be null; equality follows the list's own, and
 * the hash is the list hash XORed with 1000003.
 */
package trace;

import java.util.List;

public final class Tracestate {
    public final List entries;

    public Tracestate(List list) {
        if (list != null) {
            this.entries = list;
            return;
        }
        throw new NullPointerException("Null entries");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Tracestate) {
            return this.entries.equals(((Tracestate) obj).entries);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.entries.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "Tracestate{entries=" + this.entries + "}";
    }
}

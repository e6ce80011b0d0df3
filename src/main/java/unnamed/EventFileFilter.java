/*
 * Accepts file names by kind: 0 needs the ".ae" prefix and 1 the "event" prefix. Any other kind
 * needs an "event" prefix without a trailing "_", so "event_7" passes but "event_7_" does not.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class EventFileFilter implements FilenameFilter {
    public final byte kind;

    public EventFileFilter(byte b) {
        this.kind = b;
    }

    @Override
    public final boolean accept(File file, String str) {
        switch (this.kind) {
            case 0:
                return str.startsWith(".ae");
            case 1:
                return str.startsWith("event");
            default:
                return str.startsWith("event") && !str.endsWith("_");
        }
    }
}

/*
 * Holds a shared immutable empty map; loading the class also wraps an empty Flag enum set.
 */
package unnamed;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Map;

public abstract class EmptyCollections {

    public static final Map EMPTY_MAP = Collections.emptyMap();

    static {
        EnumSet emptySet = EnumSet.noneOf(Flag.class);
        Collections.unmodifiableSet(emptySet);
    }
}

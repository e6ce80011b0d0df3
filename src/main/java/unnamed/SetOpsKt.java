/*
 * Returns a new insertion-ordered set holding the given set's elements followed by o, leaving the
 * input unchanged. If o is already present, it keeps its earlier position.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.MapsKt;

public abstract class SetOpsKt extends ColumnListUtil {
    public static LinkedHashSet plus(Set set, Object o) {
        set.getClass();
        LinkedHashSet result = new LinkedHashSet<>(MapsKt.mapCapacity(set.size() + 1));
        result.addAll(set);
        result.add(o);
        return result;
    }
}

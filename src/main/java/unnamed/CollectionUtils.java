package unnamed;

import java.util.Collection;
import java.util.Collections;

/** Collection helpers. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** Adds every element of the array to the collection, in order. */
    public static boolean addAll(Collection collection, Object[] elements) {
        return Collections.addAll(collection, elements);
    }
}

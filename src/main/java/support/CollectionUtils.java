package support;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Collection helpers; they hand on to Kotlin's collection functions.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The items without repeats, in first-seen order. */
    public static List distinct(Iterable items) {
        return CollectionsKt.distinct(items);
    }

    /**
     * The items' texts joined by separator. As in Kotlin's default arguments, the flag 2 in
     * defaults takes an empty prefix, 4 an empty postfix and 32 each item's toString.
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int defaults) {
        return CollectionsKt.joinToString(items, separator,
                (defaults & 2) != 0 ? "" : prefix,
                (defaults & 4) != 0 ? "" : postfix,
                -1, "...",
                (defaults & 32) != 0 ? null : transform);
    }
}

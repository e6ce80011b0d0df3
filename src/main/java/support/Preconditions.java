package support;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null checks and list helper under the names the callers use.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * A fixed-size list view of the array.
     */
    public static List asList(Object[] elements) {
        return Arrays.asList(elements);
    }
}

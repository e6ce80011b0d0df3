/*
 * Forwards null and equality checks to Kotlin's Intrinsics under the names Java callers use; two
 * pairs of methods are aliases of one check each.
 */
package core.util;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null and equality checks under the names the callers use.
 */
public final class Preconditions {
    private Preconditions() {
    }

    /**
     * True when both are null or first.equals(second); a null first never has equals called.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkValueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Throws for a property read before it was set.
     */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}

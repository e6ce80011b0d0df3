/*
 * Passes its class and both ints unchanged to NavigationTarget, adding nothing.
 */
package app.ui2;

public final class TypedCacheKey extends NavigationTarget {
    public TypedCacheKey(Class cls, int first, int second) {
        super(cls, first, second);
    }
}

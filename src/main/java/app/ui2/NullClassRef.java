/*
 * Navigation target with no screen class, a require value of 3 and an argument of 0.
 */
package app.ui2;

public final class NullClassRef extends NavigationTarget {
    public NullClassRef() {
        super(null,3, 0);
    }
}

/*
 * Navigation entry for any activity class, passing class, kind and flags unchanged to
 * NavigationTarget.
 */
package app.ui2;

public final class SecondaryActivityEntry extends NavigationTarget {
    public SecondaryActivityEntry(Class cls, int kind, int flags) {
        super(cls, kind, flags);
    }
}

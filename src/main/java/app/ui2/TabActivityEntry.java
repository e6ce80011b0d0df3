/*
 * Navigation entry that passes class, kind and flags unchanged to NavigationTarget and is also a
 * PurchaseEntry.
 */
package app.ui2;

public final class TabActivityEntry extends NavigationTarget implements PurchaseEntry {
    public TabActivityEntry(Class cls, int kind, int flags) {
        super(cls, kind, flags);
    }
}

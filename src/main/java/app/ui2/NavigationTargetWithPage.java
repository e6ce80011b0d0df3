/*
 * NavigationTarget subtype passing its class and two ints unchanged to the parent.
 */
package app.ui2;

public final class NavigationTargetWithPage extends NavigationTarget {
    public NavigationTargetWithPage(Class cls, int first, int second) {
        super(cls, first, second);
    }
}

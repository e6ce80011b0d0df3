/*
 * Event naming an activity class to start, with a request code and an optional page state.
 */
package app.ui2;

import app.event.Action;
import app.model.SelectableItem;

public class NavigationTarget extends Action {
    public final Class targetClass;
    public SelectableItem pageState;
    public final int requestCode;

    public NavigationTarget(Class cls, int i, int i2) {
        // When bit 0 of i is set, the target class is null; for example, i = 1 gives null and i =
        // 2 keeps cls. The request code becomes 0 in both cases.
        this((i & 1) != 0 ? null : cls, 0);
    }

    public NavigationTarget(Class cls, int i) {
        this.targetClass = cls;
        this.requestCode = i;
    }
}

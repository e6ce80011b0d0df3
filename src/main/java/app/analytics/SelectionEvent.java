/*
 * Action that carries one immutable string value.
 */
package app.analytics;

import app.event.Action;

public final class SelectionEvent extends Action {
    public final String value;

    public SelectionEvent(String value) {
        super();
        this.value = value;
    }
}

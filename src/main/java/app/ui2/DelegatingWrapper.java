/*
 * Wraps an Action, keeping it in delegate and adding no behaviour of its own beyond the Action
 * base class.
 */
package app.ui2;

import app.event.Action;

public final class DelegatingWrapper extends Action {

    public final Action delegate;

    public DelegatingWrapper(Action action) {
        this.delegate=action;
    }
}

/*
 * Immutable holder that wraps a TaskCallback and exposes it only through a Callback field.
 */
package app.ui2;

import util.async.Callback;
import app.tasks.TaskCallback;

public final class ActionHolder {

    public final Callback action;

    public ActionHolder(TaskCallback action) {
        this.action = action;
    }

}

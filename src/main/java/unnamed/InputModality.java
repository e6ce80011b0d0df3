package unnamed;

import app.model2.Project;

import java.util.function.Consumer;

/**
 * The action that ProjectManagementActivity's archived list runs on the archived children of an
 * active project before it drops that project from the list (kind 2): each child loses its link to
 * the dropped parent, so it no longer hangs under a row that the list doesn't show.
 */
public final class InputModality implements Consumer<Project> {
    public final byte kind;

    public InputModality(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Project child) {
        if (kind == 2) {
            child.parent = null;
        }
    }
}

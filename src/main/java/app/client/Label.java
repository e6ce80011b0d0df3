/*
 * Wraps a display string; the id argument is not kept and toString returns only the value.
 */
package app.client;

import app.model2.Project;

public final class Label {
    public static final Project EMPTY = new Project();

    public final String value;

    public Label(String id, String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}

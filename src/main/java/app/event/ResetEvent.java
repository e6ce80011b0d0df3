package app.event;

import java.util.UUID;

/**
 * Opens the absence editor: on the absence with this id, or on a new absence when the id is null.
 */
public final class ResetEvent extends Action {
    public final UUID id;

    public ResetEvent() {
        this(null);
    }

    public ResetEvent(UUID id) {
        this.id = id;
    }
}

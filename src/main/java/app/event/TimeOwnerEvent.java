/*
 * Action carrying one time owner UUID in a public final field.
 */
package app.event;

import java.util.UUID;

public final class TimeOwnerEvent extends Action {
    public final UUID timeOwnerId;

    public TimeOwnerEvent(UUID timeOwnerId) {
        this.timeOwnerId = timeOwnerId;
    }
}

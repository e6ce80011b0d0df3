/*
 * Non-final Action carrying an owner UUID; DefaultOwnerEvent extends it.
 */
package app.event;

import java.util.UUID;

public class OwnerEvent extends Action {
    public final UUID ownerId;

    public OwnerEvent(UUID ownerId) {
        this.ownerId = ownerId;
    }
}

/*
 * OwnerEvent whose constructor stores the given time owner id as ownerId.
 */
package app.event;

import java.util.UUID;

public final class DefaultOwnerEvent extends OwnerEvent {
    public DefaultOwnerEvent(UUID timeOwnerId) {
        super(timeOwnerId);
    }
}

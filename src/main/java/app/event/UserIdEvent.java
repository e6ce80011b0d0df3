/*
 * Action carrying one user UUID in a public final field.
 */
package app.event;

import java.util.UUID;

public final class UserIdEvent extends Action {
    public final UUID userId;

    public UserIdEvent(UUID userId) {
        this.userId = userId;
    }
}

/*
 * Action carrying one UUID, named only id, in a public final field.
 */
package app.event;

import java.util.UUID;

public final class IdEvent extends Action {
    public final UUID id;

    public IdEvent(UUID id) {
        this.id = id;
    }
}

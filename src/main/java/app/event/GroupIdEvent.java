/*
 * Action carrying one group UUID in a public final field.
 */
package app.event;

import java.util.UUID;

public final class GroupIdEvent extends Action {
    public final UUID groupId;

    public GroupIdEvent(UUID groupId) {
        this.groupId = groupId;
    }
}

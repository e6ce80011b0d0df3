/*
 * Wraps a UUID as a BaseId that identifies a work request.
 */
package unnamed;

import java.util.UUID;

public final class WorkRequestId extends BaseId {
    public final UUID uuid;

    public WorkRequestId(UUID uuid) {
        this.uuid = uuid;
    }
}

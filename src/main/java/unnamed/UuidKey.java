/*
 * BaseKey subclass that identifies an entry by one UUID, held in a final field.
 */
package unnamed;

import java.util.UUID;

public final class UuidKey extends BaseKey {

    public final UUID uuid;

    public UuidKey(final UUID uuid) {
        this.uuid = uuid;
    }
}

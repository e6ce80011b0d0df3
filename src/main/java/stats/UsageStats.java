package stats;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * The owners whose entries are counted; an entry passes the filter when its owner is among them.
 */
public final class UsageStats {
    public final Set<UUID> ownerIds = new HashSet<>();
}

package refs;

import java.util.UUID;

/**
 * Reference to the time entry that a badge or draft points at; an empty one has no id.
 */
public final class TargetRef {
    public UUID id;
}

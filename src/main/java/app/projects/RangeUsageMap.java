package app.projects;

import java.util.HashMap;

/**
 * The tracked time of each range, keyed by range; each value maps a group id to its usage.
 */
public final class RangeUsageMap extends HashMap {
}

/*
 * Holds one cache entry's value together with its flags, state and timestamp.
 */
package unnamed;

public final class CacheSlot {

	public int flags, state;
	public Object value;
	public long timestamp;
}

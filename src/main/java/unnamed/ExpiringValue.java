/*
 * Pairs a required key with a string value and a long, passed in as timeToLive and stored
 * unchanged as timestamp.
 */
package unnamed;

import java.util.Objects;

public final class ExpiringValue extends EntryBase {

	public final String value;
	public final long timestamp;
	public final String key;

	public ExpiringValue(String key, String value, long timeToLive) {
		super();
		Objects.requireNonNull(key);
		this.key = key;
		this.value = value;
		this.timestamp = timeToLive;
	}
}

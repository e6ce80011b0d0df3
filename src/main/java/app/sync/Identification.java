/*
 * An immutable value pairing a user id with a device id, with equality and hashing over both.
 */
package app.sync;

import java.util.Objects;

public final class Identification {
	public final String deviceId;
	public final String userId;

	@Override
	public final String toString() {
		// Fields print user first, for example Identification(userId=u, deviceId=d).
		return "Identification(userId=" + this.userId + ", deviceId=" + this.deviceId + ')';
	}

	@Override
	public final boolean equals(Object id2) {
		if (this == id2) {
			return true;
		} else if (!(id2 instanceof Identification)) {
			return false;
		} else {
			// userId is compared before deviceId, and each comparison accepts null.
			String other = ((Identification) id2).userId;
			if (!Objects.equals(this.userId, other)) {
				return false;
			} else {
				other = ((Identification) id2).deviceId;
				if (!Objects.equals(this.deviceId, other)) {
					return false;
				} else {
					return true;
				}
			}
		}
	}

	@Override
	public final int hashCode() {
		// Both ids must be non-null here. For example, ("a","b") gives 97*31+98 = 3105.
		int result = this.userId.hashCode();
		int result2 = this.deviceId.hashCode();
		return result * 31 + result2;
	}

	/**
	 * Arguments are user id then device id, the reverse of the field declaration order.
	 */
	public Identification(String userId, String deviceId) {
		super();
		this.userId = userId;
		this.deviceId = deviceId;
	}
}

/*
 * An immutable value pairing a messaging system with an id in that system, with equality and
 * hashing over both.
 */
package app.sync;

import java.util.Objects;

public final class TransferMessaging {
	public final String messagingId;
	public final String messagingSystem;

	@Override
	public final String toString() {
		// For example: TransferMessaging(messagingSystem=s, messagingId=i).
		return "TransferMessaging(messagingSystem=" + this.messagingSystem + ", messagingId=" + this.messagingId + ')';
	}

	@Override
	public final boolean equals(Object id2) {
		if (this == id2) {
			return true;
		} else if (!(id2 instanceof TransferMessaging)) {
			return false;
		} else {
			// The system is compared before the id, and each comparison accepts null.
			String other = ((TransferMessaging) id2).messagingSystem;
			if (!Objects.equals(this.messagingSystem, other)) {
				return false;
			} else {
				other = ((TransferMessaging) id2).messagingId;
				if (!Objects.equals(this.messagingId, other)) {
					return false;
				} else {
					return true;
				}
			}
		}
	}

	@Override
	public final int hashCode() {
		// Both fields must be non-null here. The result is 31 times the system's hash plus the
		// id's hash.
		int result = this.messagingSystem.hashCode();
		int result2 = this.messagingId.hashCode();
		return result * 31 + result2;
	}

	/**
	 * Arguments are the system then the id, the reverse of the field declaration order.
	 */
	public TransferMessaging(String messagingSystem, String messagingId) {
		super();
		this.messagingSystem = messagingSystem;
		this.messagingId = messagingId;
	}
}

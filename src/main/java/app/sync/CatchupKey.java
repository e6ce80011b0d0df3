/*
 * A value key that pairs a device identity with a transaction sequence number and serves as the
 * body of the catchup request.
 */
package app.sync;

import java.util.Objects;

public final class CatchupKey {
	public final Identification identification;
	public final long transactionSeq;

	@Override
	public final boolean equals(Object id2) {
		if (this == id2) {
			return true;
		} else if (!(id2 instanceof CatchupKey)) {
			return false;
		} else {
			Identification other = ((CatchupKey) id2).identification;
			if (!Objects.equals(this.identification, other)) {
				return false;
			} else {
				// Two keys are equal only when both the identity and the sequence match.
				return this.transactionSeq == (long) ((CatchupKey) id2).transactionSeq;
			}
		}
	}

	@Override
	public final int hashCode() {
		// hashCode calls identification.hashCode() directly, so identification must be non-null
		// here, although equals accepts null.
		Identification current = this.identification;
		// The Long hash folds the high half onto the low half, so a sequence of 5 hashes to 5.
		return current.hashCode() * 31 + Long.valueOf(this.transactionSeq).hashCode();
	}

	@Override
	public final String toString() {
		// For example: Catchup(identification=Identification(userId=u, deviceId=d),
		// transactionSeq=5).
		return "Catchup(identification=" + this.identification + ", transactionSeq=" + this.transactionSeq + ")";
	}

	public CatchupKey(Identification identification, long transactionSeq) {
		super();
		this.identification = identification;
		this.transactionSeq = transactionSeq;
	}
}

/*
 * Immutable value pairing an identification with a transaction sequence number; it is compared and
 * hashed by both fields.
 */
package unnamed;

import app.sync.Identification;

public final class Catchup {
    public final Identification identification;
    public final long transactionSeq;

    public Catchup(Identification identification, long transactionSeq) {
        this.identification = identification;
        this.transactionSeq = transactionSeq;
    }

    @Override
    public final boolean equals(Object object) {
        // Equal when it is the same instance, or another Catchup with an equal identification and
        // the same transactionSeq; identification must be non-null for equals and hashCode to
        // work.
        if (this != object) {
            if (object instanceof Catchup) {
                Catchup other = (Catchup)object;
                boolean bl = this.identification.equals(other.identification);
                if (bl && this.transactionSeq == other.transactionSeq) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The result is identification.hashCode() * 31 + Long.hashCode(transactionSeq); for
        // example, hash 2 and seq 5 give 2 * 31 + 5 = 67.
        int n = this.identification.hashCode();
        int n2 = 0;
        n = n * 31 + 0;
        long l = this.transactionSeq;
        return n + (n2 += Long.hashCode(l));
    }

    @Override
    public final String toString() {
        return "Catchup(identification=" + this.identification + ", transactionSeq=" + this.transactionSeq + ")";
    }
}

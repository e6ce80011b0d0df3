/*
 * Value object pairing a flag for sampling to the local span store with an optional status.
 * Equality and hashing use exactly those two fields.
 */
package trace;

public final class EndSpanOptions {
    public static final EndSpanOptions DEFAULT;
    public final boolean sampleToLocalSpanStore;
    public final Status2 status;

    static {
        // Not sampled to the local span store, and no status.
        DEFAULT = new EndSpanOptions(false, null);
    }

    public EndSpanOptions(boolean z, Status2 status2) {
        this.sampleToLocalSpanStore = z;
        this.status = status2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof EndSpanOptions) {
            EndSpanOptions endSpanOptions = (EndSpanOptions) obj;
            if (this.sampleToLocalSpanStore != endSpanOptions.sampleToLocalSpanStore) {
                return false;
            }
            Status2 status2 = this.status;
            Status2 status22 = endSpanOptions.status;
            // Two null statuses match; a null and a non-null status never do.
            if (status2 == null) {
                if (status22 != null) {
                    return false;
                }
            } else if (!status2.equals(status22)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i;
        int i2;
        if (this.sampleToLocalSpanStore) {
            // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
            i = 1231;
        } else {
            i = 1237;
        }
        // The flag hash is XORed with 1000003 and multiplied by it, then XORed with the status
        // hash, where a null status adds 0, so equal options hash alike.
        int i3 = (i ^ 1000003) * 1000003;
        Status2 status2 = this.status;
        if (status2 == null) {
            i2 = 0;
        } else {
            i2 = status2.hashCode();
        }
        return i3 ^ i2;
    }

    @Override
    public final String toString() {
        return "EndSpanOptions{sampleToLocalSpanStore=" + this.sampleToLocalSpanStore + ", status=" + this.status + "}";
    }
}

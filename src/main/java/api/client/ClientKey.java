/*
 * Hash key pairing an object compared by identity with a tag compared by value.
 */
package api.client;

public final class ClientKey {
    public final Object key;
    public final String tag;

    public ClientKey(Object obj, String str) {
        this.key = obj;
        this.tag = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClientKey)) {
            return false;
        }
        ClientKey other = (ClientKey) obj;
        // Two keys match only for the same key instance and equal tags; a null tag makes equals
        // and hashCode throw NullPointerException.
        return this.key == other.key && this.tag.equals(other.tag);
    }

    @Override
    public final int hashCode() {
        // Uses the identity hash, matching the reference comparison in equals.
        int identityHashCode = 31 * System.identityHashCode(this.key);
        return identityHashCode + this.tag.hashCode();
    }
}

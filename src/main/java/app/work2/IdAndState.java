/*
 * Holds a mutable id and integer state that are compared by value: two instances are equal when
 * both fields match, and the hash is built from both fields.
 */
package app.work2;

/**
 * Pairs an id with a state.
 */
public final class IdAndState {
    public String id;
    public int state;

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof IdAndState)) return false;
        final IdAndState that = (IdAndState) o;
        if (!ld.j_2.b(id, that.id)) return false;
        return state == that.state;
    }

    @Override
    public final int hashCode() {
        // A null id contributes 0, so an instance with a null id and state 5 hashes to 0 * 31 + 5
        // = 5.
        int hash = (id == null ? 0 : id.hashCode()) * 31;
        return Integer.hashCode(state) + hash;
    }

    @Override
    public final String toString() {
        return "IdAndState(id=" + id + ", state=" + state + ")";
    }
}

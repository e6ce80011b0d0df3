package unnamed;

import java.util.AbstractList;

/**
 * The base of the repeated fields of a protobuf-lite message: a list is changeable until
 * makeImmutable is called (a message's shared empty lists are made immutable at once).
 */
public abstract class AbstractProtoList extends AbstractList {
    public boolean isMutable = true;

    public final void makeImmutable() {
        this.isMutable = false;
    }

    protected final void ensureIsMutable() {
        if (!this.isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}

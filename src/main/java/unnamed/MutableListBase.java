package unnamed;

import java.util.AbstractList;

/**
 * A list base that remembers whether its subclass may be changed.
 */
public abstract class MutableListBase extends AbstractList {
    public final boolean isMutable;

    protected MutableListBase(boolean isMutable) {
        this.isMutable = isMutable;
    }
}

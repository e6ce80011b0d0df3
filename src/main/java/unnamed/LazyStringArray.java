package unnamed;

import java.util.ArrayList;
import java.util.RandomAccess;

/** A changeable repeated string field kept in an ArrayList (see ProtoArrayList). */
public final class LazyStringArray extends ProtoArrayList implements LazyStrings, RandomAccess {
    public LazyStringArray(int capacity) {
        super(new ArrayList(capacity));
    }
}

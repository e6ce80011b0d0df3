/*
 * A set view over a JsonDataMap that combines its unknown-fields map with an entry set built over
 * the object's declared fields, honouring the class info's ignore-case setting. The size is the
 * sum of both parts, clear calls clear on both, and iteration walks both through a
 * MergedFieldIterator.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

public final class MergedFieldSet extends AbstractSet {
    public final JsonDataMap parent;
    public final ArrayMapEntrySet mergedFields;

    public MergedFieldSet(JsonDataMap cartItem) {
        this.parent = cartItem;
        ObjectFieldMap fieldMap = new ObjectFieldMap(cartItem, cartItem.classInfo.ignoreCase);
        this.mergedFields = new ArrayMapEntrySet(fieldMap, (byte) 2);
    }

    @Override
    public final void clear() {
        this.parent.unknownFields.clear();
        this.mergedFields.clear();
    }

    @Override
    public final Iterator iterator() {
        return new MergedFieldIterator(this.parent, this.mergedFields);
    }

    @Override
    public final int size() {
        return this.parent.unknownFields.size() + this.mergedFields.size();
    }
}

/*
 * Read-only list view over an array of okio ByteString values, read straight from the array so
 * size and element lookup cost constant time; search methods turn away non-ByteString arguments at
 * once and otherwise use the Kotlin AbstractList scans, which walk the array through get.
 */
package unnamed;

import java.util.RandomAccess;

import kotlin.collections.AbstractList;
import okio.ByteString;

public final class ImmutableItemList extends AbstractList implements RandomAccess {

    public final ByteString[] items;
    public final int[] indices;

    public ImmutableItemList(ByteString[] items, int[] indices) {
        this.items = items;
        this.indices = indices;
    }

    @Override
    public boolean contains(Object o) {
        // Anything that is not a ByteString, null included, answers false without a scan.
        return !(o instanceof ByteString) ? false : super.contains((ByteString) o);
    }

    @Override
    public int getSize() {
        return this.items.length;
    }

    @Override
    public Object get(int position) {
        return this.items[position];
    }

    @Override
    public int indexOf(Object o) {
        return !(o instanceof ByteString) ? -1 : super.indexOf((ByteString) o);
    }

    @Override
    public int lastIndexOf(Object o) {
        return !(o instanceof ByteString) ? -1 : super.lastIndexOf((ByteString) o);
    }
}

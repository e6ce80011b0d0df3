package unnamed;

import java.util.RandomAccess;

public final class ImmutableItemList extends AbstractReadOnlyList implements RandomAccess {

    public final Item[] items;
    public final int[] indices;

    public ImmutableItemList(Item[] items, int[] indices) {
        super(0);
        this.items = items;
        this.indices = indices;
    }

    @Override
    public boolean contains(Object o) {
        return !(o instanceof Item) ? false : super.contains((Item) o);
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
        return !(o instanceof Item) ? -1 : super.indexOf((Item) o);
    }

    @Override
    public int lastIndexOf(Object o) {
        return !(o instanceof Item) ? -1 : super.lastIndexOf((Item) o);
    }
}

/*
 * Immutable list view over a contiguous range of another ImmutableList2: indexes shift by offset,
 * bounds are checked against length, and internalArray hands back the backing list's array.
 */
package unnamed;

public final class SubListView extends ImmutableList2 {

    public final transient int offset;
    public final transient int length;

    public final ImmutableList2 backingList;

    public SubListView(ImmutableList2 backingList, int offset, int length) {
        this.backingList = backingList;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public Object get(int index) {
        CheckUtil.checkElementIndex(index, this.length);
        return this.backingList.get(index + this.offset);
    }

    @Override
    public int endIndex() {
        // Start and end are measured from the backing list's own start, so a view of a view still
        // points at the right slots of the shared array.
        return this.backingList.startIndex() + this.offset + this.length;
    }

    @Override
    public int startIndex() {
        return this.backingList.startIndex() + this.offset;
    }

    @Override
    public boolean isPartialView() {
        return true;
    }

    @Override
    public Object[] internalArray() {
        return this.backingList.internalArray();
    }

    @Override
    public ImmutableList2 subList(int fromIndex, int toIndex) {
        CheckUtil.checkPositionIndexes(fromIndex, toIndex, this.length);
        // Delegates to the backing list rather than wrapping this view: with offset 3, subList(1,
        // 4) becomes backingList.subList(4, 7).
        return this.backingList.subList(fromIndex + this.offset, toIndex + this.offset);
    }

    @Override
    public int size() {
        return this.length;
    }
}

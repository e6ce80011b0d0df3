/*
 * Presents backingList in reverse order by mapping every index i to size - 1 - i. o hands back the
 * backing list itself.
 */
package unnamed;

public final class ReversedList extends pb3 {
  public final transient pb3 backingList;

  public ReversedList(pb3 backingList) {
    this.backingList = backingList;
  }

  @Override
  public final boolean contains(Object object) {
    return backingList.contains(object);
  }

  @Override
  public final int size() {
    return backingList.size();
  }

  @Override
  public final Object get(int index) {
    y52.G(index, backingList.size());
    // With size 5, index 0 reads backing index 4 and index 4 reads backing index 0.
    return backingList.get(backingList.size() - 1 - index);
  }

  @Override
  public final int indexOf(Object object) {
    // The last match in the backing list is the first in reverse: size 5 with lastIndexOf 3 gives
    // 1.
    int i = backingList.lastIndexOf(object);
    return (i >= 0) ? backingList.size() - 1 - i : -1;
  }

  @Override
  public final int lastIndexOf(Object object) {
    int i = backingList.indexOf(object);
    return (i >= 0) ? backingList.size() - 1 - i : -1;
  }

  @Override
  public final pb3 subList(int fromIndex, int toIndex) {
    y52.I(fromIndex, toIndex, backingList.size());
    // Range [from, to) maps to [size - to, size - from) in the backing list, whose slice then
    // passes through o. Size 5 with range 1 to 3 takes backing 2 to 4.
    return backingList.subList(backingList.size() - toIndex, backingList.size() - fromIndex).o();
  }

  @Override
  public final pb3 o() {
    return backingList;
  }
}

/*
 * ListIterator over two array-backed list types, chosen by the constructor and kept in kind. Kind
 * 0 is a SubListView, whose elements sit at offset plus index in a shared array; kind 1 is an
 * ArrayCollector. next, previous, add, remove and set first compare expectedModCount with the
 * backing count and throw ConcurrentModificationException if they differ. add and remove refresh
 * the count afterwards, so the iterator's own changes pass the check. cursor is the index next()
 * would return.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.ListIterator;

public final class MixedListIterator implements ListIterator, Countable {
  public final IndexedList2 list;
  public final byte kind;
  public int expectedModCount;
  public int cursor;
  /**
   * Index last returned by next or previous; it is -1 after construction, add and remove, so set
   * and remove need a fresh next or previous first.
   */
  public int lastRet;

  public MixedListIterator(SubListView list, int i) {
    this.kind = (byte)0;
    this.list = list;
    this.cursor = i;
    this.lastRet = -1;
    this.expectedModCount = SubListView.modCountOf(list);
  }

  public final void checkSubList() {
    // A sub-list's count is read from its root collector, so changes made directly on the root are
    // caught as well.
    if (ArrayCollector.modCountOf(((SubListView)list).root)
        != expectedModCount) {
      throw new ConcurrentModificationException();
    }
  }

  @Override
  public void add(Object element) {
    switch(kind) {
    case 0: {
        checkSubList();
        SubListView sub = (SubListView)list;
        // Inserts at cursor and steps past it, so the next call to next() returns the element that
        // was at cursor; for example, cursor 2 inserts at index 2 and leaves cursor at 3.
        sub.add(cursor++, element);
        lastRet = -1;
        expectedModCount = SubListView.modCountOf(sub);
      }
      break;
    default: {
        checkList();
        ArrayCollector collector = (ArrayCollector)list;
        collector.add(cursor++, element);
        lastRet = -1;
        expectedModCount = ArrayCollector.modCountOf(collector);
      }
      break;
    }
  }

  public final void checkList() {
    if (ArrayCollector.modCountOf((ArrayCollector)list)
        != expectedModCount) {
      throw new ConcurrentModificationException();
    }
  }

  @Override
  public boolean hasNext() {
    switch(kind) {
    case 0: {
        // Bounded by the view's own length, not by the size of the shared array.
        return (cursor < ((SubListView)list).length);
      }
    default: {
        return (cursor < ((ArrayCollector)list).length);
      }
    }
  }

  @Override
  public boolean hasPrevious() {
    switch(kind) {
    case 0: {
        return (cursor > 0);
      }
    default: {
        return (cursor > 0);
      }
    }
  }

  @Override
  public Object next() {
    switch(kind) {
    case 0: {
        checkSubList();
        final int cursor = this.cursor;
        final SubListView sub = (SubListView)list;
        if (cursor < sub.length) {
          this.cursor = cursor + 1;
          lastRet = cursor;
          // Example: with offset 4 and cursor 1, this reads array[5] and leaves cursor at 2.
          return sub.array[sub.offset + cursor];
        }
        Checks.throwNoSuchElement();
      }
      break;
    default: {
        checkList();
        final int cursor = this.cursor;
        final ArrayCollector sub = (ArrayCollector)list;
        if (cursor < sub.length) {
          this.cursor = cursor + 1;
          lastRet = cursor;
          return sub.array[cursor];
        }
        Checks.throwNoSuchElement();
      }
    }
    return null;
  }

  @Override
  public int nextIndex() {
    switch(kind) {
    case 0: {
        return cursor;
      }
    default: {
        return cursor;
      }
    }
  }

  @Override
  public Object previous() {
    switch(kind) {
    case 0: {
        checkSubList();
        final int cursor = this.cursor;
        if (cursor > 0) {
          // The same index goes into lastRet, so remove after previous deletes the element just
          // returned and leaves cursor at that index.
          int index = cursor - 1;
          this.cursor = index;
          lastRet = index;
          final SubListView sub = (SubListView)this.list;
          return sub.array[sub.offset + index];
        }
        Checks.throwNoSuchElement();
      }
      break;
    default: {
        checkList();
        final int cursor = this.cursor;
        if (cursor > 0) {
          int index = cursor - 1;
          this.cursor = index;
          lastRet = index;
          return ((ArrayCollector)this.list).array[index];
        }
        Checks.throwNoSuchElement();
      }
    }
    return null;
  }

  @Override
  public int previousIndex() {
    switch(kind) {
    case 0: {
        return cursor - 1;
      }
    default: {
        return cursor - 1;
      }
    }
  }

  @Override
  public void remove() {
    switch(kind) {
    case 0: {
        SubListView sub = (SubListView)list;
        checkSubList();
        if (lastRet != -1) {
          sub.removeAt(lastRet);
          // cursor takes lastRet. After next() the cursor steps back one to fill the gap; after
          // previous() it stays. Example: next() from 3 leaves cursor 4 and lastRet 3, and remove
          // then sets cursor to 3.
          cursor = lastRet;
          lastRet = -1;
          expectedModCount = SubListView.modCountOf(sub);
        } else {
          StateChecks.fail(
              "Call next() or previous() before removing element from the iterator.");
        }
      }
      break;
    default: {
        ArrayCollector list = (ArrayCollector)this.list;
        checkList();
        if (lastRet != -1) {
          list.removeAt(lastRet);
          cursor = lastRet;
          lastRet = -1;
          expectedModCount = ArrayCollector.modCountOf(
              (ArrayCollector)list);
        } else {
          StateChecks.fail(
              "Call next() or previous() before removing element from the iterator.");
        }
      }
      break;
    }
  }

  @Override
  public void set(Object element) {
    switch(kind) {
    case 0: {
        checkSubList();
        if (lastRet != -1) {
          ((SubListView)list).set(lastRet, element);
        } else {
          StateChecks.fail(
              "Call next() or previous() before replacing element from the iterator.");
        }
      }
      break;
    default: {
        checkList();
        if (lastRet != -1) {
          ((ArrayCollector)list).set(lastRet, element);
        } else {
          StateChecks.fail(
              "Call next() or previous() before replacing element from the iterator.");
        }
      }
    }
  }

  public MixedListIterator(ArrayCollector list, int i) {
    // Kind 1 selects the ArrayCollector branches, which index array directly with no offset.
    this.kind = (byte)1;
    this.list = list;
    this.cursor = i;
    this.lastRet = -1;
    this.expectedModCount = ArrayCollector.modCountOf(list);
  }
}

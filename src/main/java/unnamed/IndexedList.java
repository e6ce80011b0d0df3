/*
 * A random-access List that returns an IndexedList starting from a given index.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface IndexedList extends List, RandomAccess {
    IndexedList tail(int startIndex);
}

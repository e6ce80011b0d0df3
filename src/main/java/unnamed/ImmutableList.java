/*
 * A random-access list type that also offers slice by end index.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface ImmutableList extends List, RandomAccess {
    ImmutableList slice(int endIndex);
}

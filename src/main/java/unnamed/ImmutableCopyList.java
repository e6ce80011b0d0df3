/*
 * A List that can copy itself and convert to a plain List.
 */
package unnamed;

import java.util.List;

public interface ImmutableCopyList extends List {
    ImmutableCopyList copy();

    List toList();
}

/*
 * Contract for anything that can hand out a plain Iterator over its items.
 */
package unnamed;

import java.util.Iterator;

public interface ItemSequence {
  Iterator iterator();
}

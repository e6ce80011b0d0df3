/*
 * Positional access to DateRangeOutput items, with getCount giving the number of positions.
 */
package unnamed;

import app.util2.DateRangeOutput;

public interface ItemSource {
  public DateRangeOutput getItem(int position);
  public int getCount();
}

/*
 * Layout parameters for a child view that can carry one CellInfo. Every constructor passes its
 * arguments unchanged to ScrollLayoutParams.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ItemLayoutParams extends ScrollLayoutParams {

  /**
   * Null until some code assigns it, because no constructor sets it.
   */
  public CellInfo cellInfo;

  public ItemLayoutParams(Context c, AttributeSet attrs) {
    super(c, attrs);
  }

  public ItemLayoutParams(int width, int height) {
    super(width, height);
  }

  public ItemLayoutParams(ViewGroup.MarginLayoutParams source) {
    super(source);
  }

  public ItemLayoutParams(ViewGroup.LayoutParams source) {
    super(source);
  }
}

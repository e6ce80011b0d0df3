/*
 * Binding with one mapped view id, textView at index 1, and no variables. l() only clears the
 * flags, A() ignores every field change, and G() returns true for any id without storing the
 * value. dirtyFlags starts at 0 because the constructor never calls v(). v() sets 0x1, and t()
 * then reports pending work until l() runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.sybemex.jiffy.R;

public final class TextViewBinding extends 
    BaseBinding {

  public static final SparseIntArray viewIdMap =
      new SparseIntArray();
  static { 
      viewIdMap.put(R.id.textView, 1);
  }

  public long dirtyFlags;

  public TextViewBinding(Object bindingComponent, View view,
    int localFieldCount, Object data, View topView) {
    super(bindingComponent, view, localFieldCount, data, topView);
  }

  @Override
  public final void l() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean A(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final boolean G(int variableId, Object variable)  {
      return true;
  }

  @Override
  public final boolean t() {
    synchronized(this) {
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void v() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    D();
  }

}

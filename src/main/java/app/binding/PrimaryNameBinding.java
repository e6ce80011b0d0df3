/*
 * Binding for a FrameLayout with one mapped view id, primaryName at index 1, that never writes to
 * a view: l() only clears the flags. G() accepts id 50, which hands the value to
 * Preconditions.register, and id 73, which only casts the value to TextTimeItem. Both return true,
 * and any other id returns false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.sybemex.jiffy.R;

import app.model.TextTimeItem;
import app.registry.Preconditions;

public final class PrimaryNameBinding extends 
    FrameBinding2 {

  public static final SparseIntArray viewIdMap =
      new SparseIntArray();
  static { 
      viewIdMap.put(R.id.primaryName, 1);
  }

  /**
   * Starts at 0 because the constructor never calls v(). Until v() sets 0x4 or A() sets 0x1, t()
   * reports no pending work.
   */
  public long dirtyFlags;

  public PrimaryNameBinding(Object bindingComponent, View view,
    FrameLayout frameLayout) {
    super(bindingComponent, view, frameLayout);
  }

  @Override
  public final void l() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean A(int localFieldId, int fieldId, Object object) {
    boolean changed = false;
    if (localFieldId != 0) {
      return false;
    }
    TextTimeItem model = (TextTimeItem) object;
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public final boolean G(int variableId, Object variable)  {
    if (50 == variableId) {
      Preconditions.register(variable);
    }
    else {
      if (73 != variableId) {
        return false;
      }
      TextTimeItem model = (TextTimeItem) variable;
    }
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
        dirtyFlags = 0x4L;
    }
    D();
  }

}

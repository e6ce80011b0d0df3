/*
 * Binds a project row. A static table maps four ids to slots 1 to 4, and the constructor casts
 * those slots into the icon, the top layout and the primary and secondary name views for
 * IconRowBinding. v() sets the one dirty bit and l() only clears it, so no view is written here. A
 * matches nothing, and G reports every variable as set without storing it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybemex.jiffy.R;

public final class ProjectItemBinding extends IconRowBinding {

    public long pendingFlags = -1L;

  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
      viewIdMap.put(R.id.projectTop, 1);
      viewIdMap.put(R.id.icon, 2);
      viewIdMap.put(R.id.primaryName, 3);
      viewIdMap.put(R.id.secondaryName, 4);
  }

  public ProjectItemBinding(View root) {
    // 5 slots: the root LinearLayout at 0 plus the four mapped ids.
    this(root, androidx.databinding.q_2.z(root, 5, null, viewIdMap));
  }

  private ProjectItemBinding(View root, Object[] bindings) {
      // No component argument is passed, and the order is icon (slot 2), top layout (slot 1),
      // primary name (3), secondary name (4), then null.
      super(root, (ImageView) bindings[2], (LinearLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[4], null);
      ((LinearLayout) bindings[0]).setTag(null);
      root.setTag(R.id.dataBinding, this);
      v();
  }

  @Override
  public final void l() {
      synchronized(this) {
          pendingFlags = 0;
      }
  }

  @Override
  public final boolean t() {
    synchronized(this) {
      return pendingFlags != 0;
    }
  }

  @Override
  public final void v() {
      synchronized(this) {
          pendingFlags = 1;
      }
      D();
  }

  @Override
  public final boolean A(int localFieldId, int fieldId, Object obj) {
      return false;
  }

  @Override
  public final boolean G(int variableId, Object variable)  {
    return true;
  }
}

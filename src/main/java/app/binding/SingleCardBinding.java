/*
 * Binds a layout whose only view is its root MaterialCardView, with one slot, no id table, no
 * variables and no observed fields. v() sets the single dirty bit in the constructor and l() only
 * clears it, so t() reports pending work until the first pass.
 */
package app.binding;

import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.sybemex.jiffy.R;

public final class SingleCardBinding extends ViewBindingBase {
  public long pendingFlags = -1L;

  public SingleCardBinding(View root) {
    this(root, androidx.databinding.q_2.z(root, 1, null, null));
  }

  private SingleCardBinding(View root, Object[] bindings) {
    // Passes 0 and a null component straight to ViewBindingBase before the root card at slot 0 is
    // untagged.
    super(0, root, null);
    ((MaterialCardView) bindings[0]).setTag(null);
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
  public final boolean G(int variableId, Object variable) {
    return true;
  }
}

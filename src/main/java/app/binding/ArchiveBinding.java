/*
 * Binds an archive item with the click-area LinearLayout in slot 1, the archive ImageView in slot
 * 2 and the root FrameLayout in slot 0. A change on an observed BadgeCard in local field 0 sets
 * bit 1 of pendingFlags. G stores a presenter for id 50 or a BadgeCard for id 73 without raising
 * any bit. l() only clears the flags, so none of these values reach a view here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.animation.BadgeCard;
import app.presenter.ItemPresenter;
import com.sybemex.jiffy.R;

public final class ArchiveBinding extends ViewBinding {

  public static final SparseIntArray viewIdMap;
	public long pendingFlags = -1L;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.archiveClickArea, 1);
    viewIdMap.put(R.id.archive, 2);
  }

  public ArchiveBinding(View root) {
    // 3 slots: the root at 0 plus the two ids in viewIdMap.
    this(root, androidx.databinding.q_2.z(root, 3, null, viewIdMap));
  }

  private ArchiveBinding(View root, Object[] bindings) {
    super(null, root, (ImageView) bindings[2], (LinearLayout) bindings[1]);
    ((FrameLayout) bindings[0]).setTag(null);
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
          // Assigns exactly 4 rather than OR-ing, so any bit 1 set earlier by onViewModelChange is
          // dropped.
          pendingFlags = 4;
      }
      D();
  }

  
  @Override
  public final boolean A(int localFieldId, int fieldId, Object obj) {
      switch (localFieldId) {
        case 0 :
          return onViewModelChange(fieldId, (BadgeCard) obj);
      }
      return false;
  }
  private boolean onViewModelChange(int fieldId, BadgeCard viewModel) {
    switch (fieldId) {

      case 0: {
        synchronized(this) {
            pendingFlags |= 1;
        }
        return true;
      }

    }
    return false;
  }

  @Override
  public final boolean G(int variableId, Object variable)  {
    boolean variableSet = true;
      if (50 == variableId) {
        this.holder = (ItemPresenter) variable;
      }

      else if (73 == variableId) {
        this.thirdView = (BadgeCard) variable;
      }

      else {
        variableSet = false;
      }
    return variableSet;
  }
}

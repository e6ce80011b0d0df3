/*
 * Binds a CurrentDayItem presenter to a balance row made of two DurationViews, a status icon, a
 * second icon and a group tied to the presenter's isToday flag. Changes are kept as bits in
 * dirtyFlags: 0x1 marks a new presenter or a change to its field 0, and 0x2, 0x4 and 0x8 mark
 * fields 81, 80 and 56. 0x10 is the full refresh requested by v(). A() and G() only set bits,
 * while l() takes and clears them, derives values and writes only the views whose mask was hit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.q_2;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.DurationView;

import unnamed.BindingAdapters;
import app.model2.ElapsedTime;
import app.model2.FixedElapsedTime;
import app.projects.CurrentDayItem;

public final class BalanceItemBinding extends 
    DurationRowBinding2 {

  /**
   * Pairs each view id with an index from 6 to 15, all below the count of 16 that the constructor
   * passes to q_2.z together with this map.
   */
  public static final SparseIntArray viewIdMap =
      new SparseIntArray();
  static { 
      viewIdMap.put(R.id.title, 6);
      viewIdMap.put(R.id.description, 7);
      viewIdMap.put(R.id.forRangeDescription, 8);
      viewIdMap.put(R.id.divider, 9);
      viewIdMap.put(R.id.forRangeTitle, 10);
      viewIdMap.put(R.id.divider2, 11);
      viewIdMap.put(R.id.hbIllustration, 12);
      viewIdMap.put(R.id.barrier, 13);
      viewIdMap.put(R.id.forRunningTitle, 14);
      viewIdMap.put(R.id.forRunningDescription, 15);
  }

  /**
   * Starts with every bit set; the v() call that ends the constructor replaces it with 0x10.
   */
  public long dirtyFlags = -1L;

  public BalanceItemBinding(View view) {
    this(view, q_2.z(view, 16, null, viewIdMap));
  }

  private BalanceItemBinding(View view, Object[] bindings) {
    super(null, view,
      (Group) bindings[5],
      (ImageView) bindings[3],
      (DurationView) bindings[1],
      (DurationView) bindings[4],
      (ImageView) bindings[2]);
    this.reminderGroup.setTag(null);
    this.iconView.setTag(null);
    this.startDuration.setTag(null);
    this.endDuration.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.clearIcon.setTag(null);
    // Stores this binding on the root view under R.id.dataBinding. The v() call after it marks
    // everything dirty, so the first l() fills every view.
    view.setTag(R.id.dataBinding, this);
    v();
  }

  @Override
  public final void l() {
    // The flags are copied and cleared in one locked step, so bits that A() or G() set while l()
    // runs stay for a later pass instead of being lost.
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    CurrentDayItem presenter = this.presenter;

    int drawableClearIconRes;
    boolean presenterIsToday;
    ElapsedTime presenterStatus;
    FixedElapsedTime presenterUsageResult;
    int statusIconRes;

    if ((dirtyFlags & 0x1fL) != 0L) {
      drawableClearIconRes = R.drawable.ic_balance_plus;
      // Mask 0x17 covers a new presenter, fields 81 and 80, and the full refresh. A status whose
      // getElapsed(1) is -300 gives the minus icon, while 0, a positive value or a null status
      // gives the plus icon.
      if ((dirtyFlags & 0x17L) != 0L && presenter != null) {
        ElapsedTime status = presenter.status;
        if ((status != null ? status.getElapsed(1) : 0L) < 0L) {
          statusIconRes = R.drawable.ic_balance_minus;
        } else {
          statusIconRes = R.drawable.ic_balance_plus;
        }
      } else {
        statusIconRes = 0;
      }
      // The plus icon chosen above turns into minus only when the usage result's getElapsed(1) is
      // negative. Without this mask or without a presenter, the values fall back to 0 and null.
      if ((dirtyFlags & 0x11L) != 0L && presenter != null) {
        if (presenter.usage.getResult().getElapsed(1) < 0L) {
          drawableClearIconRes = R.drawable.ic_balance_minus;
        }
        presenterUsageResult = presenter.usage.getResult();
      } else {
        drawableClearIconRes = 0;
        presenterUsageResult = null;
      }
      if ((dirtyFlags & 0x17L) != 0L && presenter != null) {
        presenterStatus = presenter.status;
      } else {
        presenterStatus = null;
      }
      if ((dirtyFlags & 0x19L) != 0L && presenter != null) {
        presenterIsToday = presenter.isToday;
      } else {
        presenterIsToday = false;
      }
    } else {
      presenterIsToday = false;
      statusIconRes = 0;
      drawableClearIconRes = 0;
      presenterStatus = null;
      presenterUsageResult = null;
    }

    if ((dirtyFlags & 0x19L) != 0L) {
      BindingAdapters.setShown(reminderGroup, presenterIsToday);
    }
    if ((dirtyFlags & 0x17L) != 0L) {
      iconView.setImageResource(statusIconRes);
    }
    if ((dirtyFlags & 0x11L) != 0L) {
      this.startDuration.setDuration(presenterUsageResult);
      clearIcon.setImageResource(drawableClearIconRes);
    }
    if ((dirtyFlags & 0x17L) != 0L) {
      this.endDuration.setDuration(presenterStatus);
    }
  }

  /**
   * Only local field 0, the slot that G() hands to I() with the presenter, is handled. An unknown
   * field id returns false without marking anything.
   */
  @Override
  public final boolean A(int localFieldId, int fieldId, Object object) {
    if (localFieldId != 0) {
      return false;
    }
    CurrentDayItem presenter = (CurrentDayItem) object;
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
    }
    else if (fieldId == 81) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
    }
    else if (fieldId == 80) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
    }
    else if (fieldId == 56) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
    }
    else {
      return false;
    }
    return true;
  }

  /**
   * Only variable id 73 is accepted: the presenter is stored, bit 0x1 is set and id 73 is
   * announced before D() runs. Any other id returns false.
   */
  @Override
  public final boolean G(int variableId, Object variable)  {
    boolean variableSet = false;
    if (73 == variableId) {
      CurrentDayItem presenter = (CurrentDayItem) variable;
      I(0, presenter);
      this.presenter = presenter;
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(73);
      D();
      variableSet = true;
    }
      return variableSet;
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

  /**
   * Assigns rather than ORs, so pending bits are dropped. 0x10 lies inside every mask that l()
   * tests, so the next pass rewrites all views.
   */
  @Override
  public final void v() {
    synchronized(this) {
        dirtyFlags = 0x10L;
    }
    D();
  }

}

/*
 * Binds a PauseItem to a card that holds a DurationView and a break text. Bit 0x1 marks a new item
 * or a change to its field 0, and 0x4 marks the full refresh from v(). l() acts only when mask 0x5
 * is hit: it clamps the item's entry to the item's range at the current Clock time and shows the
 * span as an IntervalElapsedTime.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.q_2;

import com.google.android.material.card.MaterialCardView;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.DurationView;

import java.time.ZonedDateTime;

import app.calendar2.TimeRange;
import app.time.Clock;
import app.model3.RoomTimeEntry;
import items.PauseItem;
import app.model2.IntervalElapsedTime;
import ui.screen.ToolbarScreen;

public final class DurationCardBinding extends 
    CardRowBinding2 {

  public final DurationView durationView;
  public static final SparseIntArray viewIdMap =
      new SparseIntArray();
  static { 
      viewIdMap.put(R.id.clickArea, 2);
      viewIdMap.put(R.id.breakText, 3);
  }

  /**
   * Starts with every bit set; the constructor's closing v() call replaces it with 0x4.
   */
  public long dirtyFlags = -1L;

  public DurationCardBinding(View view) {
    this(view, q_2.z(view, 4, null, viewIdMap));
  }

  private DurationCardBinding(View view, Object[] bindings) {
    super(null, view,
      (TextView) bindings[3],
      (LinearLayout) bindings[2],
      (MaterialCardView) bindings[0]);
    this.durationView = (DurationView) bindings[1];
    this.durationView.setTag(null);
    ((MaterialCardView) this.secondView).setTag(null);
    view.setTag(R.id.dataBinding, this);
    v();
  }

  @Override
  public final void l() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    PauseItem model = (PauseItem) this.boundData;

    long modelFlags = dirtyFlags & 0x5L;
    IntervalElapsedTime modelTargetResult2;
    if (modelFlags != 0L && model != null) {
      TimeRange range = model.range;
      // The clock is read on each qualifying pass, so two passes over the same item can show
      // different spans. With no item, the view receives null.
      ZonedDateTime time = Clock.getZonedDateTime();
      RoomTimeEntry span = model.entry.clampToRange(range, time);
      modelTargetResult2 = new IntervalElapsedTime(span);
    } else {
      modelTargetResult2 = null;
    }
    if (modelFlags != 0L) {
      this.durationView.setDuration(modelTargetResult2);
    }
  }

  /**
   * Only field 0 of local field 0 marks the card. Every other field id leaves the flags alone and
   * returns false.
   */
  @Override
  public final boolean A(int localFieldId, int fieldId, Object object) {
    boolean changed = false;
    if (localFieldId != 0) {
      return false;
    }
    PauseItem model = (PauseItem) object;
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
        changed = true;
      }
    }
    return changed;
  }

  /**
   * Id 50 stores the ToolbarScreen without setting a bit, and l() never reads it. Id 73 replaces
   * the item and sets bit 0x1. Both ids return true, and any other id returns false.
   */
  @Override
  public final boolean G(int variableId, Object variable)  {
    if (50 == variableId) {
      this.data = (ToolbarScreen) variable;
    }
    else {
      if (73 != variableId) {
        return false;
      }
      PauseItem model = (PauseItem) variable;
      I(0, model);
      this.boundData = model;
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(73);
      D();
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

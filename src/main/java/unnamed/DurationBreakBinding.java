/*
 * Binds a pause item to a card whose DurationView shows the item's time, clamped to its range, at
 * the moment of binding. The constructor takes the card and the duration view from the inflated
 * layout. B stores the view model and marks bit 0x1. The flag 0x4 marks the first bind. j clears
 * the flags and recomputes the duration whenever 0x1 or 0x4 is set. r reports whether any flag is
 * pending, and v sets 0x1 again when field 0 of the observed item changes.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.DurationView;

public final class DurationBreakBinding extends androidx.databinding.a {
  /**
   * Slots 2 and 3 match the indices that the constructor casts to the click area and the break
   * text.
   */
  public static final SparseIntArray ID_MAP;

  static {
    ID_MAP = new SparseIntArray();
    ID_MAP.put(R.id.clickArea, 2);
    ID_MAP.put(R.id.breakText, 3);
  }

  public final DurationView durationView;

  public items.PauseItem viewModel;

  /**
   * Every bit starts dirty. The constructor then narrows the flags to 0x4.
   */
  public long dirtyFlags = -1L;

  public DurationBreakBinding(View root) {
    super(1, root, null);
    Object[] bindings = u(root, 4, null, ID_MAP);
    TextView breakText = (TextView) bindings[3];
    LinearLayout clickArea = (LinearLayout) bindings[2];
    MaterialCardView card = (MaterialCardView) bindings[0];
    durationView = (DurationView) bindings[1];
    durationView.setTag(null);
    card.setTag(null);
    A(root);
    synchronized(this) {
      // Bit 0x4 is inside the 0x5 mask that j tests, so the first pass calls setDuration even
      // while viewModel is still null.
      dirtyFlags = 0x4L;
    }
    x();
  }

  @Override
  public final boolean B(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only ids 50 and 73 are accepted. Any other id returns false, which tells the caller the
    // variable was not set here.
    if (50 == variableId) {
      // The listener is accepted but not used by this layout.
      DelegateWrapper listener = (DelegateWrapper) variable;
    }
    else if (73 == variableId) {
      items.PauseItem viewModel = (items.PauseItem) variable;
      F(0, viewModel);
      this.viewModel = viewModel;
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(73);
      x();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void j() {
    long dirtyFlags = 0;
    // Reading and clearing the flags under one lock means a change that arrives during this pass
    // sets bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    items.PauseItem viewModel = this.viewModel;
    TimeSpanDuration viewModelJavaObjectTimeSpanDuration = null;

    if ((dirtyFlags & 0x5L) != 0) {
        if (viewModel != null) {
            // The end of the duration is the current time, so the value shown changes only when
            // another pass runs.
            viewModelJavaObjectTimeSpanDuration = (new TimeSpanDuration(viewModel.entry.clampToRange(viewModel.range, CalendarFactory.nowZoned())));
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // A null view model passes null to setDuration.
      this.durationView.setDuration(viewModelJavaObjectTimeSpanDuration);
    }
  }

  @Override
  public final boolean r() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean v(int localFieldId, int fieldId, Object object) {
    // Only field 0 of local field 0, the view model, schedules a rebind. Every other combination
    // returns false.
    if (localFieldId == 0) {
      items.PauseItem viewModel = (items.PauseItem) object;
      if (fieldId == 0) {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
}

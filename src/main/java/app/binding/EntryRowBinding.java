/*
 * Binds a ListScreen model to an entry row's click handling, and on each relevant pass resets the
 * row's icon, indicator, duration and texts to empty values. A maps field ids on local field 0 to
 * bits: 0 to 0x1, 22 to 0x4, 114 to 0x8, 32 to 0x10, 34 to 0x20 and 14 to 0x40. Variable 50 sets
 * 0x2, variable 73 sets 0x1, and v sets 0x80. l snapshots and clears the mask, points a single
 * reused ClickHandler at the model, then updates each view whose mask matches.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.q_2;

import com.sybemex.jiffy.views.DurationView;

import app.projects.ListScreen;
import app.receiver.ClickHandler;
import app.registry.Preconditions;
import unnamed.BindingAdapters;
import trace.ClickableBindings;
import app.maps.MapSupport;

public final class EntryRowBinding extends FormBinding {

  /**
   * Stays null until the first l() that runs with a non-null model. After that the same handler is
   * reused and only its target changes.
   */
  public ClickHandler clickHandler;
  /**
   * Starts with every bit set until the constructor's v() sets it to 0x80.
   */
  public long mDirtyFlags = -1L;

  public final ConstraintLayout layout;

  public EntryRowBinding(View root) {
    this(root, q_2.z(root, 6, null, null));
  }

  // The layout's views are mapped once and handed on from here.
  private EntryRowBinding(View root, Object[] bindings) {
    // Slot 0 is the root layout. Slots 4, 5, 3, 2 and 1 become the icon, indicator, divider, title
    // and spacer.
    super(null, root, (ImageView) bindings[4],
      (View) bindings[5], (DurationView) bindings[3],
      (TextView) bindings[2], (TextView) bindings[1]);

    ((ImageView) this.icon).setTag(null);
    ((View) this.indicator).setTag(null);
    ((DurationView) this.divider).setTag(null);
    this.layout = (ConstraintLayout) bindings[0];
    this.layout.setTag(null);
    this.title.setTag(null);
    ((TextView) this.spacer).setTag(null);
    root.setTag(com.sybemex.jiffy.R.id.dataBinding, this);

    v();
  }

  @Override
  @SuppressWarnings("unchecked")
  public final boolean A(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0 :
        // The object goes through Preconditions.check before any field id is matched.
        Preconditions.check(object);
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
        else if (fieldId == 22) {
          synchronized (this) {
            mDirtyFlags |= 0x4L;
          }
          return true;
        }
        else if (fieldId == 114) {
          synchronized (this) {
            mDirtyFlags |= 0x8L;
          }
          return true;
        }
        else if (fieldId == 32) {
          synchronized (this) {
            mDirtyFlags |= 0x10L;
          }
          return true;
        }
        else if (fieldId == 34) {
          synchronized (this) {
            mDirtyFlags |= 0x20L;
          }
          return true;
        }
        else if (fieldId == 14) {
          synchronized (this) {
            mDirtyFlags |= 0x40L;
          }
          return true;
        }
        return false;
    }
    return false;
  }

  @Override
  public final boolean G(int variableId, Object variable) {
    boolean variableSet = true;
    if (50 == variableId) {
      this.model = (ListScreen) variable;
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(50);
      D();
    } else if (73 == variableId) {
      // The value is only passed to Preconditions.check. I(0, null) and progress = null are
      // applied whatever it is, then bit 0x1 is set.
      Preconditions.check(variable);
      this.I(0, null);
      this.progress = null;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(73);
      D();
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void l() {
    long dirtyFlags;
    ListScreen dataBindingModelOnClickAtmProtectedBinding$OnClickListener;
    ClickHandler modelOnClickAtmProtectedBindingOnClickContextAtmProtectedBindingClickHandler = null;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    dataBindingModelOnClickAtmProtectedBinding$OnClickListener = (ListScreen) this.model;
    Preconditions.check(this.progress);

    // 0x87 combines the full pass (0x80), field 22 (0x4), the model (0x2) and the item (0x1).
    if ((dirtyFlags & 0x87L) != 0) {
      if (dataBindingModelOnClickAtmProtectedBinding$OnClickListener != null) {
        // When the model is null, the handler local stays null.
        if (this.clickHandler == null) {
          modelOnClickAtmProtectedBindingOnClickContextAtmProtectedBindingClickHandler = this.clickHandler = new ClickHandler(24);
        } else {
          modelOnClickAtmProtectedBindingOnClickContextAtmProtectedBindingClickHandler = this.clickHandler;
        }
        modelOnClickAtmProtectedBindingOnClickContextAtmProtectedBindingClickHandler.target = dataBindingModelOnClickAtmProtectedBinding$OnClickListener;
      }
    }

    // On the item bit or a full pass, the icon's image resource is set to 0.
    if ((dirtyFlags & 0x81L) != 0) {
      ((ImageView) this.icon).setImageResource(0);
    }
    // 0xc1 adds field 14 (0x40). setShown(false) is applied to both the icon and the indicator.
    if ((dirtyFlags & 0xc1L) != 0) {
      BindingAdapters.setShown((ImageView) this.icon, false);
      BindingAdapters.setShown((View) this.indicator, false);
    }
    // 0xa1 adds field 34 (0x20). The divider's duration is set to null.
    if ((dirtyFlags & 0xa1L) != 0) {
      ((DurationView) this.divider).setDuration(null);
    }
    // For example, setting variable 50 to null sets 0x2. Since 0x2 & 0x87 is nonzero and the
    // handler local is still null, the layout gets a null click listener.
    if ((dirtyFlags & 0x87L) != 0) {
      ClickableBindings.setClickListener(this.layout, modelOnClickAtmProtectedBindingOnClickContextAtmProtectedBindingClickHandler, false);
    }
    // 0x91 adds field 32 (0x10) and clears the title. 0x89 below adds field 114 (0x8) and clears
    // the spacer.
    if ((dirtyFlags & 0x91L) != 0) {
      MapSupport.setTextIfChanged(this.title, null);
    }
    if ((dirtyFlags & 0x89L) != 0) {
      MapSupport.setTextIfChanged((TextView) this.spacer, null);
    }
  }


  @Override
  public final boolean t() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void v() {
    synchronized (this) {
      // 0x80 is part of every mask l() checks, so a full pass refreshes all views.
      this.mDirtyFlags = 0x80L;
    }
    D();
  }
}

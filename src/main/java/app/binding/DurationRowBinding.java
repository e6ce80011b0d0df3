/*
 * Binds a LabelItem to a rounded row: its color becomes the background, its label the title, its
 * hint the subtitle, and its visible flag controls the icon. A maps field ids of the observed item
 * to bits: 0 to 0x1 for the whole item, 24 to 0x4, 75 to 0x8, 83 to 0x10 and 85 to 0x20. v sets
 * 0x40 for a full pass. l snapshots and clears the mask, reads only the item fields whose bits are
 * set, then updates only the matching views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.q_2;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.RoundedView;

import unnamed.BindingAdapters;
import app.maps.MapSupport;
import app.model.LabelItem;
import app.model.PlainHolder;

public final class DurationRowBinding extends ItemBaseBinding {

  /**
   * Starts with every bit set, but the constructor's v() replaces it with 0x40.
   */
  public long mDirtyFlags = -1L;

  public DurationRowBinding(View root) {
    this(root, q_2.z(root, 5, null, null));
  }

  // The layout's views are mapped once and handed on from here.
  private DurationRowBinding(View root, Object[] bindings) {
    // Slot 0 is the inner ConstraintLayout. Slots 1 to 4 become the rounded root, title, subtitle
    // and icon, and every mapped view has its tag cleared.
    super(null, root, (RoundedView) bindings[1],
      (TextView) bindings[2], (TextView) bindings[3],
      (ImageView) bindings[4]);

    ((RoundedView) this.rootView).setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((TextView) this.titleView).setTag(null);
    ((TextView) this.subtitleView).setTag(null);
    ((ImageView) this.iconView).setTag(null);
    root.setTag(R.id.dataBinding, this);

    // 0x40 is in each of the four view masks in l(), so the first pass sets every view.
    v();
  }

  @Override
  @SuppressWarnings("unchecked")
  public final boolean A(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0 :
        final LabelItem labelItem = (LabelItem) object;
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
        else if (fieldId == 24) {
          synchronized (this) {
            mDirtyFlags |= 0x4L;
          }
          return true;
        }
        else if (fieldId == 75) {
          synchronized (this) {
            mDirtyFlags |= 0x8L;
          }
          return true;
        }
        else if (fieldId == 83) {
          synchronized (this) {
            mDirtyFlags |= 0x10L;
          }
          return true;
        }
        else if (fieldId == 85) {
          synchronized (this) {
            mDirtyFlags |= 0x20L;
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
    // Variable 50 only stores the holder. It marks no bit and sends no notification.
    if (50 == variableId) {
      this.boundData = (PlainHolder) variable;
    } else if(73 == variableId) {
      // I(0, …) receives the new item before it is stored. Bit 0x1 then refreshes all four views.
      I(0, (LabelItem) variable);
      this.dataBinding = (LabelItem) variable;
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
    java.lang.String dataBindingSubtitle = null;
    int dataBindingColor = 0;
    java.lang.String dataBindingLabel = null;
    boolean dataBindingVisible = false;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }

    LabelItem dataBinding = (LabelItem) this.dataBinding;

    // 0x7d is the union of the four view masks (0x45, 0x49, 0x51 and 0x61). Bit 0x2 appears in
    // none of them.
    if ((dirtyFlags & 0x7dL) != 0) {
      if((dirtyFlags & 0x51L) != 0) {
        // With a null item the defaults stay: color 0, null label and hint, and visible false.
        if(dataBinding != null) {
          dataBindingSubtitle = dataBinding.hint;
        }
      }

      if((dirtyFlags & 0x45L) != 0) {
        if(dataBinding != null) {
          dataBindingColor = dataBinding.color;
        }
      }

      if((dirtyFlags & 0x49L) != 0) {
        if(dataBinding != null) {
          dataBindingLabel = dataBinding.label;
        }
      }

      if((dirtyFlags & 0x61L) != 0) {
        if(dataBinding != null) {
          dataBindingVisible = dataBinding.visible;
        }
      }
    }

    // For example, a field 24 change sets 0x4. Since 0x4 & 0x45 is nonzero the background is
    // redone, while 0x4 & 0x49, 0x51 and 0x61 are all zero, so the texts and icon are left alone.
    if ((dirtyFlags & 0x45L) != 0) {
      ((RoundedView) this.rootView).setBackgroundColor(dataBindingColor);
    }
    if ((dirtyFlags & 0x49L) != 0) {
      MapSupport.setTextIfChanged((TextView) this.titleView, dataBindingLabel);
    }
    if ((dirtyFlags & 0x51L) != 0) {
      MapSupport.setTextIfChanged((TextView) this.subtitleView, dataBindingSubtitle);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      BindingAdapters.setVisible((ImageView) this.iconView, dataBindingVisible);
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
      // This assigns rather than ORs, so any pending field bits are replaced by the full-pass bit.
      this.mDirtyFlags = 0x40L;
    }
    D();
  }
}

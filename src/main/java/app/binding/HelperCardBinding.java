/*
 * Binds a header card showing an IconHeaderItem: a button labelled with iconText, an icon, an
 * extra line and a subtitle, each made visible only when its value is non-null. Setting variable
 * 73 (through setItem) or 50 (the click listener) raises a bit and calls D(), and a change on the
 * observed item raises one bit per field. l() swaps the flags out under the lock, reads only the
 * item values whose bits are set, and writes text, visibility and the click handler for those
 * bits. The same DelegatingClickListener is reused across passes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.BindingAdapters;
import app.maps.MapSupport;
import app.model.IconHeaderItem;
import com.google.android.material.button.MaterialButton;
import com.sybemex.jiffy.R;

public final class HelperCardBinding extends ItemActionBinding {

  /**
   * Lists only slots 5 to 7; the private constructor still casts slots 1 to 4 and the root at 0.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  /**
   * Created on the first pass that has a non-null listener and then kept, so later passes only
   * replace its delegate.
   */
  public DelegatingClickListener clickListenerHandler;
  public long pendingFlags = -1L;

  static {

    viewIdMap.put(R.id.headerBackground, 5);
    viewIdMap.put(R.id.helperPadding, 6);
    viewIdMap.put(R.id.illustration_line, 7);

  }

  public HelperCardBinding(View root) {
    // 8 slots: the root at 0, the four typed views at 1 to 4 and the three mapped ids at 5 to 7.
    this(root, androidx.databinding.q_2.z(root, 8, null, viewIdMap));
  }

  private HelperCardBinding(View root, Object[] bindings) {
    super(null, root, ((MaterialButton) bindings[4]), ((ImageView) bindings[3]), ((TextView) bindings[2]), ((TextView) bindings[1]));
        actionButton.setTag(null);
        iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        extraText.setTag(null);
        subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        v();
  }

  @Override
  public final void l() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = pendingFlags;
      pendingFlags = 0;
    }
    
    View.OnClickListener clicker = clickListener;
    IconHeaderItem headerItem = item;
    // 130 is bit 2 (click listener set) plus bit 128 (v()).
    long clickFlags = dirtyFlags & 130;
    DelegatingClickListener buttonClick;

    // With a null listener, the button gets a null OnClickListener rather than a wrapper with a
    // null delegate.
    if (clickFlags != 0 && clicker != null) {
      buttonClick = clickListenerHandler;
      if (buttonClick == null) {
        buttonClick = new DelegatingClickListener(4);
        clickListenerHandler = buttonClick;
      }
      buttonClick.delegate = clicker;
    } else {
      buttonClick = null;
    }

    // These defaults stay when the item is null, so every setVisible call gets false, every text
    // is null and the icon resource is 0.
    boolean buttonVisible = false;
    boolean extraVisible = false;
    boolean subtitleVisible = false;
    int iconRes = 0;
    String iconText = null;
    String subtitle = null;
    String extra = null;

    // 253 is every bit except 2, meaning every bit that can change a value read from the item.
    if ((dirtyFlags & 253) != 0) {
      // Each mask is 129 (bit 1 plus bit 128) plus one field bit: 193 adds 64, 137 adds 8, 133
      // adds 4, 145 adds 16, and 161 adds 32.
      if (((dirtyFlags & 193) != 0)) {
        if (headerItem != null) {
          // read item.iconText and item.key
          buttonVisible = headerItem.iconText != null && headerItem.key != null;
        }
      }

      if (((dirtyFlags & 137) != 0)) {
        if (headerItem != null) {
          subtitleVisible = headerItem.subtitle != null;
        }
      }

      if (((dirtyFlags & 133) != 0)) {
        if (headerItem != null) {
          // read item.subtitle
          subtitle = headerItem.subtitle;
        }
      }

      if (((dirtyFlags & 145) != 0)) {
        if (headerItem != null) {
          // read item.extra
          extra = headerItem.extra;
        }
      }

      if (((dirtyFlags & 129) != 0)) {
        if (headerItem != null) {
          // read item.iconText
          iconText = headerItem.iconText;
          // read item.iconRes
          iconRes = headerItem.iconRes;
        }
      }

      if (((dirtyFlags & 161) != 0)) {
        if (headerItem != null) {
            extraVisible = headerItem.extra != null;
        }
      }
    }

    if ((dirtyFlags & 129) != 0) {
        MapSupport.setTextIfChanged(actionButton, iconText);
        iconView.setImageResource(iconRes);
    }

    if ((dirtyFlags & 193) != 0) {
        BindingAdapters.setVisible(actionButton, buttonVisible);
    }

    if (clickFlags != 0) {
        actionButton.setOnClickListener(buttonClick);
    }

    if ((dirtyFlags & 145) != 0) {
        MapSupport.setTextIfChanged(extraText, extra);
    }

    if ((dirtyFlags & 161) != 0) {
        BindingAdapters.setVisible(extraText, extraVisible);
    }

    if ((dirtyFlags & 133) != 0) {
        MapSupport.setTextIfChanged(subtitleText, subtitle);
    }

    if ((dirtyFlags & 137) != 0) {
        BindingAdapters.setVisible(subtitleText, subtitleVisible);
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
          // 128 is part of every mask in l(), including the click mask 130, so a pass after v()
          // writes every view.
          pendingFlags = 128;
      }
      D();
  }

  @Override
  public final boolean A(int localFieldId, int fieldId, Object obj) {
      switch (localFieldId) {
        case 0 :
          return onItemChange(fieldId, (IconHeaderItem) obj);
      }
      return false;
  }
  /**
   * Field 0 marks the whole item as bit 1. Fields 114, 53, 106, 52 and 51 raise bits 4, 8, 16, 32
   * and 64, which l() uses for the subtitle text, subtitle visibility, extra text, extra
   * visibility and button visibility.
   */
  private boolean onItemChange(int fieldId, IconHeaderItem changedItem) {
    switch (fieldId) {

      case 0: {
        synchronized(this) {
            pendingFlags |= 1;
        }
        return true;
      }

      case 114: {
        synchronized(this) {
            pendingFlags |= 4;
        }
        return true;
      }

      case 53: {
        synchronized(this) {
            pendingFlags |= 8;
        }
        return true;
      }

      case 106: {
        synchronized(this) {
            pendingFlags |= 16;
        }
        return true;
      }

      case 52: {
        synchronized(this) {
            pendingFlags |= 32;
        }
        return true;
      }

      case 51: {
        synchronized(this) {
            pendingFlags |= 64;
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
        // Unlike setItem, this does not call I; bit 2 makes l() touch only the click handler.
        this.clickListener = (View.OnClickListener) variable;
        synchronized(this) {
            pendingFlags |= 2;
        }
        notifyPropertyChanged(50);
        D();
      }

      else if (73 == variableId) {
        setItem((IconHeaderItem) variable);
      }

      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public final void setItem(IconHeaderItem newItem) {
    // I(0, ...) precedes the assignment and uses local id 0, which A routes to onItemChange; bit 1
    // then refreshes every item-derived view.
    I(0, newItem);
    this.item = newItem;
    synchronized(this) {
        pendingFlags |= 1;
    }
    notifyPropertyChanged(73);
    D();
  }
}

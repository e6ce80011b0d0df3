/*
 * Shows an EmptyPlaceholderItem's text in a centred frame. Setting variable 73 calls I, stores the
 * item, sets bit 1 and calls D(); a field-0 change on the observed item sets the same bit. l()
 * swaps the flags out under the lock and copies item.text into textView whenever bit 1 or bit 4 is
 * set. Bit 4 comes only from v(), so a pass after v() writes the text even when no item was ever
 * set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.maps.MapSupport;
import app.model.EmptyPlaceholderItem;
import com.sybemex.jiffy.R;

public final class CenterFrameBinding extends FrameTextBinding {
  

  /**
   * Starts at 0, unlike the other bindings here that start at -1, and no constructor in this class
   * calls v(), so t() stays false until G or v() raises a bit.
   */
  public long pendingFlags;
  public static final SparseIntArray viewsWithIds;
  
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.centerFrame, 2);
    viewsWithIds.put(R.id.imageView1, 3);
  }

  public CenterFrameBinding( 
            Object dataBindingComponent, View root, TextView centerText, FrameLayout centerFrame) {
    super(dataBindingComponent, root, centerText, centerFrame);
  }

  
  @Override
  public final void l() {
    long flags = 0;
    synchronized(this) {
      flags = pendingFlags;
      pendingFlags = 0;
    }

    CharSequence text = null;
    EmptyPlaceholderItem item = viewModel;

    // Mask 5 is bit 1 (item set or changed) plus bit 4 (v()); with a null item, text stays null
    // and null is passed to setTextIfChanged.
    if ((flags & 5) != 0 && item != null) {
      text = item.text;
    }

    if ((flags & 5) != 0) {
      MapSupport.setTextIfChanged( textView, text);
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
          pendingFlags = 4;
      }
      D();
  }

  @Override
  public final boolean A(int localFieldId, int fieldId, Object obj) {
      switch (localFieldId) {
        case 0 :
          return onViewModelChange(fieldId, (EmptyPlaceholderItem) obj);
      }
      return false;
  }
  private boolean onViewModelChange(int fieldId, EmptyPlaceholderItem viewModel) {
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
      if (73 == variableId) {
        EmptyPlaceholderItem newViewModel = (EmptyPlaceholderItem) variable;
        // I(0, ...) runs before the field is reassigned, using the same local id 0 that A routes
        // to onViewModelChange.
        I(0, newViewModel);
        this.viewModel = newViewModel;
        synchronized(this) {
            pendingFlags |= 1;
        }
        notifyPropertyChanged(73);
        D();
      }

      else if (37 == variableId) {
        // Id 37 returns true, so the caller sees it as handled, but the value is neither stored
        // nor flagged; the cast throws ClassCastException for a non-Boolean.
        Boolean hasSections = (Boolean) variable;
      }

      else {
        variableSet = false;
      }
    return variableSet;
  }
}

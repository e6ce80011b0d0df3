/*
 * Binds a TextViewModel to a search field: an EditText whose text follows item.text, and a clear
 * button shown only while that text is not blank. 0x1 marks a new item or a change to its field 0,
 * and 0x2 a new click listener. 0x4 and 0x8 mark item fields 63 and 64, and 0x10 the full refresh
 * from v(). l() clears the flags and wraps the listener in a reused DelegatingClickListener. It
 * then updates the text under mask 0x15, the clear button's visibility under 0x19 and the button's
 * listener under 0x12.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.q_2;

import com.sybemex.jiffy.R;

import app.maps.MapSupport;
import unnamed.TextViewModel;
import kotlin.text.StringsKt;

public final class SearchFieldBinding2 extends 
    SearchFieldBinding {

  public final ImageView clearButton;
  public DelegatingClickListener clickListener2;
  /**
   * Created together with the binding, and attached to the input by l() through
   * MapSupport.bindTextWatcher.
   */
  public final BindingClickListener textWatcher =
      new BindingClickListener(this, 0);

  /**
   * Starts with every bit set; the v() call that closes the constructor replaces it with 0x10.
   */
  public long dirtyFlags = -1L;

  public SearchFieldBinding2(View view) {
    this(view, q_2.z(view, 3, null, null));
  }

  private SearchFieldBinding2(View view, Object[] bindings) {
    super(null, view,
      (EditText) bindings[1]);
    this.input.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.clearButton = (ImageView) bindings[2];
    this.clearButton.setTag(null);
    view.setTag(R.id.dataBinding, this);
    v();
  }

    /**
     * Sets the click listener of the clear button.
     *
     * @param clickListener the variable value
     */
  @Override
  public final void setClickListener(View.OnClickListener clickListener) {
    // Sets only bit 0x2, so the text and the visibility are not recomputed. The listener reaches
    // the clear button through the wrapper built in l().
    this.clickListener = clickListener;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(50);
    D();
  }

  /**
   * Sets the binding variable <code>model</code>.
   *
   * @param item the variable value
   */
  @Override
  public final void setItem(TextViewModel item) {
    // I() gets the item under local field 0, matching the id that A() accepts.
    I(0, item);
    this.item = item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(73);
    D();
  }

  @Override
  public final void l() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    View.OnClickListener clickListener = this.clickListener;
    TextViewModel item = this.item;

    long clickListenerFlags = 0x12L & dirtyFlags;
    DelegatingClickListener clearClickListener;
    // The wrapper is built once and reused, and a later listener only replaces its delegate. When
    // this mask is hit with a null listener, the clear button is given no listener.
    if (clickListenerFlags != 0L && clickListener != null) {
      clearClickListener = this.clickListener2;
      if (clearClickListener == null) {
        clearClickListener = new DelegatingClickListener(2);
        this.clickListener2 = clearClickListener;
      }
      clearClickListener.delegate = clickListener;
    } else {
      clearClickListener = null;
    }

    boolean clearButtonVisible = false;
    java.lang.String inputText;
    if ((dirtyFlags & 0x1dL) != 0L) {
      inputText = (dirtyFlags & 0x15L) != 0L && item != null ? item.text : null;
      if ((dirtyFlags & 0x19L) != 0L && item != null) {
        // For example, "abc" makes the button VISIBLE, while "", "   " or a missing item leaves it
        // GONE.
        clearButtonVisible = !StringsKt.isBlank(item.text);
      }
    } else {
      inputText = null;
    }

    if ((dirtyFlags & 0x15L) != 0L) {
      MapSupport.setTextIfChanged(input, inputText);
    }
    // Only v() sets 0x10, so the text watcher is bound on the first pass and after each v() call,
    // never on item or listener changes.
    if ((dirtyFlags & 0x10L) != 0L) {
      MapSupport.bindTextWatcher(input, null, textWatcher);
    }
    if (clickListenerFlags != 0L) {
      this.clearButton.setOnClickListener(clearClickListener);
    }
    if ((dirtyFlags & 0x19L) != 0L) {
      clearButton.setVisibility(clearButtonVisible ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Field ids 0, 63 and 64 set bits 0x1, 0x4 and 0x8. Field 63 alone refreshes only the text, and
   * field 64 alone refreshes only the clear button.
   */
  @Override
  public final boolean A(int localFieldId, int fieldId, Object object) {
    if (localFieldId != 0) {
      return false;
    }
    TextViewModel item = (TextViewModel) object;
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
    }
    else if (fieldId == 63) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
    }
    else if (fieldId == 64) {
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
   * Routes id 50 to setClickListener and id 73 to setItem; any other id returns false.
   */
  @Override
  public final boolean G(int variableId, Object variable)  {
    boolean variableSet = true;
    if (50 == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else if (73 == variableId) {
      setItem((TextViewModel) variable);
    }
    else {
      variableSet = false;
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

  @Override
  public final void v() {
    synchronized(this) {
        dirtyFlags = 0x10L;
    }
    D();
  }

}

/*
 * Binds a single RadioButton through flag bits: 0x1 for the item variable or whole-item changes,
 * 0x4 for item field 114, and 0x8, set by v(), to force a pass. l() takes and clears the bits and
 * sets the button's text through ViewAdapters.setText when mask 0xD matches. G() handles ids 50
 * and 73 and returns false for the rest, and A() forwards local field 0 to onChangeItem.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.q_2;

import app.model.OptionHandler;
import app.adapters.ViewAdapters;
import app.util.Checks;

import com.sybemex.jiffy.R;

public final class RadioButtonBinding extends BaseSummaryCardBinding  {

    /**
     * Starts at -1 until the constructor's v() call sets it to 8.
     */
    public long mDirtyFlags = -1L;
    public final RadioButton radioButton;

    public RadioButtonBinding(@NonNull View root) {
        this(root, q_2.z(root, 1, null, null));
    }

    private RadioButtonBinding(View root, Object[] mapBindings) {
        super(1, root, null);
        this.radioButton = (RadioButton)mapBindings[0];
        this.radioButton.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.v();
    }

    @Override
    public boolean t() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void l() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so bits that arrive during the pass are kept for the next
        // one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Checks.check(this.firstTarget);
        // 0xD covers 0x1, 0x4 and 0x8, so a field-114 change alone (flags 4) is enough to reach
        // the text write.
        if ((0xDL & dirtyFlags) != 0x0L) {
            ViewAdapters.setText(this.radioButton, null);
        }
    }
    
    @Override
    public void v() {
        synchronized (this) {
            // 8 alone passes the 0xD mask in l().
            this.mDirtyFlags = 8L;
        }
        this.D();
    }

    @Override
    public boolean G(final int candidateId, @Nullable final Object data) {
        if (50 == candidateId) {
            this.secondTarget = (OptionHandler)data;
        }
        else {
            if (73 != candidateId) {
                return false;
            }
            Checks.check(data);
            this.I(0, null);
            this.firstTarget = null;
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            this.notifyPropertyChanged(73);
            this.D();
        }
        return true;
    }
    
    @Override
    public boolean A(final int localFieldId, final int fieldId, @Nullable final Object object) {
        // Only local field 0 is routed on; any other source returns false.
        return localFieldId == 0 && this.onChangeItem(object, fieldId);
    }
    
    private boolean onChangeItem(final Object item, final int fieldId) {
        Checks.check(item);
        // Field 0 sets 0x1 and field 114 sets 0x4, and both reach the 0xD test in l(); other
        // fields return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 114) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
}

/*
 * Binds a row made of a root LinearLayout, a plain View, a title TextView and an included
 * DurationItemBinding3 built from item_duration_f1. dirtyFlags bit 1 is the included binding, bit
 * 2 is variable 67 or local field 1, bit 4 is variable 50 and bit 8 is a full rebind. t(), v() and
 * F() each handle this binding and then pass the call on to the included one. l() resets
 * listeners, background and text as the bits dictate, then calls m() on the included binding.
 */
package app.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.q_2;
import androidx.lifecycle.LifecycleOwner;

import com.sybemex.jiffy.R;

import app.compat.EnumNames;
import androidx.databinding.ViewDataBinding.IncludedLayouts;
import app.registry.Preconditions;
import unnamed.BindingAdapters;

public final class DurationListItemBinding extends ItemBaseBinding {
    public static final IncludedLayouts includedLayouts;
    public long dirtyFlags;

    public DurationListItemBinding(View root) {
        this(root, q_2.z(root, 5, includedLayouts, null));
    }

    private DurationListItemBinding(View root, Object[] bindings) {
        // Slot 4 is the included binding, and it lands in iconView, which is why later code casts
        // iconView to DurationItemBinding3.
        super(null, root, (LinearLayout) bindings[1], (View) bindings[2], (TextView) bindings[3], (DurationItemBinding3) bindings[4]);
        this.dirtyFlags = -1L;
        ((LinearLayout) this.rootView).setTag(null);
        this.subtitleView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        ((TextView) this.titleView).setTag(null);
        DurationItemBinding3 durationItemBinding3 = (DurationItemBinding3) this.iconView;
        // The included binding gets a link back to this one only when slot 4 was filled.
        if (durationItemBinding3 != null) {
            durationItemBinding3.mContainingBinding = this;
        }
        root.setTag(R.id.dataBinding, this);
        v();
    }

    @Override // androidx.databinding.q_2
    public boolean t() {
        synchronized (this) {
            // Pending when either this binding's flags or the included binding report pending
            // work.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return ((DurationItemBinding3) this.iconView).t();
    }

    @Override // androidx.databinding.q_2
    public void v() {
        synchronized (this) {
            // 8 is the full-rebind bit, and the included binding is reset along with this one.
            this.dirtyFlags = 8L;
        }
        ((DurationItemBinding3) this.iconView).v();
        D();
    }

    @Override // androidx.databinding.q_2
    public boolean A(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the included binding, and only its field 0 counts, as bit 1.
                DurationItemBinding3 durationItemBinding3 = (DurationItemBinding3) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            case 1:
                // Local field 1 is whatever was last passed to I(1, ...) by variable 67, and its
                // field 0 sets bit 2.
                Preconditions.requireNonNull(object);
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override // androidx.databinding.q_2
    public void F(LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed to the included binding as well, so both follow the same
        // owner.
        super.F(lifecycleOwner);
        ((DurationItemBinding3) this.iconView).F(lifecycleOwner);
    }

    @Override // androidx.databinding.q_2
    public boolean G(int variableId, Object value) {
        boolean variableSet = true;
        // For both variables the value is handed to Preconditions.requireNonNull, while the field
        // itself is set to null and only the flag bit is raised.
        if (50 == variableId) {
            Preconditions.requireNonNull(value);
            this.boundData = null;
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            notifyPropertyChanged(50);
            D();
        } else if (67 == variableId) {
            Preconditions.requireNonNull(value);
            I(1, null);
            this.dataBinding = null;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(67);
            D();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override // androidx.databinding.q_2
    public void l() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Preconditions.requireNonNull(this.boundData);
        Preconditions.check(this.dataBinding);
        // 10 is 8|2 and 12 is 8|4. Example: after variable 67 is set, j is 2, so the background
        // and title are reset while the root listeners stay as they are.
        long dirtyFlags = j & 10;
        if ((j & 12) != 0) {
            ((LinearLayout) this.rootView).setOnTouchListener(null);
            ((LinearLayout) this.rootView).setOnClickListener(null);
            ((LinearLayout) this.rootView).setOnLongClickListener(null);
        }
        if (dirtyFlags != 0) {
            // Color 0 gives a fully transparent drawable.
            this.subtitleView.setBackground(new ColorDrawable(0));
            BindingAdapters.setText((TextView) this.titleView, (String) null);
        }
        ((DurationItemBinding3) this.iconView).m();
    }

    static {
        // Sized to match the 5 slots made in the constructor. The include sits inside the view at
        // slot 1 and is stored at slot 4.
        IncludedLayouts includedLayouts2 = new IncludedLayouts(5);
        includedLayouts = includedLayouts2;
        includedLayouts2.setIncludes(1, new String[]{"item_duration_f1"}, new int[]{4}, new int[]{R.layout.item_duration_f1});
    }
}

/*
 * Data binding for a duration row that holds the root LinearLayout, a background view, a duration
 * text and an included item_duration_f1 binding, with pending work kept as bits in mDirtyFlags.
 * Setting a variable or a change in an observed field ORs in a bit, and variable changes also
 * schedule a rebind; j then takes and clears the flags under the lock and updates the views. Bit
 * 0x1 is the include, 0x2 variable 67 or its observed field, 0x4 variable 50, and 0x8 the first
 * bind set in the constructor.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybemex.jiffy.R;

public final class ItemDurationBinding2 extends androidx.databinding.a {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);

    static {
        // Inside the view at index 1, item_duration_f1 fills binding slot 4 of the five.
        sIncludes.D(1,
                new String[]{"item_duration_f1"},
                new int[]{4},
                new int[]{R.layout.item_duration_f1});
    }

    public final LinearLayout rootLayout;
    public final View rowBackground;
    public final TextView durationText;
    public final ItemDurationF1Binding mboundView4;
    // dirty flags of the pending bindings
    public long mDirtyFlags = -1L;

    public ItemDurationBinding2(View bindingComponent) {
        // Two local fields are observed: 0 is the include and 1 holds variable 67's value.
        super(2, bindingComponent, null);
        // bindings holds the five views by index, with the root container at 0.
        final Object[] bindings = u(bindingComponent, 5, sIncludes, null);
        LinearLayout rl = (LinearLayout) bindings[1];
        View iv = (View) bindings[2];
        TextView tv = (TextView) bindings[3];
        ItemDurationF1Binding dc = (ItemDurationF1Binding) bindings[4];
        rootLayout = rl;
        rowBackground = iv;
        durationText = tv;
        mboundView4 = dc;
        // Layout tags are cleared once the views have been mapped.
        rootLayout.setTag((Object) null);
        rowBackground.setTag((Object) null);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        durationText.setTag((Object) null);
        if (mboundView4 != null) {
            mboundView4.u = this;
        }
        A(bindingComponent);
        synchronized (this) {
            // 0x8 marks the first full bind, which takes both the listener and the background
            // branches of j.
            mDirtyFlags = 0x8L;
        }
        mboundView4.I();
        x();
    }

    @Override
    public final boolean B(int variableId, Object variable) {
        // Both variables accept only null; any other value goes to  Returning
        // true means the id was handled here.
        if (50 == variableId) {
            if (variable == null) {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                notifyPropertyChanged(50);
                x();
                return true;
            }
            // If Checks.fail returns, the method falls through to return false.
            Checks.fail();
        } else if (67 == variableId) {
            if (variable == null) {
                F(1, null);
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                notifyPropertyChanged(67);
                x();
                return true;
            }
            Checks.fail();
        }
        return false;
    }

    @Override
    public final void j() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and cleared in one locked step, so a change arriving during the bind
            // sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xa is the first bind or variable 67; e.g. flags 0x2 reset the background and text but
        // keep the listeners.
        long backgroundFlags = dirtyFlags & 0xaL;
        // 0xc is the first bind or variable 50, which clears the row's touch, click and long-click
        // listeners.
        if ((dirtyFlags & 0xcL) != 0) {
            this.rootLayout.setOnTouchListener(null);
            this.rootLayout.setOnClickListener(null);
            this.rootLayout.setOnLongClickListener(null);
        }
        if (backgroundFlags != 0) {
            this.rowBackground.setBackground(new ColorDrawable(0));
            BindingAdapters.setText(this.durationText, null);
        }
        mboundView4.m();
    }

    @Override
    public final boolean r() {
        // Pending work in this binding or in the include counts; the include is asked outside the
        // lock.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView4.r()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean v(int localFieldId, int fieldId, Object object) {
        // Only field id 0 marks anything dirty: local 0 sets 0x1 for the include, local 1 sets
        // 0x2, and a non-null value in local 1 fails.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                if (object != null) {
                    Checks.fail();
                    return false;
                }
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
            }
        } else {
            ItemDurationF1Binding include = (ItemDurationF1Binding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void y(LifecycleOwner lifecycleOwner) {
        super.y(lifecycleOwner);
        // The include is given the same lifecycle owner.
        mboundView4.y(lifecycleOwner);
    }
}

/*
 * Field changes arrive in A and variables in G, and both only set bits in mDirtyFlags. l snapshots
 * and clears the mask under the lock, then pushes the item's title, its enabled state and a shared
 * click listener into the views. The listener is wrapped in one DelegatingClickListener that is
 * created once and then reused, with only its delegate swapped when the listener changes.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.maps.MapSupport;
import app.model.TitledActionItem;

/**
 * Binds a TitledActionItem and a click listener to a row with an icon, a switch and a title. Bits: 0x1
 * whole item, 0x2 listener (variable 50), 0x4 field 19, 0x8 full rebind.
 */
public final class SwitchRowBinding extends ItemBaseBinding {

    /**
     * clickListenerHolder stays null until l() first runs with a listener. mDirtyFlags starts at
     * 0, and only the root-only constructor path calls v().
     */
    public DelegatingClickListener clickListenerHolder;    public long mDirtyFlags;

    /** Binds settings_switch_comp: the row (root), an icon, the switch and the title. */
    public SwitchRowBinding(View root) {
        this(root, androidx.databinding.q_2.z(root, 4, null, null));
    }

    private SwitchRowBinding(View root, Object[] views) {
        // Slot 0 is the row, 1 the icon, 2 the switch and 3 the title. The switch is held in the
        // base's subtitleView field, which l() casts back to SwitchCompat.
        this(null, root, (ConstraintLayout) views[0], (ImageView) views[1], (SwitchCompat) views[2], (TextView) views[3]);
        root.setTag(com.sybemex.jiffy.R.id.dataBinding, this);
        v();
    }

    /**
     * This constructor neither tags the root nor calls v(), so a binding built through it starts
     * with an empty mask.
     */
    public SwitchRowBinding(Object _bindingComponent, View root, ConstraintLayout constraintLayout,
            ImageView imageView, SwitchCompat switchCompat, TextView textView) {
        super(_bindingComponent, root, constraintLayout, imageView, switchCompat, textView);
    }

    @Override
    public final boolean A(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                final TitledActionItem keyedItem = (TitledActionItem) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                } else if (fieldId == 19) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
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
            // The value must be a View.OnClickListener or null. Any other type throws
            // ClassCastException.
            this.boundData = (View.OnClickListener) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(50);
            D();
        } else if (73 == variableId) {
            // I(0, …) receives the item before it is stored. Bit 0x1 then refreshes the title, the
            // icon and the switch.
            I(0, (TitledActionItem) variable);
            this.dataBinding = (TitledActionItem) variable;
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
        android.view.View.OnClickListener dataBindingModelOnClickAtmProtectedBinding$OnClickListener;
        java.lang.String dataBindingTitle = null;
        DelegatingClickListener modelOnClick = null;
        DelegatingClickListener dataBindingModelOnClickAtmProtectedBindingOnClickContextAtmProtectedBindingDelegatingClickListener = null;
        boolean dataBindingEnabled = false;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        TitledActionItem dataBinding = (TitledActionItem) this.dataBinding;

        // 0xa combines the full pass (0x8) and the listener (0x2). With a null listener the local
        // stays null, so both views get a null click listener.
        if ((dirtyFlags & 0xaL) != 0) {
            dataBindingModelOnClickAtmProtectedBinding$OnClickListener = (android.view.View.OnClickListener) this.boundData;

            if (dataBindingModelOnClickAtmProtectedBinding$OnClickListener != null) {
                if (this.clickListenerHolder == null) {
                    modelOnClick = this.clickListenerHolder = new DelegatingClickListener(6);
                } else {
                    modelOnClick = this.clickListenerHolder;
                }
                // Because the wrapper is reused, the views keep the same listener object across
                // changes.
                modelOnClick.delegate = dataBindingModelOnClickAtmProtectedBinding$OnClickListener;
                dataBindingModelOnClickAtmProtectedBindingOnClickContextAtmProtectedBindingDelegatingClickListener = modelOnClick;
            }
        }
        // 0xd re-reads the enabled flag on a full pass, an item change or a field 19 change. The
        // title is read only under 0x9, so a field 19 change leaves the title untouched.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if (dataBinding != null) {
                    dataBindingTitle = dataBinding.title;
                }
            }

            // For example, a field 19 change sets 0x4. Since 0x4 & 0xd is nonzero the switch is
            // updated, but 0x4 & 0x9 is zero, so the icon and title stay as they are.
            if (dataBinding != null) {
                dataBindingEnabled = dataBinding.enabled;
            }
        }

        if ((dirtyFlags & 0xaL) != 0) {
            ((ConstraintLayout) this.rootView).setOnClickListener(dataBindingModelOnClickAtmProtectedBindingOnClickContextAtmProtectedBindingDelegatingClickListener);
            ((SwitchCompat) this.subtitleView).setOnClickListener(dataBindingModelOnClickAtmProtectedBindingOnClickContextAtmProtectedBindingDelegatingClickListener);
        }
        // On an item change or a full pass, the icon resource is reset to 0 and the title is set.
        // A null item gives a null title.
        if ((0x9L & dirtyFlags) != 0) {
            ((ImageView) this.iconView).setImageResource(0);
            MapSupport.setTextIfChanged((TextView) this.titleView, dataBindingTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null item leaves dataBindingEnabled false, so false is passed for the switch.
            MapSupport.setCheckedIfChanged(((SwitchCompat) this.subtitleView), dataBindingEnabled);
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
            // This assigns rather than ORs, and 0x8 is in every mask l() checks, so all views
            // refresh.
            this.mDirtyFlags = 0x8L;
        }
        D();
    }
}

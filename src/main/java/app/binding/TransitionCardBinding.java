/*
 * Binds a SelectableItem and a click listener to a row made of a ConstraintLayout, an image and
 * two text views. Variable 50 sets the listener (bit 0x2), variable 73 the item (bit 0x1),
 * observed field 106 marks 0x4, and v() marks the full rebind 0x8. l() takes and clears the bits,
 * then wraps the listener for the layout. It also writes the label and a transition name built
 * from the item key, and writes the value text. Only the view-taking constructor calls v(); the
 * six-argument one leaves the bits at zero.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.maps.MapSupport;
import app.model.SelectableItem;

public final class TransitionCardBinding extends BaseConstraintBinding {

    /**
     * Made once on demand and reused; each pass that touches it only swaps its delegate.
     */
    public DelegatingClickListener delegatingListener;
    /**
     * Bits: 0x1 item, 0x2 listener, 0x4 observed field 106, 0x8 full rebind; starts at zero.
     */
    public long dirtyFlags;

    @Override
    public final boolean A(int localFieldId, int fieldId, Object observable) {
        if (localFieldId != 0)
            return false;
        SelectableItem observedItem = (SelectableItem) observable;
        boolean observedFieldsChanged = false;
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            observedFieldsChanged = true;
            return observedFieldsChanged;
        }
        if (fieldId == 106) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            observedFieldsChanged = true;
            return observedFieldsChanged;
        }
        return observedFieldsChanged;
    }

    @Override
    public final boolean G(int variableId, Object variable) {
        boolean variableSet = true;
        if (50 == variableId) {
            // A value that is not a View.OnClickListener throws ClassCastException; null leads the
            // next pass to clear the layout's listener.
            this.clickListener = (View.OnClickListener) variable;
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(50);
            D();
        }
        else if (73 == variableId) {
            SelectableItem item = (SelectableItem) variable;
            I(0, item);
            this.owner = item;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(73);
            D();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void l() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        SelectableItem item = this.owner;

        java.lang.String itemValue = null;
        java.lang.String itemKeyTransitionCard = null;
        java.lang.String itemLabel = null;
        app.binding.DelegatingClickListener clickListenerValueDelegatingListener = null;

        long clickListenerValueMask = (dirtyFlags & 0xaL);
        if (clickListenerValueMask != 0) {
            if (clickListener != null) {
                if (delegatingListener == null) {
                    delegatingListener = new app.binding.DelegatingClickListener(5);
                }
                delegatingListener.delegate = clickListener;
                clickListenerValueDelegatingListener = delegatingListener;
            }
        }

        // Mask 0xd holds 0x4, so a field-106 change rewrites only the value text; the key and
        // label under 0x9 are recomputed only for a new item or a full rebind.
        long itemMask = (dirtyFlags & 0xdL);
        if (itemMask != 0) {
            if (item != null) {
                itemValue = item.value;
            }

            long itemKeyMask = (dirtyFlags & 0x9L);
            if (itemKeyMask != 0) {
                if (item != null) {
                    // Example: key "run" gives "transition_title_run"; a null key gives
                    // "transition_title_null" by string concatenation, while a null item leaves
                    // the name null.
                    itemKeyTransitionCard = ("transition_title_") + (item.key);
                }
            }

            long itemLabelMask = (dirtyFlags & 0x9L);
            if (itemLabelMask != 0) {
                if (item != null) {
                    itemLabel = item.label;
                }
            }
        }

        long clickListenerValueMask1 = (dirtyFlags & 0xaL);
        if (clickListenerValueMask1 != 0) {
            this.layout.setOnClickListener(clickListenerValueDelegatingListener);
        }
        long itemMask1 = (dirtyFlags & 0x9L);
        if (itemMask1 != 0) {
            this.imageView.setImageResource(0);
            MapSupport.setTextIfChanged(this.subtitleView, itemLabel);
            // setTransitionName exists from API 21
            if (androidx.databinding.q_2.E >= 21) {
                this.subtitleView.setTransitionName(itemKeyTransitionCard);
            }
        }
        long itemValueMask = (dirtyFlags & 0xdL);
        if (itemValueMask != 0) {
            MapSupport.setTextIfChanged(this.titleView, itemValue);
        }
    }

    @Override
    public final boolean t() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void v() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        super.D();
    }

    /** Binds settings_list_item: the row (root), an icon, the value text and the label. */
    public TransitionCardBinding(View root) {
        // With no id map, slots 0 to 3 are read by position.
        this(root, androidx.databinding.q_2.z(root, 4, null, null));
    }

    /**
     * Tags this binding on the root only after the views reach the superclass, then runs v() so
     * that 0x8 meets all three masks on the first l() pass.
     */
    private TransitionCardBinding(View root, Object[] views) {
        this(null, root, (ConstraintLayout) views[0], (ImageView) views[1], (TextView) views[2], (TextView) views[3]);
        root.setTag(com.sybemex.jiffy.R.id.dataBinding, this);
        v();
    }

    public TransitionCardBinding(Object bindingComponent, View root, ConstraintLayout layout, ImageView imageView, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, layout, imageView, titleView, subtitleView);
    }
}

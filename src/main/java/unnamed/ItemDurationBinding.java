/*
 * Data binding for a duration item layout with a nested item_duration_f1 binding. Setting variable
 * 50 or 67, or a change report from a tracked field, sets bits in dirtyFlags. Then j takes and
 * clears those bits under the lock and resets only the views whose bits were set, before calling m
 * on the nested binding. r and y also forward to the nested binding, so pending work and the
 * lifecycle owner cover both bindings.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybemex.jiffy.R;

public final class ItemDurationBinding extends androidx.databinding.a {

    /**
     * Sized for the nine slots the constructor reads; slot 2 hosts the include, and slot 8
     * receives its binding.
     */
    public static final LayoutIncludes sIncludes = new LayoutIncludes(9);
    public final LinearLayout rootLayout;
    public final View divider;
    public final ImageView icon;
    public final TextView durationLabel;
    public final TextView valueLabel;
    public final ImageView arrow;
    public final ImageView indicator;
    public final ItemDurationF1Binding includedItem;
    public long dirtyFlags;

    static {
        sIncludes.addIncludes(2, new String[] { "item_duration_f1" }, new int[] { 8 },
                new int[] { R.layout.item_duration_f1 });
    }

    public ItemDurationBinding(View root) {
        super(2, root, null);
        Object[] bindings = androidx.databinding.a.u(root, 9, sIncludes, null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.divider = (View) bindings[1];
        this.icon = (ImageView) bindings[7];
        this.durationLabel = (TextView) bindings[3];
        this.valueLabel = (TextView) bindings[5];
        this.arrow = (ImageView) bindings[4];
        this.indicator = (ImageView) bindings[6];
        this.includedItem = (ItemDurationF1Binding) bindings[8];
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);
        this.icon.setTag(null);
        this.durationLabel.setTag(null);
        this.valueLabel.setTag(null);
        this.arrow.setTag(null);
        this.indicator.setTag(null);
        if (includedItem != null) {
            includedItem.u = this;
        }
        A(root);
        // Replaces the -1 set above with bit 8 alone, which falls under both masks in j, so the
        // first pass resets visibility and text and also clears listeners.
        synchronized (this) {
            dirtyFlags = 8L;
        }
        includedItem.invalidateAll();
        x();
    }

    @Override
    public final boolean B(int variableId, Object value) {
        // Variables 50 and 67 accept only null; a non-null value is reported through
        // Checks.reportUnexpected, and the method returns false.
        if (50 == variableId) {
            if (value != null) {
                Checks.reportUnexpected();
            } else {
                synchronized (this) {
                    dirtyFlags |= 4L;
                }
                notifyPropertyChanged(50);
                x();
                return true;
            }
        } else if (67 == variableId) {
            if (value != null) {
                Checks.reportUnexpected();
            } else {
                F(1, null);
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                notifyPropertyChanged(67);
                x();
                return true;
            }
        }
        return false;
    }

    @Override
    public final void j() {
        long flagsCopy;
        synchronized (this) {
            flagsCopy = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Mask 10 is bits 2 and 8. With flags 8 after construction, icon and indicator become
        // INVISIBLE and arrow becomes GONE.
        long itemFlags = flagsCopy & 10L;
        int iconVisibility;
        int arrowVisibility;
        if (itemFlags != 0L) {
            if (itemFlags != 0L) {
                flagsCopy |= 16L;
            }
            if ((flagsCopy & 10L) != 0L) {
                flagsCopy |= 64L;
            }
            iconVisibility = View.INVISIBLE;
            arrowVisibility = View.GONE;
        } else {
            iconVisibility = 0;
            arrowVisibility = 0;
        }
        // Mask 12 is bits 4 and 8, so setting variable 50 alone (flags 4) clears the click,
        // long-click and touch listeners but leaves visibility and text as they were.
        if ((flagsCopy & 12L) != 0L) {
            rootLayout.setOnClickListener(null);
            rootLayout.setOnLongClickListener(null);
            rootLayout.setOnTouchListener(null);
            indicator.setOnClickListener(null);
        }
        if ((flagsCopy & 10L) != 0L) {
            divider.setBackground(new ColorDrawable(0));
            icon.setVisibility(iconVisibility);
            BindingAdapters.setText(durationLabel, null);
            BindingAdapters.setText(valueLabel, null);
            arrow.setVisibility(arrowVisibility);
            indicator.setVisibility(iconVisibility);
            // The nested binding is reset under the same mask as the parent views.
            includedItem.resetContent();
        }
        // m runs on the nested binding on every pass, even when no bit here was set.
        includedItem.m();
    }

    @Override
    public final boolean r() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (includedItem.r()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean v(int localFieldId, int fieldId, Object obj) {
        // Local field 0 maps to bit 1 and local field 1 to bit 2, each only for fieldId 0; other
        // field ids return false without marking anything.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                // Field 1 expects a null object; a non-null one is reported and ignored.
                if (obj != null) {
                    Checks.reportUnexpected();
                    return false;
                }
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                    }
                    return true;
                }
            }
        } else {
            ItemDurationF1Binding included = (ItemDurationF1Binding) obj;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void y(LifecycleOwner value) {
        // Passes the same owner to the nested binding, so both bindings observe one lifecycle.
        super.y(value);
        includedItem.y(value);
    }
}

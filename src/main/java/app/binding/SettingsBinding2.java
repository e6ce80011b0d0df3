/*
 * Binds a settings screen that owns an included settings_header binding. It observes a
 * SettingsHeaderItem (variable 73) in slot 0 and the icon item taken from its holder in slot 1; a
 * field 0 change sets bit 1 or 2, and v sets bit 8 for a full rebind. l refreshes the adapter and
 * the header from those bits and always calls m on the header. t and v also reach the header, so
 * pending work or invalidation there counts for the whole screen.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.q_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.sybemex.jiffy.R;
import androidx.databinding.ViewDataBinding.IncludedLayouts;
import app.model.IconHeaderItem;
import app.model.SettingsHeaderItem;
import unnamed.Checks;

public final class SettingsBinding2 extends BaseToolbarBinding {
    /**
     * Built for nine slots, the same count the constructor passes with it.
     */
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(9);
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1L;
    public final ItemActionBinding settingsHeader;

    static {
        includedLayouts.M(1, new String[]{"settings_header"}, new int[]{3}, new int[]{R.layout.settings_header});
        viewIdMap = new SparseIntArray();
        // Views without bindings of their own get slots 4 to 8; as the constructor's casts show,
        // slots 0 to 3 are the root, a layout, the recycler view and the included header.
        viewIdMap.put(R.id.toolbar, 4);
        viewIdMap.put(R.id.warningMessageArea, 5);
        viewIdMap.put(R.id.overwriteWarningImage, 6);
        viewIdMap.put(R.id.overwriteWarningText, 7);
        viewIdMap.put(R.id.writeBlanks, 8);
    }

    public SettingsBinding2(View view) {
        this(view, q_2.z(view, 9, includedLayouts, viewIdMap));
    }

    private SettingsBinding2(View view, Object[] objArr) {
        super(null, view, (RecyclerView)objArr[2], (Toolbar)objArr[4], (LinearLayout)objArr[5], (Switch)objArr[8]);
        ImageView overwriteWarningImage = (ImageView)objArr[6];
        TextView overwriteWarningText = (TextView)objArr[7];
        this.recyclerView.setTag(null);
        ((LinearLayout)objArr[0]).setTag(null);
        ((LinearLayout)objArr[1]).setTag(null);
        this.settingsHeader = (ItemActionBinding)objArr[3];
        ItemActionBinding itemActionBinding = this.settingsHeader;
        // Links the header back to this binding when slot 3 held one.
        if (itemActionBinding != null) {
            itemActionBinding.mContainingBinding = this;
        }
        view.setTag(R.id.dataBinding, this);
        this.v();
    }

    @Override public final boolean A(int n, int n2, Object object) {
        boolean bl = false;
        switch (n) {
            default: {
                return false;
            }
            case 1: {
                IconHeaderItem headerIcon = (IconHeaderItem)object;
                if (n2 != 0) break;
                synchronized (this) {
                    this.dirtyFlags |= 2;
                    bl = true;
                }
                break;
            }
            case 0: {
                SettingsHeaderItem settingsHeaderItem = (SettingsHeaderItem)object;
                if (n2 != 0) break;
                synchronized (this) {
                    this.dirtyFlags |= 1;
                    bl = true;
                }
            }
        }
        return bl;
    }

    // Passes the lifecycle owner on to the included header binding.
    @Override public final void F(LifecycleOwner lifecycleOwner) {
        super.F(lifecycleOwner);
        this.settingsHeader.F(lifecycleOwner);
    }

    /**
     * Variable 50 is only null-checked and never stored, 73 goes through setOwner, and any other
     * id returns false.
     */
    @Override public final boolean G(int n, Object object) {
        if (50 == n) {
            Checks.checkNotNull(object);
            return true;
        }
        if (73 == n) {
            this.setOwner((SettingsHeaderItem)object);
            return true;
        }
        return false;
    }

    /**
     * Slot 0 is the one A handles as the SettingsHeaderItem, so later field 0 changes on this
     * owner also land on bit 1.
     */
    @Override public final void setOwner(SettingsHeaderItem object) {
        this.I(0, object);
        this.owner = object;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(73);
        this.D();
    }

    @Override public final void l() {
        long l;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SettingsHeaderItem settingsHeaderItem = this.owner;
        long l3 = l & 11;
        IconHeaderItem iconHeaderItem;
        if (l3 != 0) {
            if (settingsHeaderItem != null) {
                iconHeaderItem = (IconHeaderItem)settingsHeaderItem.holder.getValue();
            } else {
                iconHeaderItem = null;
            }
            this.I(1, iconHeaderItem);
        } else {
            iconHeaderItem = null;
        }
        // Mask 9 is owner or full rebind: a new owner clears the recycler's adapter, while an
        // icon-only change (bit 2) leaves it alone.
        if ((l & 9) != 0) {
            this.recyclerView.swapAdapter(null, false);
        }
        if (l3 != 0) {
            this.settingsHeader.setItem(iconHeaderItem);
        }
        this.settingsHeader.m();
    }

    @Override public final boolean t() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending flags in the included header count too, so the screen reports work while either
        // binding has some.
        if (this.settingsHeader.t()) return true;
        return false;
    }

    @Override public final void v() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        ItemActionBinding itemActionBinding = this.settingsHeader;
        // Invalidates the header as well, so a full rebind reaches the included layout.
        itemActionBinding.v();
        this.D();
    }
}

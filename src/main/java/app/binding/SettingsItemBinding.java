/*
 * Binds a BackupFileItem row: a title label, a footer summary, an avatar icon whose visibility
 * follows the item, and a clickable panel. The item is variable 73, observed in slot 0 so that
 * field ids 0, 47, 63 and 90 set bits 0x1, 0x4, 0x8 and 0x10. The ItemHolder presenter is variable
 * 50 with bit 0x2, and v() sets 0x20 for the first bind. l() updates only the views whose bits are
 * set, and onValueSelected hands the item's file to the presenter's select.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.q_2;

import unnamed.BindingAdapters;
import app.event.Action;
import app.maps.MapSupport;
import app.model.BackupFileItem;
import app.model.ItemHolder;
import app.model.PlainViewHolder;
import ui.debug.IntListener;
import com.google.android.material.datepicker.h0_2;
import com.sybemex.jiffy.R;

public final class SettingsItemBinding extends ExpandableItemBinding3 implements IntListener {

    /**
     * Slots 5 and 6 of the seven-slot bindings array are the horizontal layout and view3; slots 0
     * to 4 are the root and the bound views.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    @Nullable
    public ClickDispatcher2 clickHandler;
    public long dirtyFlags;
    public final h0_2 layoutClickListener;

    static {
        VIEWS_WITH_IDS.put(R.id.LinearLayoutHorizontal, 5);
        VIEWS_WITH_IDS.put(R.id.view3, 6);
    }

    public SettingsItemBinding(@NonNull final View view) {
        this(view, q_2.z(view, 7, null, VIEWS_WITH_IDS));
    }

    private SettingsItemBinding(@NonNull final View view, @NonNull final Object[] bindings) {
        super(null, view, (LinearLayout)bindings[5], (LinearLayout)bindings[0], (ImageView)bindings[4],
                (LinearLayout)bindings[1], (TextView)bindings[2], (TextView)bindings[3], (View)bindings[6]);
        this.dirtyFlags = -1L;
        ((LinearLayout)this.body).setTag(null);
        this.avatarIcon.setTag(null);
        ((LinearLayout)this.panel).setTag(null);
        this.label.setTag(null);
        ((TextView)this.footer).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // onValueSelected ignores the id, as this is the only listener built with this binding.
        this.layoutClickListener = new h0_2(1, 1, this);
        this.v();
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        switch (localFieldId) {
            case 0:
                return this.onChangeExpandable((BackupFileItem)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeExpandable(final BackupFileItem backupFileItem, final int n) {
        // Field id 0 marks the whole item. Ids 47, 63 and 90 each mark one bit so l() refreshes a
        // single view: 47 the title, 63 the footer, 90 the avatar visibility.
        switch (n) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                    return true;
                }
            case 47:
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                    return true;
                }
            case 63:
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                    return true;
                }
            case 90: {
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                    return true;
                }
            }
            default:
                return false;
        }
    }

    @Override
    public final boolean G(final int n, @Nullable final Object o) {
        boolean b = true;
        switch (n) {
            case 50:
                // The presenter is stored without being observed; bit 0x2 makes l() point the
                // click dispatcher at it.
                this.presenter = (ItemHolder)o;
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                this.notifyPropertyChanged(50);
                super.D();
                break;
            case 73: {
                final BackupFileItem expandable = (BackupFileItem)o;
                this.I(0, expandable);
                this.expandable = expandable;
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                this.notifyPropertyChanged(73);
                super.D();
                break;
            }
            default:
                b = false;
        }
        return b;
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            return this.dirtyFlags != 0x0L;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            // 0x20 is the initial-bind bit; every mask in l() includes it, and it alone attaches
            // the panel listener.
            this.dirtyFlags = 32L;
        }
        super.D();
    }

    @Override
    public final void onValueSelected(final int n) {
        // The casts require the presenter to be a PlainViewHolder whose item is a BackupFileItem;
        // with no presenter or a null file, the click does nothing.
        final ItemHolder presenter = (ItemHolder)this.presenter;
        if (presenter != null) {
            final PlainViewHolder plainViewHolder = (PlainViewHolder)presenter;
            final Action file = ((BackupFileItem)plainViewHolder.item).file;
            if (file != null) {
                plainViewHolder.select(file);
            }
        }
    }

    @Override
    public final void l() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ItemHolder presenter = (ItemHolder)this.presenter;
        final BackupFileItem expandable = (BackupFileItem)this.expandable;
        String q = null;
        String a = null;
        String s = null;
        boolean b = false;
        ClickDispatcher2 clickHandler = null;
        // the click dispatcher is created once and reused for later presenters
        if ((dirtyFlags & 0x22L) != 0x0L && presenter != null) {
            if ((clickHandler = this.clickHandler) == null) {
                clickHandler = (this.clickHandler = new ClickDispatcher2(0));
            }
            clickHandler.target = presenter;
        }
        // Mask 0x3D is every bit except 0x2, so a presenter-only change skips the item reads. Each
        // inner mask pairs one field bit with 0x1 and 0x20. For example, a change to field 63 sets
        // 0x8, which matches only 0x29, so only the footer summary is read and written.
        if ((dirtyFlags & 0x3DL) != 0x0L) {
            if ((dirtyFlags & 0x29L) != 0x0L && expandable != null) {
                q = expandable.fileInfo.details.summary;
            }
            if ((dirtyFlags & 0x31L) != 0x0L && expandable != null) {
                b = expandable.hasName;
            }
            if ((dirtyFlags & 0x25L) != 0x0L && expandable != null) {
                s = expandable.fileInfo.getTitle();
            }
            a = s;
        }
        if ((dirtyFlags & 0x31L) != 0x0L) {
            BindingAdapters.setVisible(this.avatarIcon, b);
        }
        // With a null presenter the local clickHandler stays null, so this clears the avatar's
        // listener instead of keeping the old dispatcher.
        if ((dirtyFlags & 0x22L) != 0x0L) {
            this.avatarIcon.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x20L) != 0x0L) {
            ((LinearLayout)this.panel).setOnClickListener(this.layoutClickListener);
        }
        if ((dirtyFlags & 0x25L) != 0x0L) {
            MapSupport.setTextIfChanged(this.label, a);
        }
        if ((dirtyFlags & 0x29L) != 0x0L) {
            MapSupport.setTextIfChanged((TextView)this.footer, q);
        }
    }
}

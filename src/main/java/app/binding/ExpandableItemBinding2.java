/*
 * Binds one expandable row of the project list without reading any model data: setVariable and the
 * item observer only set dirty bits, and l() answers them with fixed values. A full pass or an
 * item change hides the expand and indicator icons, gives the divider a transparent background and
 * clears the name and description text and marks. Variable 50 or a full pass removes the click
 * listeners from the expand and collapse icons.
 */
package app.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import app.args.SelectOwnerOptions;
import app.registry.Preconditions;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.MarkedTextView;
import com.sybemex.jiffy.views.projectList.ExpandableView;

public final class ExpandableItemBinding2 extends ProjectListItemBinding
{
    /**
     * Views that only need looking up sit in slots 7 to 9.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    
    static {
        VIEW_IDS.put(R.id.clickArea, 7);
        ExpandableItemBinding2.VIEW_IDS.put(R.id.childAreaWrapper, 8);
        ExpandableItemBinding2.VIEW_IDS.put(R.id.childArea, 9);
    }
    
    /**
     * The bits are 0x1 item, 0x2 variable 50, 0x4 to 0x40 item fields 74, 75, 43, 85 and 83, and
     * 0x80 full rebind.
     */
    public long dirtyFlags;
    
    public ExpandableItemBinding2(final Object bindingComponent, final View root, final View areaView,
            final ImageView firstIcon, final ExpandableView expandableView, final ImageView secondIcon,
            final MarkedTextView nameView, final MarkedTextView descriptionView, final ImageView thirdIcon) {
        super(bindingComponent, root, areaView, firstIcon, expandableView, secondIcon, nameView, descriptionView,
                thirdIcon);
    }
    
    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        if (localFieldId == 0) {
            Preconditions.verify(object);
            return this.onChangeItem(fieldId);
        }
        return false;
    }
    
    /**
     * Each recognised field id sets its own bit and returns true; any other id returns false and
     * causes no work.
     */
    private boolean onChangeItem(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
                return true;
            }
        }
        if (fieldId == 74) {
            synchronized (this) {
                this.dirtyFlags |= 0x4;
                return true;
            }
        }
        if (fieldId == 75) {
            synchronized (this) {
                this.dirtyFlags |= 0x8;
                return true;
            }
        }
        if (fieldId == 43) {
            synchronized (this) {
                this.dirtyFlags |= 0x10;
                return true;
            }
        }
        if (fieldId == 85) {
            synchronized (this) {
                this.dirtyFlags |= 0x20;
                return true;
            }
        }
        if (fieldId == 83) {
            synchronized (this) {
                this.dirtyFlags |= 0x40;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final boolean setVariable(final int variableId, final Object value) {
        if (50 == variableId) {
            Preconditions.verify(value);
            synchronized (this) {
                this.dirtyFlags |= 0x2;
            }
            this.notifyPropertyChanged(50);
            this.D();
            return true;
        }
        if (67 == variableId) {
            Preconditions.verify(value);
            this.I(0, null);
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            this.notifyPropertyChanged(67);
            this.D();
            return true;
        }
        return false;
    }
    
    @Override
    public final void l() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int expandIconVisibility = 0;
        int indicatorVisibility = 0;
        // Mask 0xFD covers every bit except 0x2, so the visibilities are worked out whenever
        // anything other than variable 50 is pending.
        if ((dirtyFlags & 0xFDL) != 0L) {
            int iconVisibility;
            // Any match on 0x81 gives 8, which is View.GONE. For example, v() sets 0x80, 0x80 &
            // 0x81 is nonzero, so the expand icon is hidden.
            if ((dirtyFlags & 0x81L) != 0x0L) {
                if ((dirtyFlags & 0x81L) != 0x0L) {
                    dirtyFlags |= 0x400L;
                }
                iconVisibility = 8;
            }
            else {
                iconVisibility = 0;
            }
            int markVisibility;
            // Mask 0xA1 covers the item, field 85 and a full pass; a match hides the indicator
            // icon in the same way.
            if ((dirtyFlags & 0xA1L) != 0x0L) {
                if ((dirtyFlags & 0xA1L) != 0x0L) {
                    markVisibility = 8;
                }
                else {
                    markVisibility = 0;
                }
                dirtyFlags |= 0x100L;
            }
            else {
                markVisibility = 0;
            }
            expandIconVisibility = iconVisibility;
            indicatorVisibility = markVisibility;
        }
        if ((dirtyFlags & 0x85L) != 0x0L) {
            // Color 0 is fully transparent and is applied when the item, field 74 or a full pass
            // is pending.
            this.dividerView.setBackground(new ColorDrawable(0));
        }
        if ((dirtyFlags & 0x82L) != 0x0L) {
            this.expandIcon.setOnClickListener(null);
            this.collapseIcon.setOnClickListener(null);
        }
        if ((dirtyFlags & 0x81L) != 0x0L) {
            this.expandIcon.setVisibility(expandIconVisibility);
        }
        // Mask 0x89 covers the item, field 75 and a full pass, and resets the name text to null.
        if ((dirtyFlags & 0x89L) != 0x0L) {
            SelectOwnerOptions.setText(this.nameText, null);
        }
        // Mask 0x91 covers the item, field 43 and a full pass, and drops the marked text on both
        // labels.
        if ((dirtyFlags & 0x91L) != 0x0L) {
            this.nameText.setMarkedText(null);
            this.descriptionText.setMarkedText(null);
        }
        if ((dirtyFlags & 0xC1L) != 0x0L) {
            SelectOwnerOptions.setText(this.descriptionText, null);
        }
        if ((dirtyFlags & 0xA1L) != 0x0L) {
            this.indicatorIcon.setVisibility(indicatorVisibility);
        }
    }
    
    @Override
    public final boolean t() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public final void v() {
        synchronized (this) {
            this.dirtyFlags = 128L;
        }
        this.D();
    }
}

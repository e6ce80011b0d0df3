/*
 * Binds a customer-editing form onto a color card, a name input, a footer and an included
 * page-actions bar, using an account's name, color, color name and selected state, plus click and
 * text listeners tied to an EditCustomerActivity. Setters and change callbacks OR bits into
 * dirtyFlags while holding this object's lock. l() then copies and clears those bits and updates
 * only the views whose mask matches. Bit 1 stands for the whole account, 4 for the activity, 8,
 * 16, 32 and 64 for single account fields, 2 for the included bar and 128 for everything. The
 * included binding is also given the lifecycle owner, dirty checks and invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.q_2;
import androidx.lifecycle.LifecycleOwner;

import app.accounts.Account;
import app.accounts.AccountBase;
import unnamed.BindingAdapters;
import unnamed.ProjectBinding;
import app.maps.MapSupport;
import app.ui2.NameTextWatcher;
import androidx.databinding.ViewDataBinding.IncludedLayouts;

import com.google.android.material.card.MaterialCardView;
import com.sybemex.jiffy.EditCustomerActivity;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.widget.InsetFrameLayout;

public final class EditCustomerBinding2 extends EditCustomerBinding {
    /**
     * Slot 1 of the binding array is declared to contain the bar_page_actions layout, whose
     * binding lands in slot 9.
     */
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    public final ImageView imageView;
    public EditCustomerClickListener primaryAction;
    public EditCustomerClickListener secondaryAction;
    public EditCustomerClickListener tertiaryAction;
    public long dirtyFlags = -1L;
    public final MaterialCardView cardView;

    static {
        // Sixteen slots, the same count passed to z in the constructor.
        IncludedLayouts layouts = new IncludedLayouts(16);
        includedLayouts = layouts;
        layouts.setIncludes(1, new String[]{"bar_page_actions"}, new int[]{9}, new int[]{R.layout.bar_page_actions});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // These ids fill slots 10 to 15, and the constructor keeps none of them in fields.
        sparseIntArray.put(R.id.warningMessageArea, 10);
        sparseIntArray.put(R.id.overwriteWarningImage, 11);
        sparseIntArray.put(R.id.duplicateProjectMessage, 12);
        sparseIntArray.put(R.id.backgroundColorPrimary, 13);
        sparseIntArray.put(R.id.projectLabel, 14);
        sparseIntArray.put(R.id.colorLabel, 15);
    }

    public EditCustomerBinding2(View view) {
        this(view, q_2.z(view, 16, includedLayouts, viewIdMap));
    }

    private EditCustomerBinding2(View view, Object[] bindings) {
        // Slot 9 is the included bar's binding, and slots 0 to 8 are views of this layout itself.
        super(null, view, (ThreeButtonLayoutBindingBase) bindings[9], (MaterialCardView) bindings[5], (LinearLayout) bindings[4], (AutoCompleteTextView) bindings[3], (InsetFrameLayout) bindings[0], (LinearLayout) bindings[6], (TextView) bindings[7]);
        q_2 included = this.customerForm;
        if (included != null) {
            // Links the included binding back to this one as its containing binding.
            included.mContainingBinding = this;
        }
        this.colorCard.setTag(null);
        this.formContainer.setTag(null);
        this.input.setTag(null);
        this.mainRoot.setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        MaterialCardView materialCardView = (MaterialCardView) bindings[2];
        this.cardView = materialCardView;
        materialCardView.setTag(null);
        ImageView imageView = (ImageView) bindings[8];
        this.imageView = imageView;
        imageView.setTag(null);
        this.footer.setTag(null);
        this.colorNameView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // v() sets bit 128, which every mask contains, so the first l() fills every view.
        v();
    }

    @Override
    public final void F(LifecycleOwner owner) {
        // Hands the same owner to the included bar as well.
        super.F(owner);
        this.customerForm.F(owner);
    }

    @Override
    public final void l() {
        long flags;
        // Copying and clearing the flags in one locked block means a change that arrives while
        // views are being updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AccountBase account = this.account;
        EditCustomerActivity activity = this.activity;
        String name;
        int color;
        int colorIndex;
        boolean selected;
        // Masks: 145 is the name (field 63), 161 the color (field 24), 197 the color index plus
        // the activity, and 137 selected (field 123). Each of them also contains bits 1 and 128.
        // With a null account the values fall back to null, 0 or false.
        if ((flags & 253) != 0) {
            name = (flags & 145) != 0 && account != null ? account.name : null;
            color = (flags & 161) != 0 && account != null ? account.color : 0;
            colorIndex = (flags & 197) != 0 && account != null ? account.colorIndex : 0;
            selected = (flags & 137) != 0 && account != null ? account.selected : false;
        } else {
            selected = false;
            color = 0;
            colorIndex = 0;
            name = null;
        }
        EditCustomerClickListener primaryListener;
        NameTextWatcher nameTextWatcher;
        EditCustomerClickListener secondaryListener;
        EditCustomerClickListener tertiaryListener;
        String colorName;
        // Mask 197 contains bit 4, so a new activity recomputes the color name even when the
        // account is unchanged. The listeners only need mask 132, which is the activity or a full
        // refresh.
        if ((flags & 197) != 0) {
            if ((flags & 132) != 0 && activity != null) {
                // The three click listeners are created once and cached in fields, and only their
                // activity is swapped. A new NameTextWatcher is built on every pass that matches
                // 132.
                primaryListener = this.primaryAction;
                if (primaryListener == null) {
                    primaryListener = new EditCustomerClickListener(2);
                    this.primaryAction = primaryListener;
                }
                primaryListener.activity = activity;
                nameTextWatcher = new NameTextWatcher(activity, 0);
                secondaryListener = this.secondaryAction;
                if (secondaryListener == null) {
                    secondaryListener = new EditCustomerClickListener(0);
                    this.secondaryAction = secondaryListener;
                }
                secondaryListener.activity = activity;
                tertiaryListener = this.tertiaryAction;
                if (tertiaryListener == null) {
                    tertiaryListener = new EditCustomerClickListener(1);
                    this.tertiaryAction = tertiaryListener;
                }
                tertiaryListener.activity = activity;
            } else {
                secondaryListener = null;
                tertiaryListener = null;
                nameTextWatcher = null;
                // Without an activity all four are null, so the views below lose their click
                // listeners and their text watcher.
                primaryListener = null;
            }
            // The color name is looked up through the activity's dispatcher by colorIndex. With no
            // activity, null is passed to the text view.
            colorName = activity != null ? activity.dispatcher.getName(colorIndex) : null;
        } else {
            secondaryListener = null;
            tertiaryListener = null;
            colorName = null;
            nameTextWatcher = null;
            primaryListener = null;
        }
        // Example: a change to field 24 alone gives flags 32. That passes 253 and 161 but not 145,
        // 197 or 137, so only the card color is set, and the other locals stay at their defaults
        // without being applied.
        if ((flags & 161) != 0) {
            this.colorCard.setCardBackgroundColor(color);
        }
        if ((flags & 132) != 0) {
            this.formContainer.setOnClickListener(secondaryListener);
            MapSupport.setTextWatcher(this.input, nameTextWatcher, null);
            this.imageView.setOnClickListener(primaryListener);
            this.footer.setOnClickListener(tertiaryListener);
        }
        if ((flags & 145) != 0) {
            MapSupport.setTextIfChanged(this.input, name);
        }
        if ((flags & 137) != 0) {
            BindingAdapters.setVisible(this.cardView, selected);
        }
        if ((flags & 197) != 0) {
            MapSupport.setTextIfChanged(this.colorNameView, colorName);
        }
        // Runs on every pass, whatever the flags.
        this.customerForm.m();
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            // Pending bits in either this binding or the included bar count as dirty.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.customerForm.t();
    }

    @Override
    public final void v() {
        synchronized (this) {
            // Bit 128 is in every mask, so this forces a full rebind here, and the included bar is
            // invalidated too.
            this.dirtyFlags = 128;
        }
        this.customerForm.v();
        D();
    }

    @Override
    public final boolean G(int variableId, Object obj) {
        // Variable 73 is the account and 50 is the activity. Any other id returns false to report
        // that it was not handled.
        if (73 == variableId) {
            setAccount((ProjectBinding) obj);
        } else if (50 == variableId) {
            setActivity((EditCustomerActivity) obj);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final boolean A(int localFieldId, int fieldId, Object obj) {
        // localFieldId 0 is the observed account, whose field ids 0, 123, 63, 24 and 125 set bits
        // 1, 8, 16, 32 and 64. localFieldId 1 is the included bar, where only field id 0 sets bit
        // 2. Unknown ids return false and change nothing.
        if (localFieldId == 0) {
            Account account = (Account) obj;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            } else if (fieldId == 123) {
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            } else if (fieldId == 63) {
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            } else if (fieldId == 24) {
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            } else if (fieldId != 125) {
                return false;
            } else {
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                return true;
            }
        } else if (localFieldId != 1) {
            return false;
        } else {
            ThreeButtonLayoutBindingBase threeButtonLayoutBindingBase = (ThreeButtonLayoutBindingBase) obj;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override
    public final void setAccount(ProjectBinding account) {
        // Bit 1 is in every account mask, so replacing the account refreshes the name, color,
        // color name and selection together.
        I(0, account);
        this.account = account;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(73);
        D();
    }

    @Override
    public final void setActivity(EditCustomerActivity editCustomerActivity) {
        this.activity = editCustomerActivity;
        synchronized (this) {
            // Bit 4 reaches only masks 132 and 197, so a new activity rewires the listeners and
            // the color name but leaves the account-backed views alone.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(50);
        D();
    }
}

/*
 * Binds an onboarding dialog whose included layout is a SearchFieldBinding and whose cancel and
 * positive buttons call back into an OnboardingLifeFragment. The item and click listener are not
 * shown here but forwarded to the included binding, while the category drives the two button
 * listeners. v(), t() and F() each also reach the included binding, so a full rebind, the pending
 * check and the lifecycle owner cover both. l() takes and clears the bits, forwards only what
 * changed, and ends every pass by calling m() on the included binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.TextViewModel;
import app.analytics.OnboardingLifeFragment;
import androidx.databinding.ViewDataBinding.IncludedLayouts;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;

public final class OnboardingDialogBinding2 extends BaseFlexboxBinding {

    /**
     * Under the androidx IncludedLayouts rules, the view in slot 1 includes
     * onboarding_add_activity and that include's binding is stored in slot 4 of the ten-slot
     * array.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(10);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Both handlers are created on first use in l() and then reused; later category changes only
     * swap their owner.
     */
    public ActionClickListener3 positiveHandler;
    public ActionClickListener3 cancelHandler;
    /**
     * Bits: 0x1 item, 0x2 category, 0x4 click listener, 0x8 full rebind.
     */
    public long dirtyFlags = 0xffffffffffffffffL;
    public final SearchFieldBinding includedLayout;
    public final com.google.android.material.button.MaterialButton cancelButton;
    public final com.google.android.material.button.MaterialButton positiveButton;

    static {
        sIncludes.setIncludes(1, new String[]{"onboarding_add_activity"}, new int[]{4},
                new int[]{com.sybemex.jiffy.R.layout.onboarding_add_activity});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.sybemex.jiffy.R.id.title, 5);
        sViewsWithIds.put(com.sybemex.jiffy.R.id.text, 6);
        sViewsWithIds.put(com.sybemex.jiffy.R.id.startTimeLabel, 7);
        sViewsWithIds.put(com.sybemex.jiffy.R.id.buttons, 8);
        sViewsWithIds.put(com.sybemex.jiffy.R.id.dialogbuttons, 9);
    }

    public OnboardingDialogBinding2(View root) {
        this(root, androidx.databinding.q_2.z(root, 10, sIncludes, sViewsWithIds));
    }

    private OnboardingDialogBinding2(View root, Object[] bindings) {
        super(null, root, (FlexboxLayout) bindings[8]);
        LinearLayout dialogButtons = (LinearLayout) bindings[9];
        TextView startTimeLabel = (TextView) bindings[7];
        TextView text = (TextView) bindings[6];
        TextView title = (TextView) bindings[5];
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.includedLayout = (app.binding.SearchFieldBinding) bindings[4];
        // Links the included binding back to this one when the include slot holds a binding.
        if(this.includedLayout != null) {
            this.includedLayout.mContainingBinding = this;
        }
        this.cancelButton = (com.google.android.material.button.MaterialButton) bindings[2];
        this.cancelButton.setTag(null);
        this.positiveButton = (com.google.android.material.button.MaterialButton) bindings[3];
        this.positiveButton.setTag(null);
        root.setTag(com.sybemex.jiffy.R.id.dataBinding, this);
        v();
    }

    @Override
    public final void v() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        includedLayout.v();
        super.D();
    }

    @Override
    public final boolean t() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (includedLayout.t()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean A(int localFieldId, int fieldId, Object observable) {
        boolean observedFieldsChanged = false;
        if (localFieldId != 0)
            return false;
        TextViewModel observedItem = (TextViewModel) observable;
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                observedFieldsChanged = true;
            }
        }
        return observedFieldsChanged;
    }

    @Override
    public final void F(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.F(lifecycleOwner);
        includedLayout.F(lifecycleOwner);
    }

    @Override
    public final boolean G(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable 50 sets the category, 6 the item and 5 the click listener; each branch casts,
        // so a wrong type throws ClassCastException.
        if (50 == variableId) {
            setCategory((OnboardingLifeFragment) variable);
        }
        else if (6 == variableId) {
            setItem((TextViewModel) variable);
        }
        else if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x4 only, so the next l() forwards the listener to the included binding without
     * touching the item or the buttons.
     */
    @Override
    public final void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.D();
    }

    /**
     * Sets bit 0x1, the same bit A() sets for a field-0 change on local field 0, so either path
     * forwards the item again.
     */
    @Override
    public final void setItem(TextViewModel Item) {
        I(0, Item);
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.D();
    }

    @Override
    public final void setCategory(OnboardingLifeFragment Category) {
        this.category = Category;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.D();
    }

    @Override
    public final void l() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnboardingLifeFragment category = this.category;
        TextViewModel item = this.item;
        android.view.View.OnClickListener clickListener = this.clickListener;
        app.binding.ActionClickListener3 categoryPositiveActionClickListener = null;
        app.binding.ActionClickListener3 categoryCancelActionClickListener = null;

        // Example: after only setCategory the bits are 0x2; 0x2 & 0xa is non-zero, so the button
        // listeners are rebuilt, while 0x2 & 0x9 and 0x2 & 0xc are zero, so the included binding
        // gets neither item nor listener.
        long categoryMask = (dirtyFlags & 0xaL);
        if (categoryMask != 0) {
            // With a null category both listeners stay null, so each button's click listener is
            // set to null.
            if (category != null) {
                if (positiveHandler == null) {
                    positiveHandler = new app.binding.ActionClickListener3(1);
                }
                positiveHandler.owner = category;
                categoryPositiveActionClickListener = positiveHandler;
                if (cancelHandler == null) {
                    cancelHandler = new app.binding.ActionClickListener3(0);
                }
                cancelHandler.owner = category;
                categoryCancelActionClickListener = cancelHandler;
            }
        }

        long itemMask = (dirtyFlags & 0x9L);
        long clickListenerValueMask = (dirtyFlags & 0xcL);
        if (clickListenerValueMask != 0) {
            this.includedLayout.setClickListener(clickListener);
        }
        if (itemMask != 0) {
            this.includedLayout.setItem(item);
        }
        if (categoryMask != 0) {
            this.cancelButton.setOnClickListener(categoryCancelActionClickListener);
            this.positiveButton.setOnClickListener(categoryPositiveActionClickListener);
        }

        this.includedLayout.m();
    }
}

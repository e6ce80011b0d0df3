/*
 * Connects an onboarding company screen's views to an OnboardingCompany. The constructor reads the
 * views from the array built by androidx.databinding.a.u. B accepts variables by id, and j applies
 * pending changes by giving the next and back buttons click listeners that carry the current
 * company. mDirtyFlags is the state they share: B and v set bits under the object's lock, j takes
 * and clears all bits at once, and r reports whether any are pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.onboarding.OnboardingCompany;

public final class OnboardingCompanyBinding extends androidx.databinding.a {
    /**
     * Maps view ids to slots in the bindings array: 3 title, 4 company name, 5 button row, 6
     * dialog button container; slots 0 to 2 are read without an entry here.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final FlexboxLayout buttons;
    public final EditText companyName;
    public final MaterialButton dialogbuttonsBack;
    public final MaterialButton dialogbuttonsNext;
    public OnboardingCompany mCompany;
    public app.binding.OnboardingClickListener6 mBackClickHandler;
    public app.binding.OnboardingClickListener6 mNextClickHandler;
    /**
     * Bit 1 is set by v, bit 2 by a new company and bit 8 by the constructor; j acts only on bits
     * 2 and 8 (mask 10).
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.title, 3);
        VIEWS_WITH_IDS.put(R.id.companyName, 4);
        VIEWS_WITH_IDS.put(R.id.buttons, 5);
        VIEWS_WITH_IDS.put(R.id.dialogbuttons, 6);
    }

    public OnboardingCompanyBinding(View root) {
        // 7 matches the slots 0 to 6 read by the private constructor.
        this(root, androidx.databinding.a.u(root, 7, null, VIEWS_WITH_IDS));
    }

    private OnboardingCompanyBinding(View root, Object[] bindings) {
        super(1, root, null);
        this.buttons = (FlexboxLayout) bindings[5];
        this.companyName = (EditText) bindings[4];
        LinearLayout dialogbuttons = (LinearLayout) bindings[6];
        this.dialogbuttonsBack = (MaterialButton) bindings[2];
        TextView title = (TextView) bindings[3];
        this.mDirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        this.dialogbuttonsNext = (MaterialButton) bindings[1];
        this.dialogbuttonsNext.setTag(null);
        this.dialogbuttonsBack.setTag(null);
        A(root);
        synchronized (this) {
            // Replaces the -1 set above with 8, so the first pass through j installs the button
            // listeners even before a company is set.
            this.mDirtyFlags = 8;
        }
        x();
    }

    @Override
    public final boolean B(int variableId, Object variable) {
        // A new company sets bit 2, which j takes as the signal to rebuild both listeners.
        if (50 == variableId) {
            this.mCompany = (OnboardingCompany) variable;
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            notifyPropertyChanged(50);
            x();
        } else if (6 == variableId) {
            TextViewModel dialog = (TextViewModel) variable;
            return true;
        } else if (5 == variableId) {
            View.OnClickListener listener = (View.OnClickListener) variable;
            return true;
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void j() {
        long dirtyFlags;
        View.OnClickListener boundMethod;
        View.OnClickListener boundMethod2;
        // Reading and clearing under the lock means a change made while this pass runs sets fresh
        // bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OnboardingCompany company = this.mCompany;
        // Without bit 2 or 8, or without a company, both listeners stay null. Example: after the
        // constructor the flags are 8, 8 & 10 = 8, so with mCompany still null both buttons get a
        // null listener.
        if ((dirtyFlags & 10) == 0 || company == null) {
            boundMethod = null;
            boundMethod2 = null;
        } else {
            // Each handler is created once, back with argument 1 and next with 0, then reused with
            // its company updated on each pass.
            app.binding.OnboardingClickListener6 value = this.mBackClickHandler;
            if (value == null) {
                value = new app.binding.OnboardingClickListener6(1);
                this.mBackClickHandler = value;
            }
            value.company = company;
            boundMethod = value;
            app.binding.OnboardingClickListener6 value2 = this.mNextClickHandler;
            if (value2 == null) {
                value2 = new app.binding.OnboardingClickListener6(0);
                this.mNextClickHandler = value2;
            }
            value2.company = company;
            boundMethod2 = value2;
        }
        // Bit 1 alone leaves the listeners as they are.
        if ((dirtyFlags & 10) != 0) {
            this.dialogbuttonsNext.setOnClickListener(boundMethod2);
            this.dialogbuttonsBack.setOnClickListener(boundMethod);
        }
    }

    @Override
    public final boolean r() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean v(int localFieldId, int fieldId, Object object) {
        // Only local field 0 with field id 0 is tracked; it sets bit 1, which the mask in j leaves
        // out.
        if (localFieldId != 0) {
            return false;
        }
        TextViewModel dialog = (TextViewModel) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}

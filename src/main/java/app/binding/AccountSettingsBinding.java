/*
 * Binds an account settings layout whose root FrameLayout holds a LinearLayout, an email field, a
 * send button, a sync-info text, a progress bar and two included layouts. The constructor takes
 * all views from one array whose slots are fixed by includedLayouts and viewIds, links both
 * includes back to this binding and then calls v(). State lives in dirtyFlags: bits 0x1 and 0x2
 * come from change callbacks of the two includes, and bit 0x4 comes from v(). v(), t(), l() and
 * F() each also forward to both includes, so the includes share this binding's pending-work check
 * and lifecycle owner.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.q_2;
import androidx.lifecycle.LifecycleOwner;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.sybemex.jiffy.R;

public final class AccountSettingsBinding extends FormBinding {

    // buffers
    public long dirtyFlags = -1;

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIds;

    static {
        // The count 8 matches the array size asked of q_2.z and the slots 0 to 7 read in the
        // constructor; the include at slot 3 is registered under 0, the root FrameLayout's slot,
        // and the one at slot 2 under 1, the LinearLayout's slot.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        includedLayouts.M(0, new String[]{"settings_my_account_empty"}, new int[]{3}, new int[]{R.layout.settings_my_account_empty});
        includedLayouts.M(1, new String[]{"preference_list_item"}, new int[]{2}, new int[]{R.layout.preference_list_item});
        // Slot numbers here must match the casts in the private constructor: for example,
        // emailAddress at 4 is read as a TextInputEditText and progressBar at 7 as a ProgressBar.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.emailAddress, 4);
        viewIds.put(R.id.sendEmailButton, 5);
        viewIds.put(R.id.accountSyncInfo, 6);
        viewIds.put(R.id.progressBar, 7);
    }

    public AccountSettingsBinding(View view) {
        // inflate; the views must be mapped before the base constructor gets them
        this(view, q_2.z(view, 8, includedLayouts, viewIds));
    }

    private AccountSettingsBinding(View view, Object[] objArr) {
        super(null, view, (ContainerBinding4) objArr[2], (TextView) objArr[6], (TextInputEditText) objArr[4], (LayoutBinding) objArr[3], (LinearLayout) objArr[1], (ProgressBar) objArr[7], (MaterialButton) objArr[5]);

        // inflated nodes
        ContainerBinding4 preference = (ContainerBinding4) supportLink;
        // Links each include back to this binding; an include that is null is skipped here.
        if (preference != null) {
            preference.mContainingBinding = this;
        }
        LayoutBinding dialogActions = (LayoutBinding) actionButton;
        if (dialogActions != null) {
            dialogActions.mContainingBinding = this;
        }
        LinearLayout linearLayout = (LinearLayout) contentLayout;
        linearLayout.setTag(null);
        FrameLayout frameLayout = (FrameLayout) objArr[0];
        frameLayout.setTag(null);

        // declare root has a binding
        view.setTag(R.id.dataBinding, this);

        v();
    }

    @Override
    public final void v() {
        synchronized (this) {
            // Overwrites rather than ORs, so bits 0x1 and 0x2 are dropped and only 0x4 remains
            // before both includes get the same call.
            dirtyFlags = 0x4L;
        }
        ((ContainerBinding4) supportLink).v();
        ((LayoutBinding) actionButton).v();
        D();
    }

    @Override
    public final boolean t() {
        // Reports pending work if this binding has any dirty bit or if either include's t() does.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (((ContainerBinding4) supportLink).t()) {
            return true;
        }
        if (((LayoutBinding) actionButton).t()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean A(int id, int fieldId, Object data) {
        // id 0 routes to the action-button include and id 1 to the support-link include; any other
        // id reports no change.
        switch (id) {
            case 0: {
                return onChangeActionButton((LayoutBinding) data, fieldId);
            }
            case 1: {
                return onChangeSupportLink((ContainerBinding4) data, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeActionButton(LayoutBinding data, int fieldId) {
        // Only field 0 marks this binding dirty; any other field of the include returns false and
        // leaves the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSupportLink(ContainerBinding4 data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean G(int id, Object data) {
        // No variables are stored, yet every id is answered true.
        return true;
    }

    @Override
    public final void l() {
        synchronized (this) {
            // All bits are cleared without being read, because this layout binds no value itself;
            // the pass then goes on to each include's m().
            dirtyFlags = 0;
        }
        ((ContainerBinding4) supportLink).m();
        ((LayoutBinding) actionButton).m();
    }

    @Override
    public final void F(LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both includes after the base class takes it.
        super.F(lifecycleOwner);
        ((ContainerBinding4) supportLink).F(lifecycleOwner);
        ((LayoutBinding) actionButton).F(lifecycleOwner);
    }
}

/*
 * Binds a backup and restore screen: a presenter variable supplies the list adapter and a fragment
 * variable supplies the toolbar back action. setVariable and the override A record which inputs
 * changed as bits in mDirtyFlags. executeBindings takes and clears those bits under the lock, then
 * updates only the views whose bits are set. Bit 1 is the presenter, bit 2 the fragment, bit 4 the
 * presenter's field 4 and bit 8 a full rebind from invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import components.BadgeIcon;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.backuprestore.BackupRestoreFragment;
import com.sybemex.jiffy.backuprestore.SettingsBackupPresenter;

public final class BackupRestoreBinding extends BackupRestoreBinding3 {
    /**
     * Pairs the toolbar id with index 3, the slot the constructor reads it from in bindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public View.OnClickListener clickHandler;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with bit 8.
     */
    public long mDirtyFlags = -1L;
    public final ImageView backupToolbarBack;

    static {
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    public BackupRestoreBinding(View view) {
        this(view, ViewDataBinding.z(view, 4, null, sViewsWithIds));
    }

    private BackupRestoreBinding(View view, Object[] bindings) {
        super(null, view, (RecyclerView) bindings[2], (Toolbar) bindings[3]);
        this.recyclerView.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.backupToolbarBack = (ImageView) bindings[1];
        this.backupToolbarBack.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean A(int localFieldId, int fieldId, Object object) {
        // Only local field 0, the registered presenter, is handled. Its field 0 marks bit 1 and
        // its field 4 marks bit 4, so either one reloads the adapter. Any other field or slot
        // returns false and marks nothing.
        switch (localFieldId) {
            case 0:
                SettingsBackupPresenter settingsBackupPresenter = (SettingsBackupPresenter) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1;
                    }
                    return true;
                } else if (fieldId != 4) {
                    return false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 4;
                    }
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variable 50 is the fragment and 73 the presenter. The presenter is also registered as
        // local field 0, so its later changes reach A.
        if (50 == variableId) {
            this.fragment = (BackupRestoreFragment) variable;
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            notifyPropertyChanged(50);
            requestRebind();
            return true;
        } else if (73 != variableId) {
            return false;
        } else {
            SettingsBackupPresenter viewModel = (SettingsBackupPresenter) variable;
            updateRegistration(0, viewModel);
            this.viewModel = viewModel;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(73);
            requestRebind();
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        View.OnClickListener fragmentGoBackClickHandlerAndroidViewViewOnClickListener = null;
        BadgeIcon adapter = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BackupRestoreFragment fragment = this.fragment;
        SettingsBackupPresenter viewModel = this.viewModel;
        // Mask 10 = fragment bit 2 or full rebind bit 8. The back click goes to the fragment's
        // activity. With a null fragment the listener set below is null.
        if (!((dirtyFlags & 10) == 0 || fragment == null)) {
            this.clickHandler = v -> fragment.requireActivity().onBackPressed();
            fragmentGoBackClickHandlerAndroidViewViewOnClickListener = this.clickHandler;
        }
        // Mask 13 covers bits 1, 4 and 8. With a null presenter the adapter stays null and the
        // list is emptied.
        if (!((dirtyFlags & 13) == 0 || viewModel == null)) {
            adapter = viewModel.adapter;
        }
        if ((dirtyFlags & 13) != 0) {
            // Passing false asks RecyclerView not to remove and recycle its current item views
            // when the adapter is swapped.
            this.recyclerView.swapAdapter(adapter, false);
        }
        if ((dirtyFlags & 10) != 0) {
            this.backupToolbarBack.setOnClickListener(fragmentGoBackClickHandlerAndroidViewViewOnClickListener);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}

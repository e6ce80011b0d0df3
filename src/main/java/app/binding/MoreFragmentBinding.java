/*
 * Data binding for the More screen. When the fragment variable is set, executeBindings builds a
 * six-entry menu: the fragment's settings header item, then rows for projects, settings, backup,
 * extensions and an about row showing the installed version name. It wraps the menu in a BadgeIcon
 * with the shared item type registry and the fragment's event bus, and installs it on the recycler
 * view. setFragment sets bit 1 and invalidateAll sets bit 2. Checked exceptions from the package
 * lookup pass through rethrow unchanged.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import actions.ItemTypeRegistry;
import unnamed.BindingAdapters;
import eventbus.EventBus;
import ui.item.BaseTimedItem;
import components.BadgeIcon;
import app.model.IconHeaderItem;
import app.model.SelectableItem;
import app.ui2.BackupRestoreActivityEntry;
import app.ui2.IndexedCallback;
import app.ui2.NavigationTarget;
import app.ui2.ProjectManagementEntry;
import app.ui2.TabActivityEntry;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.sybemex.jiffy.AboutActivity;
import com.sybemex.jiffy.MoreFragment;
import com.sybemex.jiffy.ProjectManagementActivity;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.purchase.PurchaseListActivity;

import java.util.ArrayList;

public final class MoreFragmentBinding extends MoreBinding {
    /**
     * Views that have ids but no binding expressions sit at fixed positions in the views array:
     * the app bar at 2 and the toolbar at 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    public MoreFragmentBinding(View view) {
        this(view, ViewDataBinding.z(view, 4, null, sViewsWithIds));
    }

    private MoreFragmentBinding(View view, Object[] views) {
        // Position 1 is the recycler view and 0 the root ConstraintLayout; 2 and 3 come from
        // sViewsWithIds.
        super(null, view, (AppBarLayout) views[2], (RecyclerView) views[1], (MaterialToolbar) views[3]);
        mDirtyFlags = -1;
        this.recyclerView.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // No observable fields are registered, so field changes never cause a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Id 73 is the fragment; every other id is declined by returning false.
        if (73 != variableId) {
            return false;
        }
        setFragment((MoreFragment) value);
        return true;
    }

    @Override
    public final void setFragment(MoreFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        BadgeIcon badgeIcon;
        long j;
        try {
            synchronized (this) {
                j = mDirtyFlags;
                mDirtyFlags = 0;
            }
            MoreFragment moreFragment = fragment;
            long j2 = 3 & j;
            // With no dirty bit nothing is touched. With a dirty bit but a null fragment, a null
            // adapter is still applied below, which empties the list.
            if (j2 == 0 || moreFragment == null) {
                badgeIcon = null;
            } else {
                // getPackageInfo throws the checked PackageManager.NameNotFoundException when the
                // package is not found; the catch at the end rethrows it as it is.
                String str = moreFragment.requireContext().getPackageManager().getPackageInfo(moreFragment.requireContext().getPackageName(), 0).versionName;
                BaseTimedItem[] items = new BaseTimedItem[6];
                items[0] = (IconHeaderItem) moreFragment.settingsLazy.getValue();
                String E = moreFragment.getString(R.string.manage_projects_label);
                ld.j_2.i(E, "getString(R.string.manage_projects_label)");
                String E2 = moreFragment.getString(R.string.manage_projects_description);
                // Each menu row gets a fixed id string, a label, a description and the entry that
                // handles its selection.
                ProjectManagementEntry projectsActivityEntry = new ProjectManagementEntry(ProjectManagementActivity.class, 2, 0);
                items[1] = new SelectableItem("projects", E, E2, projectsActivityEntry);
                String E3 = moreFragment.getString(R.string.settings_label);
                ld.j_2.i(E3, "getString(R.string.settings_label)");
                String E4 = moreFragment.getString(R.string.settings_description);
                IndexedCallback indexedCallback = new IndexedCallback(R.id.action_more_to_settingsPageFragment);
                items[2] = new SelectableItem("settings", E3, E4, indexedCallback);
                String E5 = moreFragment.getString(R.string.backup_label);
                ld.j_2.i(E5, "getString(R.string.backup_label)");
                String E6 = moreFragment.getString(R.string.backup_description);
                BackupRestoreActivityEntry backupRestoreActivityEntry = new BackupRestoreActivityEntry();
                items[3] = new SelectableItem("backup", E5, E6, backupRestoreActivityEntry);
                String E7 = moreFragment.getString(R.string.menu_purchases);
                ld.j_2.i(E7, "getString(R.string.menu_purchases)");
                String E8 = moreFragment.getString(R.string.purchases_description);
                TabActivityEntry tabActivityEntry = new TabActivityEntry(PurchaseListActivity.class, 2, 0);
                items[4] = new SelectableItem("extensions", E7, E8, tabActivityEntry);
                String E9 = moreFragment.getString(R.string.menu_about);
                ld.j_2.i(E9, "getString(R.string.menu_about)");
                // For a versionName of 2.3 the about row reads "Version 2.3"; a null versionName
                // gives "Version null".
                String concat = "Version " + str;
                NavigationTarget aboutActivityEntry = new NavigationTarget(AboutActivity.class, 2, 0);
                items[5] = new SelectableItem("about", E9, concat, aboutActivityEntry);
                // The list keeps array order: settings header, projects, settings, backup,
                // extensions, about.
                ArrayList list = kotlin.collections.CollectionsKt.arrayListOf(items);
                ItemTypeRegistry registry = ItemTypeRegistry.instance;
                EventBus itemHandler = (EventBus) moreFragment.itemHandlerLazy.getValue();
                badgeIcon = new BadgeIcon(registry, list, itemHandler, true);
            }
            if (j2 != 0) {
                BindingAdapters.setAdapter(this.recyclerView, badgeIcon);
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone passes the mask 3 in executeBindings, so the whole menu and adapter are
            // rebuilt.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    // Rethrows a checked exception (such as a missing package) without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The RuntimeException return type only lets callers write throw rethrow(e); the method
        // always throws and never returns.
        throw (T) throwable;
    }
}

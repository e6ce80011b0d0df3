/*
 * Binds a collapsing toolbar header to a TimeTreeViewModel. The binding colors the toolbar with
 * the tree's color, hides the header for archived trees, and fills the title and subtitle.
 * setViewModel, or A with code 0, marks bit 1, which every update mask includes. Codes 74, 75, 83
 * and 9 mark bits 2, 4, 8 and 16, so each one refreshes only its own view in executeBindings.
 * invalidateAll sets bit 32, which every mask also includes.
 */
package app.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.maps.MapSupport;
import app.projectpage.TimeTreeViewModel;
import app.util2.ProjectPath;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sybemex.jiffy.R;

public final class CollapsingToolbarBinding extends ToolbarBindingBase {
    /**
     * Maps view ids to bindings indexes 5 to 15; the constructor reads these indexes together with
     * the fixed indexes 0 to 4.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.main_content, 5);
        sViewsWithIds.put(R.id.appbar, 6);
        sViewsWithIds.put(R.id.emotionalImage, 7);
        sViewsWithIds.put(R.id.tabs, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.edit_owner, 11);
        sViewsWithIds.put(R.id.edit_owner_popup, 12);
        sViewsWithIds.put(R.id.viewpager, 13);
        sViewsWithIds.put(R.id.archivedText, 14);
        sViewsWithIds.put(R.id.restore, 15);
    }

    public CollapsingToolbarBinding(View view) {
        // The array size of 16 covers indexes 0 to 15, all of which the constructor reads.
        this(view, ViewDataBinding.z(view, 16, null, sViewsWithIds));
    }

    // The bound views are mapped before the superclass is constructed.
    private CollapsingToolbarBinding(View view, Object[] bindings) {
        // Index 1 is the collapsing toolbar, 7 the image, 4 the header, 2 the title text and 3 the
        // subtitle text.
        super(null, view, (CollapsingToolbarLayout) bindings[1], (ImageView) bindings[7], (LinearLayout) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        AppBarLayout appBarLayout = (AppBarLayout) bindings[6];
        TextView archivedText = (TextView) bindings[14];
        ImageView editOwner = (ImageView) bindings[11];
        ImageView editOwnerPopup = (ImageView) bindings[12];
        CoordinatorLayout mainContent = (CoordinatorLayout) bindings[5];
        TextView restore = (TextView) bindings[15];
        TabLayout tabs = (TabLayout) bindings[8];
        LinearLayout title = (LinearLayout) bindings[10];
        Toolbar toolbar = (Toolbar) bindings[9];
        ViewPager viewPager = (ViewPager) bindings[13];
        this.toolbarLayout.setTag((Object) null);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        this.header.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        // Replaces the -1 mask with bit 32 so that the first pass fills all four views.
        invalidateAll();
    }

    /**
     * Slot 0 is the only slot handled. Code 0 sets bit 1, and codes 74, 75, 83 and 9 set bits 2,
     * 4, 8 and 16. Each of these returns true, while any other code returns false with the mask
     * unchanged.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean A(int i, int i2, Object obj) {
        if (i != 0) {
            return false;
        }
        TimeTreeViewModel timeTreeViewModel = (TimeTreeViewModel) obj;
        if (i2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i2 == 74) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (i2 == 75) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (i2 == 83) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (i2 != 9) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }

    /**
     * Accepts only variable id 27, the same id that setViewModel passes to notifyPropertyChanged.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        if (27 == i) {
            setViewModel((TimeTreeViewModel) obj);
            return true;
        }
        return false;
    }

    /**
     * Bit 1 falls inside masks 35, 37, 41 and 49, so a new view model refreshes the color, title,
     * subtitle and header visibility together.
     */
    @Override // app.binding.ToolbarBindingBase
    public final void setViewModel(TimeTreeViewModel timeTreeViewModel) {
        I(0, timeTreeViewModel);
        this.viewModel = timeTreeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        int i;
        int i2 = 0;
        String str;
        String str3;
        ProjectPath projectPath;
        // The mask is copied and cleared under the lock, so marks made during this pass survive to
        // the next one.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TimeTreeViewModel timeTreeViewModel = this.viewModel;
        // 63 is the union of bits 1, 2, 4, 8, 16 and 32; with none set, every value keeps its
        // default and no view is updated.
        long j2 = j & 63;
        if (j2 != 0) {
            // 49 is bits 1, 16 and 32, which cover the view model, code 9 and a full rebind.
            long j3 = j & 49;
            if (j3 != 0) {
                boolean isArchived = timeTreeViewModel != null ? timeTreeViewModel.timeTree.archived : false;
                if (j3 != 0) {
                    if (isArchived) {
                        j |= 128;
                    } else {
                        j |= 64;
                    }
                }
                // 8 is View.GONE and 0 is View.VISIBLE, so an archived tree hides the header. A
                // null view model counts as not archived and shows it.
                if (isArchived) {
                    i = 8;
                } else {
                    i = 0;
                }
            } else {
                i = 0;
            }
            // 35 is bits 1, 2 and 32. With a null view model the color stays 0, which
            // ColorDrawable draws as fully transparent.
            if ((j & 35) != 0 && timeTreeViewModel != null) {
                i2 = timeTreeViewModel.timeTree.getColor();
            }
            // 41 is bits 1, 8 and 32. A null view model or a null itemModel leaves the subtitle
            // null.
            if ((j & 41) != 0 && timeTreeViewModel != null && (projectPath = timeTreeViewModel.itemModel) != null) {
                str3 = projectPath.getParentNames();
            } else {
                str3 = null;
            }
            // 37 is bits 1, 4 and 32. The display name is built with the view model's own context.
            if ((j & 37) != 0 && timeTreeViewModel != null) {
                str = timeTreeViewModel.timeTree.getDisplayName(timeTreeViewModel.context);
            } else {
                str = null;
            }
        } else {
            i = 0;
            str3 = null;
            str = null;
        }
        if ((35 & j) != 0) {
            this.toolbarLayout.setBackground(new ColorDrawable(i2));
        }
        if ((49 & j) != 0) {
            this.header.setVisibility(i);
        }
        if ((j & 37) != 0) {
            MapSupport.setText(this.titleText, str);
        }
        if ((j & 41) != 0) {
            MapSupport.setText(this.subtitleText, str3);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }
}

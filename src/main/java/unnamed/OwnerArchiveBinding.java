/*
 * Data-binding class for an owner page layout with a collapsing toolbar, tabs and a view pager. It
 * binds one TimeTreeViewModel. A change to the model or to one of its observed fields sets a bit
 * in dirtyFlags, and j reads and clears those bits to update the toolbar background, the owner
 * container's visibility and two text views. Each view is updated only when its own bit, bit 1
 * (the whole model) or bit 32 (the first pass the constructor requests) is set.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sybemex.jiffy.R;

import app.projectpage.TimeTreeViewModel;
import app.util2.ProjectPath;

public final class OwnerArchiveBinding extends androidx.databinding.a {

    public static final SparseIntArray VIEW_IDS;

    static {
        // Maps layout view ids to slots 5 to 15 of the view array the constructor casts from;
        // slots 0 to 4 are read from that array as well.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.main_content, 5);
        VIEW_IDS.put(R.id.appbar, 6);
        VIEW_IDS.put(R.id.emotionalImage, 7);
        VIEW_IDS.put(R.id.tabs, 8);
        VIEW_IDS.put(R.id.toolbar, 9);
        VIEW_IDS.put(R.id.title, 10);
        VIEW_IDS.put(R.id.edit_owner, 11);
        VIEW_IDS.put(R.id.edit_owner_popup, 12);
        VIEW_IDS.put(R.id.viewpager, 13);
        VIEW_IDS.put(R.id.archivedText, 14);
        VIEW_IDS.put(R.id.restore, 15);
    }

    public final CollapsingToolbarLayout collapsingToolbar;
    public TimeTreeViewModel viewModel;
    public final ImageView emotionalImageView;
    public final LinearLayout ownerContainer;
    public final TextView archivedTextView;
    public final TextView titleView;
    public long dirtyFlags;

    public OwnerArchiveBinding(View view) {
        super(1, view, null);
        // All bits start set until the constructor narrows the flags to 32 below.
        dirtyFlags = -1L;

        // The constructor casts entries of the returned 16-slot array using the slot numbers
        // listed in VIEW_IDS.
        Object[] objects = androidx.databinding.a.u(view, 16, null, VIEW_IDS);
        AppBarLayout appBarLayout = (AppBarLayout) objects[6];
        TextView archivedText = (TextView) objects[14];
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) objects[1];
        ImageView editOwner = (ImageView) objects[11];
        ImageView editOwnerPopup = (ImageView) objects[12];
        ImageView emotionalImage = (ImageView) objects[7];
        CoordinatorLayout mainContent = (CoordinatorLayout) objects[5];
        LinearLayout ownerContainer = (LinearLayout) objects[4];
        TextView archivedTextView = (TextView) objects[2];
        TextView restore = (TextView) objects[15];
        TextView titleView = (TextView) objects[3];
        TabLayout tabs = (TabLayout) objects[8];
        LinearLayout titleContainer = (LinearLayout) objects[10];
        Toolbar toolbar = (Toolbar) objects[9];
        ViewPager viewPager = (ViewPager) objects[13];

        this.collapsingToolbar = collapsingToolbarLayout;
        this.collapsingToolbar.setTag(null);
        this.emotionalImageView = emotionalImage;
        LinearLayout imageContainer = (LinearLayout) objects[0];
        imageContainer.setTag(null);
        this.ownerContainer = ownerContainer;
        this.ownerContainer.setTag(null);
        this.archivedTextView = archivedTextView;
        this.archivedTextView.setTag(null);
        this.titleView = titleView;
        this.titleView.setTag(null);

        A(view);
        synchronized (this) {
            // Only bit 32 is set, and every mask in j includes 32, so the first pass writes all
            // four views.
            this.dirtyFlags = 32L;
        }
        x();
    }

    @Override
    public final boolean B(int variableId, Object value) {
        // Variable id 27 is the only one accepted; any other id returns false.
        if (27 == variableId) {
            setViewModel((TimeTreeViewModel) value);
            return true;
        }
        return false;
    }

    public final void setViewModel(TimeTreeViewModel viewModel) {
        F(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 1 is part of every mask in j, so a new model refreshes all four views.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(27);
        x();
    }

    @Override
    public final void j() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared together under the lock, so a change that arrives
            // during this update sets fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String stringValue;
        String value = null;
        int visibility;
        int color = 0;
        TimeTreeViewModel viewModel = this.viewModel;
        // With none of the six low bits set, every view check below also fails and nothing is
        // written.
        if ((63L & dirtyFlags) == 0L) {
            visibility = 0;
            stringValue = null;
        } else {
            long modifier;
            boolean hidden;
            // hidden takes the model's archived flag only on bits 1, 16 or 32; a null model counts
            // as not archived.
            if ((49L & dirtyFlags) != 0L && viewModel != null) {
                hidden = viewModel.timeTree.archived;
            } else {
                hidden = false;
            }
            if ((49L & dirtyFlags) != 0L) {
                if (hidden) {
                    modifier = 128L;
                } else {
                    modifier = 64L;
                }
                dirtyFlags |= modifier;
            }
            // An archived tree hides the owner container with GONE; otherwise it is VISIBLE.
            if (hidden) {
                visibility = View.GONE;
            } else {
                visibility = View.VISIBLE;
            }
            // The color is read on bits 1, 2 or 32 and stays 0, a transparent ColorDrawable, when
            // there is no model.
            if ((35L & dirtyFlags) != 0L && viewModel != null) {
                color = viewModel.timeTree.getColor();
            }
            // The title text is the item model's parent names on bits 1, 8 or 32, and null when
            // the model or its item model is null.
            if ((41L & dirtyFlags) == 0L || viewModel == null) {
                stringValue = null;
            } else {
                ProjectPath project = viewModel.itemModel;
                if (project != null) {
                    stringValue = project.getParentNames();
                } else {
                    stringValue = null;
                }
            }
            // The display name is read on bits 1, 4 or 32, using the model's own context.
            if ((37L & dirtyFlags) != 0L && viewModel != null) {
                value = viewModel.timeTree.getDisplayName(viewModel.context);
            }
        }

        // Each view is written only when its own mask matches; for example, flags of 4 refresh
        // only archivedTextView, since 4 & 37 is nonzero while 4 & 35, 4 & 41 and 4 & 49 are zero.
        if ((35L & dirtyFlags) != 0L) {
            this.collapsingToolbar.setBackground(new ColorDrawable(color));
        }
        if ((49L & dirtyFlags) != 0L) {
            this.ownerContainer.setVisibility(visibility);
        }
        if ((37L & dirtyFlags) != 0L) {
            BindingAdapters.setText(this.archivedTextView, value);
        }
        if ((dirtyFlags & 41L) != 0L) {
            BindingAdapters.setText(this.titleView, stringValue);
        }
    }

    @Override
    public final boolean r() {
        synchronized (this) {
            // There is pending work while any dirty bit remains set.
            return dirtyFlags != 0L;
        }
    }


    @Override
    public final boolean v(int index, int gen, Object object) {
        // Only observed slot 0, the view model, is handled; other slots return false.
        switch (index) {
            case 0 : return onChangeViewModel((TimeTreeViewModel) object, gen);
        }
        return false;
    }
    
    /**
     * Each known field id sets one bit: 0 sets 1, 74 sets 2, 75 sets 4, 83 sets 8 and 9 sets 16.
     * An unknown id returns false and leaves the flags unchanged.
     */
    private boolean onChangeViewModel(TimeTreeViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }

        if (fieldId == 74) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;

        }

        if (fieldId == 75) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }

        if (fieldId == 83) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;

        }

        if (fieldId == 9) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }
}

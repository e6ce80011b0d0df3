/*
 * Binds a project and an activity to a form. The project's name fills an autocomplete field, its
 * color paints a card, a warning card follows its nameUnique field, and the activity supplies a
 * label for its position plus click listeners and a name watcher. An included page-actions layout
 * is linked here, rebound after these views and counted in hasPendingBindings. Each change ORs a
 * bit into dirtyFlags: 1 a new project, 2 the included layout, 4 a new activity, 8, 16, 32 and 64
 * the project's fields 123, 63, 24 and 125, and 128 a full refresh.
 */
package unnamed;

import app.binding.ThreeButtonLayoutBindingBase;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;
import com.sybemex.jiffy.EditCustomerActivity;
import app.ui2.NameTextWatcher;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.widget.InsetFrameLayout;

public final class EditCustomerBinding extends ViewDataBinding {
    public EditCustomerActivity activity;
    public ProjectBinding projectItem;
    public EditCustomerClickListener actionsClickListener;
    public EditCustomerClickListener cardClickListener;
    public EditCustomerClickListener imageClickListener;
    public final MaterialCardView colorCard;
    public final ThreeButtonLayoutBindingBase includedBinding;
    public long dirtyFlags = -1;
    public final LinearLayout rowLayout;
    public final MaterialCardView overwriteCard;
    public final ImageView removeImage;
    public final AutoCompleteTextView projectInput;
    public static final IncludedLayouts SPARSE_INCLUDES;
    public static final SparseIntArray SPARSE_VIEW_IDS;
    public final TextView projectText;
    public final LinearLayout actionsLayout;

    public EditCustomerBinding(View view) {
        super(2, view, null);
        // Sixteen slots: 0 to 8 hold the bound views and containers, 9 the included page-actions
        // binding, and 10 to 15 the views located by id in the static block.
        Object[] objArr = ViewDataBinding.mapBindings(view, 16, SPARSE_INCLUDES, SPARSE_VIEW_IDS);
        ThreeButtonLayoutBindingBase pageActionsBinding = (ThreeButtonLayoutBindingBase) objArr[9];
        this.includedBinding = pageActionsBinding;
        // Views found only by id are read here but not kept, since nothing below updates them.
        LinearLayout backgroundColorPrimary = (LinearLayout) objArr[13];
        MaterialCardView materialCardView = (MaterialCardView) objArr[5];
        this.colorCard = materialCardView;
        TextView colorLabel = (TextView) objArr[15];
        TextView duplicateProjectMessage = (TextView) objArr[12];
        LinearLayout linearLayout1 = (LinearLayout) objArr[4];
        this.rowLayout = linearLayout1;
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) objArr[3];
        this.projectInput = autoCompleteTextView;
        InsetFrameLayout rootView = (InsetFrameLayout) objArr[0];
        ImageView overwriteWarningImage = (ImageView) objArr[11];
        TextView projectLabel = (TextView) objArr[14];
        LinearLayout warningMessageArea = (LinearLayout) objArr[10];
        LinearLayout linearLayout4 = (LinearLayout) objArr[6];
        this.actionsLayout = linearLayout4;
        TextView textView10 = (TextView) objArr[7];
        this.projectText = textView10;
        MaterialCardView materialCardView3 = (MaterialCardView) objArr[2];
        this.overwriteCard = materialCardView3;
        ImageView imageView2 = (ImageView) objArr[8];
        this.removeImage = imageView2;
        if (pageActionsBinding != null) {
            // Marking this binding as the container routes the included layout's rebind requests
            // through it.
            pageActionsBinding.mContainingBinding = this;
        }
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.colorCard.setTag(null);
        this.rowLayout.setTag(null);
        this.projectInput.setTag(null);
        rootView.setTag(null);
        ((LinearLayout) objArr[1]).setTag(null);
        this.overwriteCard.setTag(null);
        this.removeImage.setTag(null);
        this.actionsLayout.setTag(null);
        this.projectText.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Bit 128 is in every mask executeBindings checks, so the first pass sets every view;
            // invalidating the included layout makes it refresh fully too.
            this.dirtyFlags = 128L;
        }
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Variable 73 carries the project and 50 the activity; any other id is not used here and
        // returns false.
        if (73 == variableId) {
            setProject((ProjectBinding) value);
            return true;
        }
        if (50 == variableId) {
            setActivity((EditCustomerActivity) value);
            return true;
        }
        return false;
    }

    public final void setActivity(EditCustomerActivity activity) {
        this.activity = activity;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    public final void setProject(ProjectBinding project) {
        // Observing the project under local id 0 routes its field changes to onFieldChange;
        // registering again replaces the previously observed project.
        updateRegistration(0, project);
        this.projectItem = project;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProjectBinding project = this.projectItem;
        String colorName = null;
        int colorIndex = 0;
        EditCustomerClickListener rowListener = null;
        EditCustomerClickListener imageListener = null;
        boolean overwriteVisible = false;
        EditCustomerActivity activity = this.activity;
        int backgroundColor = 0;
        NameTextWatcher suggestionCallback = null;
        String name = null;
        EditCustomerClickListener actionsListener = null;
        // Mask 0xfd is every bit except 2, so the project is re-read whenever anything besides the
        // included layout changed. Each field then uses its own mask of 128, 1 and that field's
        // bit. Example: only field 63 changes, so dirty is 16; only the name is read, and only the
        // project input's text is set.
        if ((0xfdL & l) != 0L) {
            if ((l & 0x91L) != 0L && project != null) {
                name = project.name;
            }
            if ((l & 0xa1L) != 0L && project != null) {
                backgroundColor = project.color;
            }
            if ((l & 0xc5L) != 0L && project != null) {
                colorIndex = project.position;
            }
            if ((l & 0x89L) != 0L && project != null) {
                overwriteVisible = project.nameUnique;
            }
        }
        // Mask 0xc5 (bits 128, 64, 4, 1) covers what the position label needs: the project, its
        // field 125 and the activity. Mask 0x84 lies inside it, so listeners are only built within
        // this branch.
        long l3 = l & 0xc5L;
        if (l3 != 0L) {
            if ((l & 0x84L) != 0L && activity != null) {
                // The three click listeners are created once and kept; later activity changes only
                // replace their activity. A new name watcher is made on each such pass.
                imageListener = this.imageClickListener;
                if (imageListener == null) {
                    imageListener = new EditCustomerClickListener((byte) 2);
                    this.imageClickListener = imageListener;
                }
                imageListener.activity = activity;
                rowListener = this.cardClickListener;
                if (rowListener == null) {
                    rowListener = new EditCustomerClickListener((byte) 0);
                    this.cardClickListener = rowListener;
                }
                rowListener.activity = activity;
                actionsListener = this.actionsClickListener;
                if (actionsListener == null) {
                    actionsListener = new EditCustomerClickListener((byte) 1);
                    this.actionsClickListener = actionsListener;
                }
                actionsListener.activity = activity;
                // Typing a name re-checks that it is unique.
                suggestionCallback = new NameTextWatcher(activity, 0);
            }
            // The label comes from the activity's toolbar helper for the position, which is read
            // as 0 when there is no project; with no activity the text stays null.
            if (activity != null) {
                colorName = activity.toolbarHelper.getLabelForValue(colorIndex);
            }
        }
        if ((l & 0xa1L) != 0L) {
            this.colorCard.setCardBackgroundColor(backgroundColor);
        }
        // With bit 4 set but no activity, the listeners and watcher are null, so these calls clear
        // whatever was attached before.
        if ((l & 0x84L) != 0L) {
            this.rowLayout.setOnClickListener(rowListener);
            BindingAdapters.setTextWatcher(this.projectInput, suggestionCallback, null);
            this.removeImage.setOnClickListener(imageListener);
            this.actionsLayout.setOnClickListener(actionsListener);
        }
        if ((l & 0x91L) != 0L) {
            BindingAdapters.setText(this.projectInput, name);
        }
        if ((l & 0x89L) != 0L) {
            BindingAdapters.setVisible(this.overwriteCard, overwriteVisible);
        }
        if (l3 != 0L) {
            BindingAdapters.setText(this.projectText, colorName);
        }
        // Runs last, so the included layout's pending changes (the only effect of bit 2) are
        // applied even when none of this binding's own views changed.
        this.includedBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included layout keeps this binding pending too; that check runs
        // outside this binding's lock.
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Local id 1 is the included layout, where only field 0 counts and sets bit 2. Local id 0
        // is the project, whose fields 0, 123, 63, 24 and 125 set bits 1, 8, 16, 32 and 64. Every
        // other combination returns false and marks nothing dirty.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            ThreeButtonLayoutBindingBase binding = (ThreeButtonLayoutBindingBase) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else {
            ProjectBinding project = (ProjectBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
            if (fieldId == 123) {
                synchronized (this) {
                    this.dirtyFlags |= 8L;
                }
                return true;
            }
            if (fieldId == 63) {
                synchronized (this) {
                    this.dirtyFlags |= 16L;
                }
                return true;
            }
            if (fieldId == 24) {
                synchronized (this) {
                    this.dirtyFlags |= 32L;
                }
                return true;
            }
            if (fieldId == 125) {
                synchronized (this) {
                    this.dirtyFlags |= 64L;
                }
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on keeps the included layout on the same lifecycle.
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    static {
        // Tables read by mapBindings: the LinearLayout in slot 1 hosts the page-actions layout
        // bound into slot 9, and six views found by id go into slots 10 to 15.
        SparseIntArray sparseArray = new SparseIntArray();
        SPARSE_VIEW_IDS = sparseArray;
        IncludedLayouts includedLayouts = new IncludedLayouts(16);
        SPARSE_INCLUDES = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"bar_page_actions"}, new int[]{9}, new int[]{R.layout.bar_page_actions});
        sparseArray.put(R.id.warningMessageArea, 10);
        sparseArray.put(R.id.overwriteWarningImage, 11);
        sparseArray.put(R.id.duplicateProjectMessage, 12);
        sparseArray.put(R.id.backgroundColorPrimary, 13);
        sparseArray.put(R.id.projectLabel, 14);
        sparseArray.put(R.id.colorLabel, 15);
    }
}

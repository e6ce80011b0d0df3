/*
 * Binds a project view model and the edit-project activity to the edit-project form, and also
 * handles value-selection callbacks as an IntListener. Setters and field-change callbacks set bits
 * in dirtyFlags; l() takes the bits, reads view-model fields per mask, builds or reuses three
 * click listeners when the activity changes, and pushes text, color, click and enabled state to
 * the views. Bit 0x1 is the view model replaced, 0x2 an included-binding change, 0x4 the activity
 * replaced, 0x8 to 0x80 single view-model fields, and 0x100 a full refresh from v(). The included
 * action-bar binding receives the same lifecycle owner, counts in t() and has v() called alongside
 * this one.
 */
package app.binding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.q_2;
import androidx.lifecycle.LifecycleOwner;

import unnamed.BindingAdapters;
import app.args.DefaultSelectOwnerOptions;
import app.args.EditActivityRoute;
import app.di.AppContainer;
import app.maps.MapSupport;
import unnamed.ProjectBinding;
import app.ui2.NameTextWatcher;
import androidx.databinding.ViewDataBinding.IncludedLayouts;
import com.google.android.material.card.MaterialCardView;
import unnamed.ClickCallback;
import com.sybemex.jiffy.EditProjectActivity;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.SelectOwnerDialog;
import com.sybemex.jiffy.widget.InsetFrameLayout;
import ui.debug.IntListener;

/**
 * Binds a ProjectBinding and an EditProjectActivity to the edit-project form. It also acts as an
 * IntListener, so it can be handed to dateListener.
 */
public final class EditProjectBinding2 extends EditProjectBinding implements IntListener {


    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(18);
        sViewsWithIds = new SparseIntArray();
        // Slots 12 to 17 are id-mapped views for which this binding keeps no fields.
        sViewsWithIds.put(R.id.warningMessageArea, 12);
        sViewsWithIds.put(R.id.overwriteWarningImage, 13);
        sViewsWithIds.put(R.id.duplicateProjectMessage, 14);
        sViewsWithIds.put(R.id.projectLabel, 15);
        sViewsWithIds.put(R.id.colorLabel, 16);
        sViewsWithIds.put(R.id.customerLabel, 17);
        // Declares that the layout at slot 1 includes bar_page_actions into slot 11; views[11] is
        // the first view the constructor passes to the superclass.
        sIncludes.setIncludes(1,
                new String[]{"bar_page_actions"},
                new int[]{11},
                new int[]{R.layout.bar_page_actions});
    }

    /**
     * Each listener is created once in l(), with action 2, 0 or 1, and reused afterwards; later
     * passes only update its activity.
     */
    public EditProjectClickListener warningClickListener;
    public EditProjectClickListener containerClickListener;
    public EditProjectClickListener footerClickListener;
    /**
     * Starts at -1 until v() in the constructor sets it to 0x100.
     */
    public long dirtyFlags = -1L;
    public final ImageView overwriteWarningImage;
    public final MaterialCardView colorCard;
    /**
     * Built in the constructor with this binding as its target and id 1, and attached to the
     * content view on a full refresh.
     */
    public final ClickCallback dateListener;

    public EditProjectBinding2(View root) {
        this(root, q_2.z(root, 18, sIncludes, sViewsWithIds));
    }

    private EditProjectBinding2(View root, Object[] views) {
        super(null, root, (ThreeButtonLayoutBindingBase) views[11], (MaterialCardView) views[5], (TextView) views[7], (LinearLayout) views[4], (AutoCompleteTextView) views[3], (LinearLayout) views[6], (InsetFrameLayout) views[0], (LinearLayout) views[8], (TextView) views[9]);
        // The included binding may be null here; when present it is pointed back at this binding.
        if (includedBinding != null) {
            includedBinding.mContainingBinding = this;
        }
        card.setTag(null);
        statusText.setTag(null);
        container.setTag(null);
        nameInput.setTag(null);
        content.setTag(null);
        insetLayout.setTag(null);
        ((LinearLayout) views[1]).setTag(null);
        overwriteWarningImage = (ImageView) views[10];
        overwriteWarningImage.setTag(null);
        colorCard = (MaterialCardView) views[2];
        colorCard.setTag(null);
        footer.setTag(null);
        titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        dateListener = new ClickCallback(this, 1);
        v();
    }


    @Override
    public final void onValueSelected(int sourceId) {
        // When no activity has been set the callback does nothing.
        EditProjectActivity activity = this.activity;

        if (activity != null) {
            // without any owners the owner editor opens, else the owner picker
            if (AppContainer.getSettingsViewModel().getRootTimers(true).size() == 0) {
                EditActivityRoute args = new EditActivityRoute("Edit Owner");
                activity.startActivityForResult(args.createIntent(activity), 4);

            } else {
                // The picker options are built with 0, three false flags and one true flag,
                // written into the intent with putBundleInto, and the picker is started with
                // request code 3, against 4 for the owner editor.
                MapSupport nav = new DefaultSelectOwnerOptions(0, false, false, false, true);
                Intent intent = new Intent(activity, SelectOwnerDialog.class);
                nav.putBundleInto(intent);

                activity.startActivityForResult(intent, 3);
            }
        }
    }

    @Override
    public final boolean A(int property, int field, Object value) {
        // Property 0 is the view model, mapping fields 0, 123, 63, 24, 70 and 125 to bits 0x1,
        // 0x8, 0x10, 0x20, 0x40 and 0x80; property 1 is the included binding, where only field 0
        // counts and sets 0x2.
        switch (property) {
            case 0:
                ProjectBinding viewModel = (ProjectBinding) value;
                switch (field) {
                    case 0:
                        synchronized (this) {
                            dirtyFlags |= 0x1L;
                        }
                        return true;
                    case 123:
                        synchronized (this) {
                            dirtyFlags |= 0x8L;
                        }
                        return true;
                    case 63:
                        synchronized (this) {
                            dirtyFlags |= 0x10L;
                        }
                        return true;
                    case 24:
                        synchronized (this) {
                            dirtyFlags |= 0x20L;
                        }
                        return true;
                    case 70:
                        synchronized (this) {
                            dirtyFlags |= 0x40L;
                        }
                        return true;
                    case 125:
                        synchronized (this) {
                            dirtyFlags |= 0x80L;
                        }
                        return true;
                }
                return false;
            case 1:
                ThreeButtonLayoutBindingBase included = (ThreeButtonLayoutBindingBase) value;
                if (field == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void F(LifecycleOwner lifecycleOwner) {
        // The included binding receives the same lifecycle owner after the superclass has it.
        super.F(lifecycleOwner);
        includedBinding.F(lifecycleOwner);
    }

    @Override
    public final boolean G(int variableId, Object value) {
        switch (variableId) {
            // Variable 73 sets the view model and 50 the activity; any other id returns false.
            case 73: {
                setViewModel((ProjectBinding) value);
                return true;
            }
            case 50: {
                setActivity((EditProjectActivity) value);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setActivity(EditProjectActivity activity) {
        this.activity = activity;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        D();
    }

    @Override
    public final void setViewModel(ProjectBinding viewModel) {
        I(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        D();
    }


    @Override
    public final void l() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProjectBinding viewModel = this.viewModel;
        java.lang.String javaLangStringStatusMessage = null;
        boolean visible = false;
        int color = 0;
        java.lang.String name = null;
        EditProjectActivity activity = this.activity;
        int colorIndex = 0;
        java.lang.String javaLangStringActivityGetListenerGetLabelColorIndex = null;
        EditProjectClickListener viewModelDeleteClickListenerLayoutOnClickDeleteClickListenerFromAppProjectProjectBinding0 = null;
        EditProjectClickListener viewModelClickListener = null;
        EditProjectClickListener viewModelOwnerListenerLayoutOnClickOwnerListenerFromAppProjectProjectBinding = null;
        NameTextWatcher viewModelNameInputWatcherLayoutAfterTextChangedNameInputWatcherFromAppProjectProjectBinding = null;

        // 0x1fd is every bit except 0x2, so a change in the included binding alone skips all
        // view-model reads.
        if ((dirtyFlags & 0x1fdL) != 0) {


            // 0x141 is view model replaced, field 70 or refresh, and feeds statusText from
            // parentName.
            if ((dirtyFlags & 0x141L) != 0) {

                if (viewModel != null) {
                    // read viewModel.statusMessage
                    javaLangStringStatusMessage = viewModel.parentName;
                }
            }
            // 0x109 is viewModel replaced, field 123 or full refresh, and decides whether the
            // duplicate-name warning card (views[2]) shows.
            if ((dirtyFlags & 0x109L) != 0) {

                if (viewModel != null) {
                    // read viewModel.visible
                    visible = viewModel.nameUnique;
                }
            }
            // 0x121 is view model replaced, field 24 or refresh, and sets the card background
            // color; a null view model gives color 0.
            if ((dirtyFlags & 0x121L) != 0) {

                if (viewModel != null) {
                    // read viewModel.color
                    color = viewModel.color;
                }
            }
            // 0x111 is view model replaced, field 63 or refresh, and sets the name input text.
            if ((dirtyFlags & 0x111L) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    name = viewModel.name;
                }
            }
            // 0x185 joins view model replaced, field 125 and refresh with the activity bit 0x4,
            // because the title needs both the position and the activity.
            if ((dirtyFlags & 0x185L) != 0) {

                if (viewModel != null) {
                    // read viewModel.colorIndex
                    colorIndex = viewModel.position;
                }
            }
        }
        // Kept so the title update near the end runs on exactly the same condition.
        long labelDirty = dirtyFlags & 0x185L;
        if (labelDirty != 0) {

            // Listeners are rebound only when the activity or refresh bit is set and an activity
            // exists; with a null activity all four stay null, so the views get null listeners and
            // a null watcher.
            if ((dirtyFlags & 0x104L) != 0 && activity != null) {
                viewModelOwnerListenerLayoutOnClickOwnerListenerFromAppProjectProjectBinding = warningClickListener;
                if (viewModelOwnerListenerLayoutOnClickOwnerListenerFromAppProjectProjectBinding == null) {
                    viewModelOwnerListenerLayoutOnClickOwnerListenerFromAppProjectProjectBinding = new EditProjectClickListener(2);
                    warningClickListener = viewModelOwnerListenerLayoutOnClickOwnerListenerFromAppProjectProjectBinding;
                }
                viewModelOwnerListenerLayoutOnClickOwnerListenerFromAppProjectProjectBinding.activity = activity;
                // A new watcher is built on every such pass, while the three click listeners are
                // kept and only get the new activity.
                viewModelNameInputWatcherLayoutAfterTextChangedNameInputWatcherFromAppProjectProjectBinding = new NameTextWatcher(activity, 1);
                viewModelDeleteClickListenerLayoutOnClickDeleteClickListenerFromAppProjectProjectBinding0 = containerClickListener;
                if (viewModelDeleteClickListenerLayoutOnClickDeleteClickListenerFromAppProjectProjectBinding0 == null) {
                    viewModelDeleteClickListenerLayoutOnClickDeleteClickListenerFromAppProjectProjectBinding0 = new EditProjectClickListener(0);
                    containerClickListener = viewModelDeleteClickListenerLayoutOnClickDeleteClickListenerFromAppProjectProjectBinding0;
                }
                viewModelDeleteClickListenerLayoutOnClickDeleteClickListenerFromAppProjectProjectBinding0.activity = activity;
                viewModelClickListener = footerClickListener;
                if (viewModelClickListener == null) {
                    viewModelClickListener = new EditProjectClickListener(1);
                    footerClickListener = viewModelClickListener;
                }
                viewModelClickListener.activity = activity;
            }
            // For example, colorIndex 1 picks the work-time label, while 0 or any other value
            // picks the non-work-time label; with no activity the title is set to null.
            if (activity != null) {
                // Position 1 is the work-time group and 0 the non-work-time group.
                javaLangStringActivityGetListenerGetLabelColorIndex = activity.getString(colorIndex == 1 ? R.string.work_time_label : R.string.non_work_time_label);
            }
        }

        if ((dirtyFlags & 0x121L) != 0) {
            this.card.setCardBackgroundColor(color);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            MapSupport.setTextIfChanged(this.statusText, javaLangStringStatusMessage);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            this.container.setOnClickListener(viewModelDeleteClickListenerLayoutOnClickDeleteClickListenerFromAppProjectProjectBinding0);
            MapSupport.bindTextWatcher(this.nameInput, viewModelNameInputWatcherLayoutAfterTextChangedNameInputWatcherFromAppProjectProjectBinding, null);
            this.overwriteWarningImage.setOnClickListener(viewModelOwnerListenerLayoutOnClickOwnerListenerFromAppProjectProjectBinding);
            this.footer.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            MapSupport.setTextIfChanged(this.nameInput, name);
        }
        // Only a full refresh attaches dateListener, since that listener is fixed at construction.
        if ((dirtyFlags & 0x100L) != 0) {

            this.content.setOnClickListener(dateListener);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            // visible holds nameUnique, or false when the view model is null, and is passed to
            // setCardEnabled for colorCard.
            BindingAdapters.setCardEnabled(this.colorCard, visible);
        }
        if (labelDirty != 0) {

            MapSupport.setTextIfChanged(this.titleText, javaLangStringActivityGetListenerGetLabelColorIndex);
        }
        // Called on every pass, whatever bits were set.
        this.includedBinding.m();
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.t()) {
            return true;
        }
        return false;
    }

    @Override
    public final void v() {
        synchronized (this) {
            dirtyFlags = 0x100L;
        }
        includedBinding.v();
        D();
    }
}

/*
 * Binds the time-entry editing screen. The constructor gathers 37 view and include slots, links
 * the five included child bindings back to this one and calls v() to schedule a full pass.
 * setEntryViewModel, setActivity and setTimeEntry are reached directly or through setVariable;
 * each stores its value and sets a dirty bit, and A sets bits when an observed object reports a
 * change. l() takes and clears those bits, then binds the owner view, the two click listeners and
 * the three conflict warnings built from the time entry, and finally runs every child binding.
 * onValueSelected, the IntListener method handed to the owner container's listener, opens the
 * owner picker.
 */
package app.binding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import unnamed.BindingAdapters;
import app.args.DefaultSelectOwnerOptions;
import app.collections.CollectionUtils;
import app.collections.CollectionsKt;
import app.di.AppContainer;
import app.entry.TimeEntry;
import app.model.TextTimeItem;
import app.model2.Project;
import app.model3.RoomTimeEntry;
import app.args.SelectOwnerOptions;
import app.receiver.ClickHandler;
import androidx.databinding.ViewDataBinding.IncludedLayouts;
import com.sybemex.jiffy.EditTimeEntryActivity;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.SelectOwnerDialog;
import com.sybemex.jiffy.views.SwitchView;
import ui.debug.IntListener;

import java.util.ArrayList;
import java.util.Collection;

public final class EditTimeEntryBinding2 extends EditTimeEntryBinding implements IntListener {
    /**
     * Maps a parent slot to the layouts included under it, the slots their bindings take and their
     * layout resources.
     */
    public static final IncludedLayouts INCLUDES;
    /**
     * Resource ids of views that only need looking up, placed in slots 15 to 36.
     */
    public static final SparseIntArray VIEW_IDS;

    /**
     * Created on the first pass that has an activity and reused afterwards. Each qualifying pass
     * retargets it to the current activity.
     */
    public ClickHandler ownerClickHandler;
    public final CardItemBinding4 entryEditTookBreakBinding;
    public final LinearLayout ownerContainer;
    public final OwnerIdentifierBinding ownerEntryViewBinding;
    public final FrameBinding2 ownerNotSelectedBinding;
    public final TextView warningDeletedText;
    public final TextView warningShortenedText;
    public final TextView warningSplitText;
    /**
     * Set as the owner container's click listener and constructed with this binding, whose
     * onValueSelected is the IntListener callback.
     */
    public final com.google.android.material.datepicker.h0_2 mCallback4;
    /**
     * Starts with every bit set until the constructor's call to v() replaces it with 0x40. The
     * bits are 0x1 entry view model, 0x2 basics binding, 0x4 page-actions binding, 0x8 activity,
     * 0x20 time entry and 0x40 full rebind.
     */
    public long dirtyFlags = -1L;

    static {
        // The 37 slots cover indices 0 to 36, matching the count passed with this table in the
        // public constructor. For example, slot 4 holds two includes, bound at slots 10 and 11.
        INCLUDES = new IncludedLayouts(37);
        INCLUDES.setIncludes(1, new String[] { "bar_page_actions" },
                        new int[] { 14 },
                        new int[] { R.layout.bar_page_actions });
        INCLUDES.setIncludes(2, new String[] { "entry_edit_took_break" },
                        new int[] { 12 },
                        new int[] { R.layout.entry_edit_took_break });
        INCLUDES.setIncludes(4, new String[] { "owner_identifier_comp", "entry_edit_owner_not_selected" },
                        new int[] { 10, 11 },
                        new int[] { R.layout.owner_identifier_comp, R.layout.entry_edit_owner_not_selected });
        INCLUDES.setIncludes(9, new String[] { "item_duration_h4" },
                        new int[] { 13 },
                        new int[] { R.layout.item_duration_h4 });
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.backgroundColorPrimary, 15);
        VIEW_IDS.put(R.id.artwork, 16);
        VIEW_IDS.put(R.id.activityScroller, 17);
        VIEW_IDS.put(R.id.projectIcon, 18);
        VIEW_IDS.put(R.id.selector, 19);
        VIEW_IDS.put(R.id.noteArea, 20);
        VIEW_IDS.put(R.id.text_input_layout, 21);
        VIEW_IDS.put(R.id.editNote, 22);
        VIEW_IDS.put(R.id.startTimeSelect, 23);
        VIEW_IDS.put(R.id.startTimeLabel, 24);
        VIEW_IDS.put(R.id.startTime, 25);
        VIEW_IDS.put(R.id.startTimeZone, 26);
        VIEW_IDS.put(R.id.stopTimeSelect, 27);
        VIEW_IDS.put(R.id.stopTimeLabel, 28);
        VIEW_IDS.put(R.id.stopTime, 29);
        VIEW_IDS.put(R.id.stopTimeZone, 30);
        VIEW_IDS.put(R.id.warningMessageArea, 31);
        VIEW_IDS.put(R.id.overwriteWarningImage, 32);
        VIEW_IDS.put(R.id.overwriteWarningText, 33);
        VIEW_IDS.put(R.id.startDateSelect, 34);
        VIEW_IDS.put(R.id.customerLabel, 35);
        VIEW_IDS.put(R.id.startDateField, 36);
    }

    public EditTimeEntryBinding2(final View root) {
        this(root, ViewDataBinding.z(root, 37, INCLUDES, VIEW_IDS));
    }

    private EditTimeEntryBinding2(final View root, final Object[] bindings) {
        // The casts fix which slot feeds which base-class field; for example, slot 14 is the
        // page-actions include from slot 1 and slot 13 is the duration include from slot 9.
        // Changing the order hands views to the wrong fields or fails a cast.
        super(null, root, (ThreeButtonLayoutBindingBase)bindings[14], (ImageView)bindings[16],
                (SwitchView)bindings[2], (LinearLayoutBinding2)bindings[13],
                (AppCompatAutoCompleteTextView)bindings[22], (LinearLayout)bindings[20], (ImageView)bindings[5],
                (SwitchView)bindings[4], (LinearLayout)bindings[34], (TextView)bindings[25],
                (LinearLayout)bindings[23], (TextView)bindings[26], (TextView)bindings[29],
                (LinearLayout)bindings[27], (TextView)bindings[30]);
        // Linking each included binding back to this one as its container is repeated for every
        // child taken from an include slot.
        if (this.projectField != null) {
            this.projectField.mContainingBinding = this;
        }
        // Clears the layout tag on each collected view once the slot array has located it.
        this.endSwitch.setTag(null);
        if (this.projectSelector != null) {
            this.projectSelector.mContainingBinding = this;
        }
        ((LinearLayout)bindings[0]).setTag(null);
        ((LinearLayout)bindings[1]).setTag(null);
        this.entryEditTookBreakBinding = (CardItemBinding4)bindings[12];
        if (this.entryEditTookBreakBinding != null) {
            this.entryEditTookBreakBinding.mContainingBinding = this;
        }
        this.ownerContainer = (LinearLayout)bindings[3];
        this.ownerContainer.setTag(null);
        this.ownerEntryViewBinding = (OwnerIdentifierBinding)bindings[10];
        if (this.ownerEntryViewBinding != null) {
            this.ownerEntryViewBinding.mContainingBinding = this;
        }
        this.ownerNotSelectedBinding = (FrameBinding2)bindings[11];
        if (this.ownerNotSelectedBinding != null) {
            this.ownerNotSelectedBinding.mContainingBinding = this;
        }
        this.warningDeletedText = (TextView)bindings[6];
        this.warningDeletedText.setTag(null);
        this.warningShortenedText = (TextView)bindings[7];
        this.warningShortenedText.setTag(null);
        this.warningSplitText = (TextView)bindings[8];
        this.warningSplitText.setTag(null);
        ((LinearLayout)bindings[9]).setTag(null);
        this.iconButton.setTag(null);
        this.startSwitch.setTag(null);
        // Registering under R.id.dataBinding lets the root view be mapped back to this binding.
        root.setTag(R.id.dataBinding, this);
        // The listener object receives this binding; l() attaches it to the owner container.
        this.mCallback4 = new com.google.android.material.datepicker.h0_2(1, 1, this);
        // Starts the first pass with the full-rebind bit 0x40, which every mask in l() includes.
        this.v();
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        switch(localFieldId) {
            case 0:
                return this.onChangeEntryViewModel((TextTimeItem)object, fieldId);
            case 1:
                return this.onChangeBasicsBinding((LinearLayoutBinding2)object, fieldId);
            case 2:
                return this.onChangeBarPageActionsBinding((ThreeButtonLayoutBindingBase)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 marks the model dirty; any other property id returns false and leaves the
     * flags unchanged.
     */
    private boolean onChangeEntryViewModel(final TextTimeItem object, final int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeBasicsBinding(final LinearLayoutBinding2 object, final int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeBarPageActionsBinding(final ThreeButtonLayoutBindingBase object,
            final int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.ownerEntryViewBinding.setLifecycleOwner(lifecycleOwner);
        this.ownerNotSelectedBinding.setLifecycleOwner(lifecycleOwner);
        this.entryEditTookBreakBinding.setLifecycleOwner(lifecycleOwner);
        this.projectSelector.setLifecycleOwner(lifecycleOwner);
        this.projectField.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(final int variable, final Object value) {
        boolean variableSet = true;
        if (73 == variable) {
            this.setEntryViewModel((TextTimeItem)value);
        } else if (50 == variable) {
            this.setActivity((EditTimeEntryActivity)value);
        } else if (112 == variable) {
            // the view data variable is accepted but not bound here
            final RoomTimeEntry viewData = (RoomTimeEntry)value;
        } else if (23 == variable) {
            this.setTimeEntry((TimeEntry)value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setTimeEntry(final TimeEntry timeEntry) {
        this.timeEntry = timeEntry;
        synchronized(this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(23);
        this.D();
    }

    @Override
    public final void setActivity(final EditTimeEntryActivity activity) {
        this.activity = activity;
        synchronized(this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(50);
        this.D();
    }

    @Override
    public final void setEntryViewModel(final TextTimeItem entryViewModel) {
        this.I(0, entryViewModel);
        this.entryViewModel = entryViewModel;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(73);
        this.D();
    }

    @Override
    public final void onValueSelected(final int value) {
        final EditTimeEntryActivity view = this.activity;
        if (view != null) {
            final SelectOwnerOptions options = new DefaultSelectOwnerOptions(
                    1, true, false, false, true);
            final Intent intent = new Intent(view, SelectOwnerDialog.class);
            options.putBundleInto(intent);
            view.startActivityForResult(intent, 1);
        }
    }

    @Override
    public final void l() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final TextTimeItem entryViewModel = this.entryViewModel;
        final EditTimeEntryActivity activity = this.activity;
        final TimeEntry timeEntry = this.timeEntry;
        // Mask 0x41 means the view model changed or a full rebind is due.
        final long dirtyFlagsEntryViewModel = (dirtyFlags & 0x41L);
        ClickHandler activityClickHandler = null;
        // Mask 0x48 means the activity changed or a full rebind is due. With a null activity the
        // handler stays null, so the icon button's listener is cleared below.
        if ((dirtyFlags & 0x48L) != 0) {
            if (activity != null) {
                if (this.ownerClickHandler == null) {
                    this.ownerClickHandler = new ClickHandler(11);
                }
                this.ownerClickHandler.target = activity;
                activityClickHandler = this.ownerClickHandler;
            }
        }
        // Mask 0x60 means the time entry changed or a full rebind is due.
        final long dirtyFlagsTimeEntry = (dirtyFlags & 0x60L);
        boolean timeEntryHasDeleteEntries = false;
        String warningDeleteEntriesText = null;
        boolean timeEntryHasShortenEntries = false;
        String warningShortenEntriesText = null;
        boolean timeEntryHasSplitEntries = false;
        String warningSplitEntriesText = null;
        if (dirtyFlagsTimeEntry != 0) {
            // With a null time entry all texts stay null and all flags false, which hides the
            // three warnings.
            if (timeEntry != null) {
                // one warning line per affected entry whose project is known
                timeEntryHasDeleteEntries = !((Collection) timeEntry.conflicts.deleted).isEmpty();
                final ArrayList<String> deletedNames = new ArrayList<>();
                for (final RoomTimeEntry entry : (Iterable<RoomTimeEntry>) timeEntry.conflicts.deleted) {
                    // Looks up each entry's project by ownerId and skips it when there is no
                    // project or the name is null.
                    final Project project = AppContainer.projects().find(entry.ownerId);
                    final String projectName = project != null ? project.name : null;
                    if (projectName != null) {
                        deletedNames.add(projectName);
                    }
                }
                final ArrayList<String> deletedLines =
                        new ArrayList<>(CollectionUtils.collectionSizeOrDefault(deletedNames, 10));
                for (final String projectName : deletedNames) {
                    // Each project name fills the warning_time_slot_deleted string, giving one
                    // line per name.
                    deletedLines.add(timeEntry.context.getString(R.string.warning_time_slot_deleted,
                            new Object[] { projectName }));
                }
                // Joins the lines with newlines; for example, names A and B yield two formatted
                // lines separated by a newline.
                warningDeleteEntriesText = CollectionsKt.joinToString(deletedLines, "\n", null, null, null, 62);

                // The shortened and split lists below follow the same steps as the deleted list,
                // each with its own string resource.
                timeEntryHasShortenEntries = !((Collection) timeEntry.conflicts.shortened).isEmpty();
                final ArrayList<String> shortenedNames = new ArrayList<>();
                for (final RoomTimeEntry entry : (Iterable<RoomTimeEntry>) timeEntry.conflicts.shortened) {
                    final Project project = AppContainer.projects().find(entry.ownerId);
                    final String projectName = project != null ? project.name : null;
                    if (projectName != null) {
                        shortenedNames.add(projectName);
                    }
                }
                final ArrayList<String> shortenedLines =
                        new ArrayList<>(CollectionUtils.collectionSizeOrDefault(shortenedNames, 10));
                for (final String projectName : shortenedNames) {
                    shortenedLines.add(timeEntry.context.getString(R.string.warning_time_slot_shortened,
                            new Object[] { projectName }));
                }
                warningShortenEntriesText = CollectionsKt.joinToString(shortenedLines, "\n", null, null, null, 62);

                final ArrayList<String> splitNames = new ArrayList<>();
                for (final RoomTimeEntry entry : (Iterable<RoomTimeEntry>) timeEntry.conflicts.split) {
                    final Project project = AppContainer.projects().find(entry.ownerId);
                    final String projectName = project != null ? project.name : null;
                    if (projectName != null) {
                        splitNames.add(projectName);
                    }
                }
                final ArrayList<String> splitLines =
                        new ArrayList<>(CollectionUtils.collectionSizeOrDefault(splitNames, 10));
                for (final String projectName : splitNames) {
                    splitLines.add(timeEntry.context.getString(R.string.warning_time_slot_split,
                            new Object[] { projectName }));
                }
                warningSplitEntriesText = CollectionsKt.joinToString(splitLines, "\n", null, null, null, 62);
                // Unlike the other two lists, the split flag is computed after its text, but it
                // still depends only on whether the list is empty.
                timeEntryHasSplitEntries = !((Collection) timeEntry.conflicts.split).isEmpty();
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // mCallback4 never changes, so the owner container's listener is set only on a full
            // rebind.
            this.ownerContainer.setOnClickListener(this.mCallback4);
        }
        if (dirtyFlagsEntryViewModel != 0) {
            // The owner identifier child receives the entry view model whenever mask 0x41 matches.
            this.ownerEntryViewBinding.bind(entryViewModel);
        }
        if (dirtyFlagsTimeEntry != 0) {
            // Each warning receives its text and then its visibility from the values computed
            // above.
            SelectOwnerOptions.setText(this.warningDeletedText, warningDeleteEntriesText);
            BindingAdapters.bindVisibility(this.warningDeletedText, timeEntryHasDeleteEntries);
            SelectOwnerOptions.setText(this.warningShortenedText, warningShortenEntriesText);
            BindingAdapters.bindVisibility(this.warningShortenedText, timeEntryHasShortenEntries);
            SelectOwnerOptions.setText(this.warningSplitText, warningSplitEntriesText);
            BindingAdapters.bindVisibility(this.warningSplitText, timeEntryHasSplitEntries);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // Receives the activity click handler, or null when no activity is bound.
            this.iconButton.setOnClickListener(activityClickHandler);
        }
        // Children run on every pass whatever this binding's bits are, so their own pending
        // changes are applied too.
        this.ownerEntryViewBinding.m();
        this.ownerNotSelectedBinding.m();
        this.entryEditTookBreakBinding.m();
        this.projectSelector.m();
        this.projectField.m();
    }

    @Override
    public final boolean t() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.ownerEntryViewBinding.t()) {
            return true;
        }
        if (this.ownerNotSelectedBinding.t()) {
            return true;
        }
        if (this.entryEditTookBreakBinding.t()) {
            return true;
        }
        if (this.projectSelector.t()) {
            return true;
        }
        if (this.projectField.t()) {
            return true;
        }
        return false;
    }

    @Override
    public final void v() {
        synchronized(this) {
            this.dirtyFlags = 0x40L;
        }
        this.ownerEntryViewBinding.v();
        this.ownerNotSelectedBinding.v();
        this.entryEditTookBreakBinding.v();
        this.projectSelector.v();
        this.projectField.v();
        this.D();
    }
}

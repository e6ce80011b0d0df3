/*
 * Binds a six-option radio group for an end-of-day reminder. Five options show time labels from a
 * presenter and are checked when their length equals the selected length; the sixth is checked
 * when nothing is selected. Two presenter references are held apart: one is read while binding the
 * views, and the other is called from onValueSelected when an option is picked. setVariable and
 * the change callbacks only set bits in dirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the same lock and refreshes only the parts whose bits were
 * set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

import ui.debug.IntListener;
import app.maps.MapSupport;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.fragments.dialogs.EndOfDayNotificationDialogPresenterHandler;

public final class EndOfDayReminderBinding extends EndOfDayBinding implements IntListener {

    /**
     * reminderStartGroup is put at index 7, past the indices 0 to 6 that the private constructor
     * casts to views.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Bits of pending work: 0x1 means the displayed presenter changed, 0x2 means the selection
     * handler changed, and 0x4 means a full rebind that also wires the listeners. The field starts
     * as all ones until the constructor's invalidateAll replaces it with 0x4. Every read and write
     * of it is inside synchronized(this).
     */
    public long dirtyFlags = -1L;

    /**
     * One listener per option, each built once in the constructor with this binding. They are
     * attached only on a full rebind, when bit 0x4 is set.
     */
    public final com.google.android.material.datepicker.h0_2 timeOption4Listener;

    public final com.google.android.material.datepicker.h0_2 timeOption5Listener;

    public final com.google.android.material.datepicker.h0_2 timeOption6Listener;

    public final com.google.android.material.datepicker.h0_2 timeOption2Listener;

    public final com.google.android.material.datepicker.h0_2 timeOption1Listener;

    public final com.google.android.material.datepicker.h0_2 timeOption3Listener;

    static {
        VIEW_IDS.put(R.id.reminderStartGroup, 7);
    }

    public EndOfDayReminderBinding(final View root) {
        this(root, ViewDataBinding.z(root, 8, null, VIEW_IDS));
    }

    private EndOfDayReminderBinding(final View root, final Object[] bindings) {
        super(root, (RadioButton) bindings[5], (RadioButton) bindings[1], (RadioButton) bindings[4],
                (RadioButton) bindings[6], (RadioButton) bindings[2], (RadioButton) bindings[3], null);
        // Each bound view's tag is cleared, and only the root keeps a tag, which points back to
        // this binding under R.id.dataBinding.
        option1.setTag(null);
        option2.setTag(null);
        option3.setTag(null);
        option4.setTag(null);
        option5.setTag(null);
        option6.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Every listener gets the same second argument and this binding. Only the first argument
        // differs (option4's listener gets 6, option1's gets 5), so keep each one paired with the
        // option it is attached to in executeBindings.
        timeOption4Listener = new com.google.android.material.datepicker.h0_2(6, 1, this);
        timeOption5Listener = new com.google.android.material.datepicker.h0_2(2, 1, this);
        timeOption6Listener = new com.google.android.material.datepicker.h0_2(3, 1, this);
        timeOption2Listener = new com.google.android.material.datepicker.h0_2(1, 1, this);
        timeOption1Listener = new com.google.android.material.datepicker.h0_2(5, 1, this);
        timeOption3Listener = new com.google.android.material.datepicker.h0_2(4, 1, this);
        // Sets only bit 0x4 and requests a rebind, so the first executeBindings pass both
        // refreshes the views and attaches the listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so bits 0x1 and 0x2 are dropped. Nothing is lost,
            // because 0x4 alone already makes executeBindings redo the presenter-driven views and
            // the listeners.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object obj) {
        // Variable id 73 is the presenter whose getters feed the views; it is observed in slot 0
        // and marks bit 0x1. Id 50 is the presenter that receives selections; it is observed in
        // slot 1 and marks bit 0x2. Any other id returns false and changes no state.
        if (73 == variableId) {
            final EndOfDayNotificationDialogPresenterHandler handler = (EndOfDayNotificationDialogPresenterHandler) obj;
            // Slot 0 here matches case 0 in A, which marks bit 0x1 again whenever this presenter
            // reports a change.
            updateRegistration(0, handler);
            this.viewModel = handler;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(73);
            requestRebind();
        } else if (50 == variableId) {
            final EndOfDayNotificationDialogPresenterHandler handler = (EndOfDayNotificationDialogPresenterHandler) obj;
            updateRegistration(1, handler);
            this.oldHandler = handler;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(50);
            requestRebind();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean A(final int localFieldId, final int fieldId, final Object obj) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((EndOfDayNotificationDialogPresenterHandler) obj, fieldId);
            case 1 :
                return onChangeOldViewModel((EndOfDayNotificationDialogPresenterHandler) obj, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(final EndOfDayNotificationDialogPresenterHandler viewModel, final int fieldId) {
        // Only fieldId 0 marks the presenter dirty; any other field id is ignored and reported as
        // not handled.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOldViewModel(final EndOfDayNotificationDialogPresenterHandler oldViewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onValueSelected(final int index) {
        switch(index) {
            case 1: {
                final EndOfDayNotificationDialogPresenterHandler handler =
                        oldHandler;
                if (handler != null) {
                    handler.selectedTime(0);
                }
                break;
            }
            case 2: {
                final EndOfDayNotificationDialogPresenterHandler handler =
                        oldHandler;
                if (handler != null) {
                    handler.selectedTime(1);
                }
                break;
            }
            case 3: {
                final EndOfDayNotificationDialogPresenterHandler handler =
                        oldHandler;
                if (handler != null) {
                    handler.selectedTime(2);
                }
                break;
            }
            case 4: {
                final EndOfDayNotificationDialogPresenterHandler handler =
                        oldHandler;
                if (handler != null) {
                    handler.selectedTime(3);
                }
                break;
            }
            case 5: {
                final EndOfDayNotificationDialogPresenterHandler handler =
                        oldHandler;
                if (handler != null) {
                    handler.selectedTime(4);
                }
                break;
            }
            case 6: {
                final EndOfDayNotificationDialogPresenterHandler handler =
                        oldHandler;
                if (handler != null) {
                    // Index 6 is the only case that passes null instead of a slot number.
                    handler.selectedTime(null);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void executeBindings() {
        // dirtyFlags is copied and reset in one synchronized block. A bit that setVariable sets
        // while the views are being written therefore stays pending for the next pass instead of
        // being cleared unseen.
        final long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final EndOfDayNotificationDialogPresenterHandler viewModel = this.viewModel;
        // Mask 0x5: the views refresh when the displayed presenter changed (0x1) or on a full
        // rebind (0x4). Bit 0x2 alone refreshes nothing here, because the selection handler is
        // read only in onValueSelected.
        final long viewModelDirty = 0x5L & dirtyFlags;
        int length1 = 0;
        int[] lengths = null;
        String time0;
        boolean nonSelected;
        boolean checked0;
        boolean checked2;
        boolean checked3;
        String time3;
        boolean checked1;
        String time2;
        String time4;
        String time1;
        boolean checked4;
        if (viewModelDirty != 0L) {
            Integer selectedLength;
            // With no presenter, every text is null and nonSelected is false, and lengths stays
            // null, so all five lengths below fall back to 0.
            if (viewModel != null) {
                time3 = viewModel.getTime(3);
                lengths = viewModel.getLengths();
                time0 = viewModel.getTime(0);
                nonSelected = viewModel.isNonSelected();
                time4 = viewModel.getTime(4);
                selectedLength = viewModel.getSelectedLength();
                time1 = viewModel.getTime(1);
                time2 = viewModel.getTime(2);
            } else {
                nonSelected = false;
                time3 = null;
                time2 = null;
                time0 = null;
                time4 = null;
                selectedLength = null;
                time1 = null;
            }
            int length3;
            int length2;
            int length4;
            int length0;
            if (lengths != null) {
                // getFromArray yields 0 for an index past the end, so a lengths array shorter than
                // five leaves its missing slots at 0.
                length1 = ViewDataBinding.getFromArray(lengths, 1);
                length3 = ViewDataBinding.getFromArray(lengths, 3);
                length2 = ViewDataBinding.getFromArray(lengths, 2);
                length4 = ViewDataBinding.getFromArray(lengths, 4);
                length0 = ViewDataBinding.getFromArray(lengths, 0);
            } else {
                length0 = 0;
                length2 = 0;
                length4 = 0;
                length3 = 0;
            }
            // a missing selection compares as 0
            int selected;
            if (selectedLength == null) {
                selected = 0;
            } else {
                selected = selectedLength;
            }
            // Each length is compared with the selection on its own, so repeated lengths can check
            // more than one option. For example, lengths {15, 30, 45, 60, 90} with selection 45
            // set only checked2. With no presenter, every length and the selection are 0, so all
            // five flags come out true.
            checked0 = length0 == selected;
            checked2 = length2 == selected;
            checked3 = length3 == selected;
            checked1 = length1 == selected;
            checked4 = length4 == selected;
        } else {
            time2 = null;
            time4 = null;
            time3 = null;
            time1 = null;
            time0 = null;
            checked1 = false;
            checked4 = false;
            checked0 = false;
            checked2 = false;
            checked3 = false;
            nonSelected = false;
        }
        if (viewModelDirty != 0L) {
            // Options are not filled in slot order: option1 shows slot 4, option2 slot 0, option3
            // slot 3, option5 slot 1 and option6 slot 2. option4 has no text and is checked from
            // isNonSelected.
            MapSupport.setCheckedIfChanged(option1, checked4);
            MapSupport.setTextIfChanged(option1, time4);
            MapSupport.setCheckedIfChanged(option2, checked0);
            MapSupport.setTextIfChanged(option2, time0);
            MapSupport.setCheckedIfChanged(option3, checked3);
            MapSupport.setTextIfChanged(option3, time3);
            MapSupport.setCheckedIfChanged(option4, nonSelected);
            MapSupport.setCheckedIfChanged(option5, checked1);
            MapSupport.setTextIfChanged(option5, time1);
            MapSupport.setCheckedIfChanged(option6, checked2);
            MapSupport.setTextIfChanged(option6, time2);
        }
        // Listeners are attached only on a full rebind, which the constructor triggers through
        // invalidateAll; presenter updates leave them in place.
        if ((dirtyFlags & 0x4L) != 0L) {
            option1.setOnClickListener(timeOption1Listener);
            option2.setOnClickListener(timeOption2Listener);
            option3.setOnClickListener(timeOption3Listener);
            option4.setOnClickListener(timeOption4Listener);
            option5.setOnClickListener(timeOption5Listener);
            option6.setOnClickListener(timeOption6Listener);
        }
    }
}

/*
 * Drives a six-option reminder dialog from two LongRunningNotificationDialogPresenterHandler
 * values. Property 73 binds the presenter, whose times, lengths and selected length set five
 * options' text and checked state; the fourth option is checked by isNonSelected. Property 50
 * binds secondaryHandler, which onValueSelected calls with a time index. The six h0_2 objects are
 * built with ids 1 to 6, the same ids onValueSelected handles. In dirtyFlags, bit 1 tracks the
 * presenter, bit 2 secondaryHandler and bit 4 the full rebind from v.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.databinding.q_2;

import app.maps.MapSupport;

import com.google.android.material.datepicker.h0_2;
import com.sybemex.jiffy.fragments.dialogs.LongRunningNotificationDialogPresenterHandler;

import ui.debug.IntListener;

public final class ReminderDialogBinding extends LongRunningNotificationDialogBinding implements IntListener {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * -1 keeps every bit set until the constructor's v call replaces it with 4.
     */
    public long dirtyFlags = -1L;
    /**
     * The listeners are numbered by the id given first to h0_2, not by the option they are
     * attached to. The pairing is set at the end of l.
     */
    public final h0_2 timeListener1;
    public final h0_2 timeListener2;
    public final h0_2 timeListener3;
    public final h0_2 timeListener4;
    public final h0_2 timeListener5;
    public final h0_2 timeListener6;

    static {
        // Only reminderStartGroup is mapped, to slot 7. Slots 1 to 6 hold the radio buttons and
        // slot 0 a LinearLayout.
        VIEW_IDS.put(com.sybemex.jiffy.R.id.reminderStartGroup, 7);
    }

    public ReminderDialogBinding(View view) {
        this(view, q_2.z(view, 8, null, VIEW_IDS));
    }

    private ReminderDialogBinding(View view, Object[] r1) {
        // The radio buttons are handed to the base in slot order 5, 1, 4, 6, 2, 3, with null as
        // the last argument.
        super(view, (RadioButton) r1[5], (RadioButton) r1[1], (RadioButton) r1[4], (RadioButton) r1[6], (RadioButton) r1[2], (RadioButton) r1[3], null);
        this.firstOption.setTag(null);
        this.secondOption.setTag(null);
        this.thirdOption.setTag(null);
        this.fourthOption.setTag(null);
        this.fifthOption.setTag(null);
        this.sixthOption.setTag(null);
        ((LinearLayout) r1[0]).setTag(null);
        view.setTag(com.sybemex.jiffy.R.id.dataBinding, this);
        // The ids 1 to 6 match the cases of onValueSelected. The other two arguments are the same
        // for all six.
        this.timeListener5 = new h0_2(5, 1, this);
        this.timeListener3 = new h0_2(3, 1, this);
        this.timeListener1 = new h0_2(1, 1, this);
        this.timeListener6 = new h0_2(6, 1, this);
        this.timeListener4 = new h0_2(4, 1, this);
        this.timeListener2 = new h0_2(2, 1, this);
        // v is called only after all six listeners are assigned, and its bit 4 is the bit l uses
        // to attach them.
        v();
    }

    @Override
    public final boolean A(int i, int i2, Object obj) {
        boolean bound = false;
        // Slot 0 holds the presenter and slot 1 holds secondaryHandler, matching the slot numbers
        // G passes to I. Only field id 0 counts, setting bit 1 or bit 2 respectively.
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            LongRunningNotificationDialogPresenterHandler dialogHandler = (LongRunningNotificationDialogPresenterHandler) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }
                return true;
            }
            return bound;
        }
        LongRunningNotificationDialogPresenterHandler handler = (LongRunningNotificationDialogPresenterHandler) obj;
        if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return bound;
    }

    @Override
    public final boolean G(int i, Object obj) {
        boolean bound = false;
        // A null is accepted for either property, while a non-null value of another type throws
        // ClassCastException at the cast.
        if (73 == i) {
            LongRunningNotificationDialogPresenterHandler handler = (LongRunningNotificationDialogPresenterHandler) obj;
            I(0, handler);
            this.presenter = handler;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(73);
            D();
            bound = true;
        } else if (50 == i) {
            LongRunningNotificationDialogPresenterHandler dialogHandler = (LongRunningNotificationDialogPresenterHandler) obj;
            I(1, dialogHandler);
            this.secondaryHandler = dialogHandler;
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            notifyPropertyChanged(50);
            D();
            bound = true;
        }
        return bound;
    }

    @Override
    public final void onValueSelected(int i) {
        // Ids 1 to 5 pass their id minus 1 as the time index, and id 6 passes -1. For example, id
        // 5 calls selectedTime(4). Other ids, or a null secondaryHandler, do nothing.
        switch (i) {
            case 1:
                LongRunningNotificationDialogPresenterHandler reminderHandler = this.secondaryHandler;
                if (reminderHandler != null) {
                    reminderHandler.selectedTime(0);
                    return;
                }
                return;
            case 2:
                LongRunningNotificationDialogPresenterHandler reminderHandler2 = this.secondaryHandler;
                if (reminderHandler2 != null) {
                    reminderHandler2.selectedTime(1);
                    return;
                }
                return;
            case 3:
                LongRunningNotificationDialogPresenterHandler reminderHandler3 = this.secondaryHandler;
                if (reminderHandler3 != null) {
                    reminderHandler3.selectedTime(2);
                    return;
                }
                return;
            case 4:
                LongRunningNotificationDialogPresenterHandler reminderHandler4 = this.secondaryHandler;
                if (reminderHandler4 != null) {
                    reminderHandler4.selectedTime(3);
                    return;
                }
                return;
            case 5:
                LongRunningNotificationDialogPresenterHandler reminderHandler5 = this.secondaryHandler;
                if (reminderHandler5 != null) {
                    reminderHandler5.selectedTime(4);
                    return;
                }
                return;
            case 6:
                LongRunningNotificationDialogPresenterHandler reminderHandler6 = this.secondaryHandler;
                if (reminderHandler6 != null) {
                    reminderHandler6.selectedTime(-1);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void l() {
        long f;
        synchronized (this) {
            f = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LongRunningNotificationDialogPresenterHandler handler = this.presenter;
        // presenter changed (1) or full rebind (4)
        long presenterFlags = 5L & f;
        String time0;
        String time1;
        String time2;
        String time3;
        String time4;
        boolean nonSelected;
        boolean selected0;
        boolean selected1;
        boolean selected2;
        boolean selected3;
        boolean selected4;
        // Bit 2 alone (a new secondaryHandler) is outside this mask, so changing that handler
        // never redraws the options; clicks simply go to the new handler.
        if (presenterFlags != 0L) {
            int[] lengths;
            Integer selectedLength;
            if (handler != null) {
                time3 = handler.getTime(3);
                lengths = handler.getLengths();
                time0 = handler.getTime(0);
                nonSelected = handler.isNonSelected();
                time4 = handler.getTime(4);
                selectedLength = handler.getSelectedLength();
                time1 = handler.getTime(1);
                time2 = handler.getTime(2);
            } else {
                lengths = null;
                nonSelected = false;
                time3 = null;
                time2 = null;
                time0 = null;
                time4 = null;
                selectedLength = null;
                time1 = null;
            }
            int length0;
            int length1;
            int length2;
            int length3;
            int length4;
            if (lengths != null) {
                length1 = q_2.r(lengths, 1);
                length3 = q_2.r(lengths, 3);
                length2 = q_2.r(lengths, 2);
                length4 = q_2.r(lengths, 4);
                length0 = q_2.r(lengths, 0);
            } else {
                length0 = 0;
                length1 = 0;
                length2 = 0;
                length3 = 0;
                length4 = 0;
            }
            int selected;
            // A null selected length counts as 0 in the comparisons below.
            if (selectedLength == null) {
                selected = 0;
            } else {
                selected = selectedLength;
            }
            // Each option is checked when its length equals the selected one, so equal lengths
            // check more than one option. For example, if length3 and selected are both 30,
            // selected3 is true and thirdOption, which shows getTime(3), is checked.
            selected0 = length0 == selected;
            selected2 = length2 == selected;
            selected3 = length3 == selected;
            selected1 = length1 == selected;
            selected4 = length4 == selected;
        } else {
            time2 = null;
            time4 = null;
            time3 = null;
            time1 = null;
            time0 = null;
            selected1 = false;
            selected4 = false;
            selected0 = false;
            selected2 = false;
            selected3 = false;
            nonSelected = false;
        }
        if (presenterFlags != 0L) {
            // Options show time indices out of slot order: firstOption shows 4, secondOption 0,
            // thirdOption 3, fifthOption 1 and sixthOption 2. fourthOption gets no text.
            MapSupport.setChecked(this.firstOption, selected4);
            MapSupport.setTextIfChanged(this.firstOption, time4);
            MapSupport.setChecked(this.secondOption, selected0);
            MapSupport.setTextIfChanged(this.secondOption, time0);
            MapSupport.setChecked(this.thirdOption, selected3);
            MapSupport.setTextIfChanged(this.thirdOption, time3);
            MapSupport.setChecked(this.fourthOption, nonSelected);
            MapSupport.setChecked(this.fifthOption, selected1);
            MapSupport.setTextIfChanged(this.fifthOption, time1);
            MapSupport.setChecked(this.sixthOption, selected2);
            MapSupport.setTextIfChanged(this.sixthOption, time2);
        }
        // Listeners are attached only on the full rebind from v, not when the presenter changes.
        // Each option's listener id is its time index plus 1, and 6 for fourthOption, matching
        // onValueSelected. For example, firstOption shows index 4, gets id 5, and id 5 maps to
        // selectedTime(4).
        if ((f & 4L) != 0L) {
            this.firstOption.setOnClickListener(this.timeListener5);
            this.secondOption.setOnClickListener(this.timeListener1);
            this.thirdOption.setOnClickListener(this.timeListener4);
            this.fourthOption.setOnClickListener(this.timeListener6);
            this.fifthOption.setOnClickListener(this.timeListener2);
            this.sixthOption.setOnClickListener(this.timeListener3);
        }
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            // Assigning 4 makes the next pass both refresh the options (bit 4 is in mask 5) and
            // attach the click listeners.
            this.dirtyFlags = 4L;
        }
        D();
    }
}

/*
 * Drives a five-option reminder choice made of radio buttons: their labels and checked states come
 * from the first handler, and selections are reported to the second. G stores either handler and
 * marks its dirty bit, and A turns a whole-object change of an observed handler into the same bit.
 * l reads the first handler when bit 0x1 or the initial 0x4 is set and updates the buttons. Click
 * listeners are attached on the initial pass, each built with this binding and a number from 1 to
 * 5, the same numbers onValueSelected maps to a length index or to null.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.databinding.q_2;

import unnamed.ClickCallback;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.fragments.dialogs.LongBreakNotificationDialogPresenterHandler;

import app.maps.MapSupport;
import ui.debug.IntListener;

public final class ReminderOptionsBinding
        extends LongBreakDialogBinding
        implements IntListener {
    /**
     * Sends the reminderStartGroup view to slot 6 of the array built by q_2.z; it is the only id
     * entry.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();
    /**
     * Starts with every bit set, until the constructor's closing v() call replaces the mask with
     * 0x4.
     */
    public long dirtyFlags = -1L;
    /**
     * Each callback carries one number from 1 to 5. Which button receives which callback is
     * decided in l, not by the field name.
     */
    public final ClickCallback optionFourListener;
    public final ClickCallback optionTwoListener;
    public final ClickCallback optionFiveListener;
    public final ClickCallback optionThreeListener;
    public final ClickCallback optionOneListener;

    static {
        idToIndex.put(R.id.reminderStartGroup, 6);
    }

    public ReminderOptionsBinding(View view) {
        // q_2.z fills seven slots: 0 the LinearLayout, 1 to 5 the radio buttons, and 6 the start
        // group placed there by idToIndex.
        this(view, q_2.z(view, 7, null, idToIndex));
    }

    private ReminderOptionsBinding(View view, Object[] nonBindingViews) {
        // The superclass receives slots 1, 4, 5, 2 and 3 in that order; keep this sequence if the
        // layout's views change.
        super(null, view, (RadioButton) nonBindingViews[1], (RadioButton) nonBindingViews[4], (RadioButton) nonBindingViews[5], (RadioButton) nonBindingViews[2], (RadioButton) nonBindingViews[3]);
        this.optionOne.setTag(null);
        this.optionTwo.setTag(null);
        this.optionThree.setTag(null);
        this.optionFour.setTag(null);
        this.optionFive.setTag(null);
        ((LinearLayout) nonBindingViews[0]).setTag(null);
        // Registering the binding under R.id.dataBinding lets code that holds only the root view
        // find this binding.
        view.setTag(R.id.dataBinding, this);

        optionFourListener = new ClickCallback(this, 4);
        optionTwoListener = new ClickCallback(this, 2);
        optionFiveListener = new ClickCallback(this, 5);
        optionThreeListener = new ClickCallback(this, 3);
        optionOneListener = new ClickCallback(this, 1);
        // Runs after all five listeners are built, so a pass started from here finds them ready to
        // attach.
        v();

    }

    @Override
    public final boolean A(int i, int modifier, Object obj) {
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            LongBreakNotificationDialogPresenterHandler force = (LongBreakNotificationDialogPresenterHandler) obj;
            if (modifier == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x2;
                }
                return true;
            }
            return false;
        }
        LongBreakNotificationDialogPresenterHandler force = (LongBreakNotificationDialogPresenterHandler) obj;
        if (modifier == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean G(int i, Object obj) {
        // Variable 73 binds the first handler to observer slot 0, and variable 50 binds the second
        // to slot 1. Each one sets its bit, announces the variable and calls D(). Any other id
        // returns false and stores nothing.
        if (73 == i) {
            LongBreakNotificationDialogPresenterHandler force = (LongBreakNotificationDialogPresenterHandler) obj;
            I(0, (LongBreakNotificationDialogPresenterHandler) obj);
            this.firstHandler = force;
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            notifyPropertyChanged(73);
            D();
        } else if (50 == i) {
            LongBreakNotificationDialogPresenterHandler force = (LongBreakNotificationDialogPresenterHandler) obj;
            I(1, (LongBreakNotificationDialogPresenterHandler) obj);
            this.secondHandler = force;
            synchronized (this) {
                this.dirtyFlags |= 0x2;
            }
            notifyPropertyChanged(50);
            D();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void onValueSelected(int i) {
        LongBreakNotificationDialogPresenterHandler dialogPresenterHandler;
        switch (i) {
            case 1:
                dialogPresenterHandler = this.secondHandler;
                if (dialogPresenterHandler != null) {
                    dialogPresenterHandler.selectedTime(Integer.valueOf(0));
                }
                break;
            case 2:
                dialogPresenterHandler = this.secondHandler;
                if (dialogPresenterHandler != null) {
                    dialogPresenterHandler.selectedTime(Integer.valueOf(1));
                }
                break;
            case 3:
                dialogPresenterHandler = this.secondHandler;
                if (dialogPresenterHandler != null) {
                    dialogPresenterHandler.selectedTime(Integer.valueOf(2));
                }
                break;
            case 4:
                LongBreakNotificationDialogPresenterHandler dialogPresenterHandler2 = this.secondHandler;
                if (dialogPresenterHandler2 != null) {
                    dialogPresenterHandler2.selectedTime(Integer.valueOf(3));
                }
                break;
            case 5:
                LongBreakNotificationDialogPresenterHandler dialogPresenterHandler3 = this.secondHandler;
                if (dialogPresenterHandler3 != null) {
                    dialogPresenterHandler3.selectedTime(null);
                    return;
                }
                break;
            default:
                return;
        }
    }

    @Override
    public final void l() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LongBreakNotificationDialogPresenterHandler force = this.firstHandler;
        // changed keeps only 0x1 and 0x4, meaning a new or changed first handler or the initial
        // pass. The second handler's 0x2 bit selects no work here.
        long changed = 5L & dirtyFlags;
        int n = 0;
        int[] lengths = null;
        String text;
        boolean nonSelected;
        String time;
        String time3;
        String time4;
        boolean radioButtonSelected;
        boolean radioButtonSelected2;
        boolean radioButtonSelected3;
        boolean radioButtonSelected4;
        if (changed != 0L) {
            Integer selectedLength;
            // With no handler, every text stays null and nonSelected stays false.
            if (force != null) {
                time3 = force.getTime(3);
                lengths = force.getLengths();
                text = force.getTime(0);
                nonSelected = force.isNonSelected();
                selectedLength = force.getSelectedLength();
                time4 = force.getTime(1);
                time = force.getTime(2);
            } else {
                nonSelected = false;
                time3 = null;
                time = null;
                text = null;
                selectedLength = null;
                time4 = null;
            }
            int n2;
            int n3;
            int n4;
            if (lengths != null) {
                // Each button compares its own slot of lengths with the selected length: slot 0
                // for optionOne, 1 for optionFour, 2 for optionFive and 3 for optionTwo. The same
                // slot gives the getTime index of its text and the number its click sends.
                n = q_2.r(lengths, 1);
                n3 = q_2.r(lengths, 3);
                n4 = q_2.r(lengths, 2);
                n2 = q_2.r(lengths, 0);
            } else {
                n2 = 0;
                n4 = 0;
                n3 = 0;
            }
            // A null selected length counts as 0 in the comparisons below.
            int selected = selectedLength == null ? 0 : selectedLength;
            radioButtonSelected4 = (n4 == selected);
            radioButtonSelected2 = (n3 == selected);
            radioButtonSelected3 = (n == selected);
            radioButtonSelected = (n2 == selected);
        } else {
            time3 = null;
            time4 = null;
            time = null;
            text = null;
            radioButtonSelected2 = false;
            radioButtonSelected = false;
            radioButtonSelected3 = false;
            radioButtonSelected4 = false;
            nonSelected = false;
        }
        if (changed != 0L) {
            MapSupport.setCheckedIfChanged(this.optionOne, radioButtonSelected);
            MapSupport.setTextIfChanged(this.optionOne, text);
            MapSupport.setCheckedIfChanged(this.optionTwo, radioButtonSelected2);
            MapSupport.setTextIfChanged(this.optionTwo, time3);
            // optionThree is the no-selection option. Its checked state is isNonSelected, it gets
            // no text here, and its click, number 5, sends null.
            MapSupport.setCheckedIfChanged(this.optionThree, nonSelected);
            MapSupport.setCheckedIfChanged(this.optionFour, radioButtonSelected3);
            MapSupport.setTextIfChanged(this.optionFour, time4);
            MapSupport.setCheckedIfChanged(this.optionFive, radioButtonSelected4);
            MapSupport.setTextIfChanged(this.optionFive, time);
        }
        // Bit 0x4 is set only by v(), so the listeners are attached on the initial pass and on any
        // later full refresh, never on a handler change.
        if ((dirtyFlags & 0x4) != 0) {
            this.optionOne.setOnClickListener(optionOneListener);
            this.optionTwo.setOnClickListener(optionFourListener);
            this.optionThree.setOnClickListener(optionFiveListener);
            this.optionFour.setOnClickListener(optionTwoListener);
            this.optionFive.setOnClickListener(optionThreeListener);
        }

    }

    @Override
    public final boolean t() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            // Replaces the mask with 0x4, which l treats as both a rebuild of every button state
            // and the listener wiring.
            this.dirtyFlags = 0x4;
        }
        D();
    }
}

/*
 * Binds a lunch reminder dialog layout: a body TextView and four RadioButtons inside a RadioGroup,
 * driven by two LunchNotificationDialogPresenterHandler variables. G() stores variable 73 as
 * dialogPresenter and variable 50 as alternatePresenter, and each sets its own dirty bit. l()
 * reads only dialogPresenter to fill the body text, the option labels and the checked states, and
 * on passes carrying bit 0x4 it attaches four h0_2 handlers built with ids and this binding.
 * onValueSelected maps those ids to alternatePresenter.selectedTime, so the values shown and the
 * selections made can go to different presenters.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.q_2;
import unnamed.BindingAdapters;
import com.google.android.material.datepicker.h0_2;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.fragments.dialogs.LunchNotificationDialogPresenterHandler;
import ui.debug.IntListener;

public final class LunchReminderBinding extends LunchNotificationOptionsBinding implements IntListener {

    // buffers
    public long dirtyFlags = -1;

    // variables
    public final TextView bodyText;

    // handlers
    public final h0_2 startClickListener;
    public final h0_2 endClickListener;
    public final h0_2 startTimeClickListener;
    public final h0_2 endTimeClickListener;

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slot 6 holds the RadioGroup; slots 0 to 5 are read by position in the constructor
        // without an entry here.
        viewIds.put(R.id.reminderStartGroup, 6);
    }

    public LunchReminderBinding(View view) {
        // inflate; the views must be mapped before the base constructor gets them
        this(view, q_2.z(view, 7, null, viewIds));
    }

    private LunchReminderBinding(View view, Object[] objArr) {
        super(null, view, (RadioButton) objArr[2], (RadioButton) objArr[5], (RadioButton) objArr[3], (RadioButton) objArr[4]);

        // inflated nodes
        RadioGroup radioGroup = (RadioGroup) objArr[6];
        ((LinearLayout) objArr[0]).setTag(null);
        this.bodyText = (TextView) objArr[1];
        this.bodyText.setTag(null);
        this.firstOptionButton.setTag(null);
        this.secondOptionButton.setTag(null);
        this.thirdOptionButton.setTag(null);
        this.fourthOptionButton.setTag(null);

        // declare root has a binding
        view.setTag(R.id.dataBinding, this);

        // initial setup
        startClickListener = new h0_2(4, 1, this);
        // These ids pair with onValueSelected: startClickListener carries 4, endClickListener 1,
        // startTimeClickListener 3 and endTimeClickListener 2.
        endClickListener = new h0_2(1, 1, this);
        startTimeClickListener = new h0_2(3, 1, this);
        endTimeClickListener = new h0_2(2, 1, this);

        v();
    }

    @Override
    public final void v() {
        synchronized (this) {
            // Bit 0x4 is caught both by the 0x5 mask and by the 4 check in l(), so the next pass
            // rewrites every view value and reattaches the listeners.
            dirtyFlags = 0x4L;
        }
        D();
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean A(int id, int fieldId, Object data) {
        switch (id) {
            case 0: {
                return onChangeDialogPresenter((LunchNotificationDialogPresenterHandler) data, fieldId);
            }
            case 1: {
                return onChangePresenter((LunchNotificationDialogPresenterHandler) data, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeDialogPresenter(LunchNotificationDialogPresenterHandler data, int fieldId) {
        // Field 0 of dialogPresenter marks bit 0x1; any other field is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePresenter(LunchNotificationDialogPresenterHandler data, int fieldId) {
        // Field 0 of alternatePresenter marks bit 0x2; any other field is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean G(int id, Object data) {
        boolean bound = true;
        // Variable 73 replaces dialogPresenter, the source of every shown value; variable 50
        // replaces alternatePresenter, which only receives selections; any other id returns false.
        if (73 == id) {
            LunchNotificationDialogPresenterHandler handler = (LunchNotificationDialogPresenterHandler) data;
            I(0, handler);
            super.dialogPresenter = handler;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(73);
            D();
        } else if (50 == id) {
            LunchNotificationDialogPresenterHandler handler = (LunchNotificationDialogPresenterHandler) data;
            I(1, handler);
            super.alternatePresenter = handler;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(50);
            D();
        } else {
            bound = false;
        }
        return bound;
    }

    @Override
    public final void l() {
        long dirty;
        // Flags are read and cleared together under the lock, so a bit set while the views are
        // being written stays set for the next l() rather than being lost.
        synchronized (this) {
            // capture vars
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        // capture source
        LunchNotificationDialogPresenterHandler source = dialogPresenter;
        // capture dependencies
        long presenterDirty = dirty & (0x5L);
        boolean optionOneChecked = false;
        Integer selectedLength = null;
        String bodyString = null;
        String optionOneText;
        boolean optionTwoChecked;
        String optionThreeText;
        String optionFourText;
        boolean optionThreeChecked;
        boolean optionFourChecked;
        if (presenterDirty != 0) {
            int[] lengths;
            String lunchStart;
            // With no presenter, every label and the lunch start are null and the second option is
            // unchecked.
            if (source != null) {
                selectedLength = source.getSelectedLength();
                lengths = source.getLengths();
                optionOneText = source.getTime(0);
                optionTwoChecked = source.isNonSelected();
                lunchStart = source.getLunchStart();
                optionThreeText = source.getTime(1);
                optionFourText = source.getTime(2);
            } else {
                optionTwoChecked = false;
                optionFourText = null;
                lengths = null;
                optionOneText = null;
                lunchStart = null;
                optionThreeText = null;
            }
            // A null selected length counts as 0, so with no presenter all three option lengths
            // are also 0 and options one, three and four all show as checked.
            int selected = selectedLength == null ? 0 : selectedLength;
            // The lunch start, possibly null, is formatted into the smart_reminder_lunch_body
            // string.
            bodyString = bodyText.getResources().getString(R.string.smart_reminder_lunch_body, lunchStart);
            int optionThreeLength;
            int optionFourLength;
            int optionOneLength;
            if (lengths != null) {
                // Index 0 goes with option one and indexes 1 and 2 with options three and four,
                // the same indexes used for the getTime labels; each option is checked when its
                // length equals selected.
                optionThreeLength = q_2.r(lengths, 1);
                optionFourLength = q_2.r(lengths, 2);
                optionOneLength = q_2.r(lengths, 0);
            } else {
                optionThreeLength = 0;
                optionFourLength = 0;
                optionOneLength = 0;
            }
            optionThreeChecked = optionThreeLength == selected;
            optionFourChecked = optionFourLength == selected;
            optionOneChecked = optionOneLength == selected;
        } else {
            optionThreeChecked = false;
            optionFourChecked = false;
            optionTwoChecked = false;
            optionFourText = null;
            optionOneText = null;
            optionThreeText = null;
        }

        // bind
        if (presenterDirty != 0) {
            BindingAdapters.setText(this.bodyText, bodyString);
            BindingAdapters.setChecked(this.firstOptionButton, optionOneChecked);
            BindingAdapters.setText(this.firstOptionButton, optionOneText);
            BindingAdapters.setChecked(this.secondOptionButton, optionTwoChecked);
            BindingAdapters.setChecked(this.thirdOptionButton, optionThreeChecked);
            BindingAdapters.setText(this.thirdOptionButton, optionThreeText);
            BindingAdapters.setChecked(this.fourthOptionButton, optionFourChecked);
            BindingAdapters.setText(this.fourthOptionButton, optionFourText);
        }

        // Bit 0x4 is set only by the all-ones start and by v(), so listeners are attached on the
        // first pass and after each v(), not on presenter changes.
        if ((dirty & 4) != 0) {
            // Buttons and handlers pair crosswise: first with id 1, second with id 4, third with
            // id 2 and fourth with id 3; in onValueSelected, id 1 gives selectedTime(0) and id 4
            // gives null.
            this.firstOptionButton.setOnClickListener(endClickListener);
            this.secondOptionButton.setOnClickListener(startClickListener);
            this.thirdOptionButton.setOnClickListener(endTimeClickListener);
            this.fourthOptionButton.setOnClickListener(startTimeClickListener);
        }
    }

    @Override
    public final void onValueSelected(int id) {
        // Ids 1, 2 and 3 select positions 0, 1 and 2, the indexes of the labels on the first,
        // third and fourth buttons; id 4 passes null, matching the second button whose checked
        // state comes from isNonSelected(). Unknown ids and a null alternatePresenter do nothing.
        switch (id) {
            case 1: {
                LunchNotificationDialogPresenterHandler presenter = alternatePresenter;
                if (presenter != null) {
                    presenter.selectedTime(0);
                }
                break;
            }
            case 2: {
                LunchNotificationDialogPresenterHandler presenter = alternatePresenter;
                if (presenter != null) {
                    presenter.selectedTime(1);
                }
                break;
            }
            case 3: {
                LunchNotificationDialogPresenterHandler presenter = alternatePresenter;
                if (presenter != null) {
                    presenter.selectedTime(2);
                }
                break;
            }
            case 4: {
                LunchNotificationDialogPresenterHandler presenter = alternatePresenter;
                if (presenter != null) {
                    presenter.selectedTime(null);
                }
                break;
            }
        }
    }
}

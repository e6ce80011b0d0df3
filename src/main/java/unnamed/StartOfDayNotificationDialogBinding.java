/*
 * Binds the start-of-day notification dialog: a body text and six radio buttons, five time options
 * plus a none choice. Their text and checked state are filled from a presenter, and each click
 * reports the choice to a handler. Shared state is the mDirtyFlags bitmask: bit 1 means the
 * presenter changed, bit 2 means the handler changed, and bit 4 means click listeners must be
 * installed. B and v set bits under the object lock; j takes and clears them atomically, then
 * rebinds the views. A click goes from a button to its ClickCallback, which carries a source id,
 * and then through onCallbackClick to handler.selectedTime.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.fragments.dialogs.StartOfDayNotificationDialogPresenterHandler;

public final class StartOfDayNotificationDialogBinding extends StartOfDayNotificationDialogBaseBinding implements EditTaskBindingOwner {
    /**
     * Maps the reminderStartGroup view id to slot 8 of the bound view array, which the constructor
     * reads as the RadioGroup.
     */
    public static final SparseIntArray sViewsWithIds;
    public final TextView bodyText;
    public final ClickCallback mCallback162;
    public final ClickCallback mCallback163;
    public final ClickCallback mCallback164;
    public final ClickCallback mCallback166;
    public final ClickCallback mCallback167;
    public final ClickCallback mCallback168;
    /**
     * Bitmask of pending rebinding work: 1 for presenter, 2 for handler, 4 for listener
     * installation; read and written only while holding this object's lock.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reminderStartGroup, 8);
    }

    public StartOfDayNotificationDialogBinding(View view) {
        // bindViews runs before the private constructor, so the superclass can be given the radio
        // buttons from the array.
        this(view, bindViews(view));
    }

    private StartOfDayNotificationDialogBinding(View view, Object[] os) {
        super(null, view, (RadioButton) os[6], (RadioButton) os[2], (RadioButton) os[5], (RadioButton) os[7], (RadioButton) os[3], (RadioButton) os[4]);
        this.mDirtyFlags = -1L;
        RadioGroup radioGroup = (RadioGroup) os[8];
        ((LinearLayout) os[0]).setTag(null);
        this.bodyText = (TextView) os[1];
        this.bodyText.setTag(null);
        this.option4Button.setTag(null);
        this.option0Button.setTag(null);
        this.option3Button.setTag(null);
        this.noneButton.setTag(null);
        this.option1Button.setTag(null);
        this.option2Button.setTag(null);
        A(view);
        // Callback ids 1 to 6 are the sourceId values onCallbackClick switches on. Changing an
        // id here without changing the switch misroutes the click.
        this.mCallback166 = new ClickCallback(this, 5);
        this.mCallback164 = new ClickCallback(this, 3);
        this.mCallback162 = new ClickCallback(this, 1);
        this.mCallback163 = new ClickCallback(this, 2);
        this.mCallback168 = new ClickCallback(this, 6);
        this.mCallback167 = new ClickCallback(this, 4);
        synchronized (this) {
            // After construction only bit 4 is left pending. The first j pass installs the click
            // listeners, and since 5 & 4 is non-zero it also fills the text and checked state.
            this.mDirtyFlags = 4L;
        }
        x();
    }

    private static Object[] bindViews(View view) {
        return androidx.databinding.a.u(view, 9, null, sViewsWithIds);
    }

    @Override
    public final boolean B(int variableId, Object variable) {
        // Only variable ids 73 and 50 are accepted. Id 73 stores the presenter and sets bit 1, id
        // 50 stores the handler and sets bit 2, and any other id returns false. The 0 or 1 passed
        // to F matches the localFieldId values v checks.
        if (73 == variableId) {
            StartOfDayNotificationDialogPresenterHandler startOfDayNotificationDialogPresenterHandler = (StartOfDayNotificationDialogPresenterHandler) variable;
            this.F(0, startOfDayNotificationDialogPresenterHandler);
            this.mPresenter = startOfDayNotificationDialogPresenterHandler;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(73);
            this.x();
            return true;
        }
        if (50 == variableId) {
            StartOfDayNotificationDialogPresenterHandler startOfDayNotificationDialogPresenterHandler = (StartOfDayNotificationDialogPresenterHandler) variable;
            this.F(1, startOfDayNotificationDialogPresenterHandler);
            this.mHandler = startOfDayNotificationDialogPresenterHandler;
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            this.notifyPropertyChanged(50);
            this.x();
            return true;
        }
        return false;
    }

    @Override
    public final void onCallbackClick(int sourceId) {
        StartOfDayNotificationDialogPresenterHandler startOfDayNotificationDialogPresenterHandler;
        // Source ids 1 to 5 pass option indexes 0 to 4, and id 6, the none button, passes null.
        // For example, option2Button carries mCallback164 with id 3, which calls selectedTime(2).
        // mHandler is read at click time, so a click with no handler set does nothing.
        switch (sourceId) {
            default:
                return;
            case 6:
                startOfDayNotificationDialogPresenterHandler = this.mHandler;
                if (startOfDayNotificationDialogPresenterHandler != null) {
                    startOfDayNotificationDialogPresenterHandler.selectedTime(null);
                }
                return;
            case 5:
                startOfDayNotificationDialogPresenterHandler = this.mHandler;
                if (startOfDayNotificationDialogPresenterHandler != null) {
                    startOfDayNotificationDialogPresenterHandler.selectedTime(4);
                }
                return;
            case 4:
                startOfDayNotificationDialogPresenterHandler = this.mHandler;
                if (startOfDayNotificationDialogPresenterHandler != null) {
                    startOfDayNotificationDialogPresenterHandler.selectedTime(3);
                }
                return;
            case 3:
                startOfDayNotificationDialogPresenterHandler = this.mHandler;
                if (startOfDayNotificationDialogPresenterHandler != null) {
                    startOfDayNotificationDialogPresenterHandler.selectedTime(2);
                }
                return;
            case 2:
                startOfDayNotificationDialogPresenterHandler = this.mHandler;
                if (startOfDayNotificationDialogPresenterHandler != null) {
                    startOfDayNotificationDialogPresenterHandler.selectedTime(1);
                }
                return;
            case 1:
                // Id 1 breaks out of the switch to the shared code below, which selects option 0.
                break;
        }
        startOfDayNotificationDialogPresenterHandler = this.mHandler;
        if (startOfDayNotificationDialogPresenterHandler != null) {
            startOfDayNotificationDialogPresenterHandler.selectedTime(0);
            return;
        }
    }

    @Override
    public final void j() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared together under the lock, so a change that arrives
            // during rebinding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        StartOfDayNotificationDialogPresenterHandler presenter = this.mPresenter;
        // Mask 5 covers bits 1 and 4, so a presenter change or the first pass refreshes the views.
        // A handler change alone, bit 2, updates no view, because clicks read mHandler when they
        // happen.
        long presenterDirty = 5L & dirtyFlags;
        String bodyTextValue = null;
        String time0 = null;
        String time1 = null;
        String time2 = null;
        String time3 = null;
        String time4 = null;
        boolean checked0 = false;
        boolean checked1 = false;
        boolean checked2 = false;
        boolean checked3 = false;
        boolean checked4 = false;
        boolean nonSelected = false;
        // With a null presenter, every string stays null and both the selection and the lengths
        // default to 0.
        if (presenterDirty != 0L) {
            Integer selectedLength = null;
            int[] lengths = null;
            if (presenter != null) {
                bodyTextValue = presenter.getStartTime();
                time3 = presenter.getTime(3);
                selectedLength = presenter.getSelectedLength();
                lengths = presenter.getLengths();
                time0 = presenter.getTime(0);
                nonSelected = presenter.isNonSelected();
                time4 = presenter.getTime(4);
                time1 = presenter.getTime(1);
                time2 = presenter.getTime(2);
            }
            // The body is always formatted through the string resource, with the presenter's start
            // time as its argument, even when that time is null.
            bodyTextValue = this.bodyText.getResources().getString(R.string.smart_reminder_workday_start_body, bodyTextValue);
            int selected = selectedLength == null ? 0 : selectedLength;
            int length0 = 0;
            int length1 = 0;
            int length2 = 0;
            int length3 = 0;
            int length4 = 0;
            if (lengths != null) {
                length1 = androidx.databinding.a.p(lengths, 1);
                length3 = androidx.databinding.a.p(lengths, 3);
                length2 = androidx.databinding.a.p(lengths, 2);
                length4 = androidx.databinding.a.p(lengths, 4);
                length0 = androidx.databinding.a.p(lengths, 0);
            }
            // Each option is checked when its length equals the selected length. With lengths {15,
            // 30, 45, 60, 90} and selected 45, only checked2 is true. The none button's state
            // comes separately from isNonSelected.
            checked3 = length3 == selected;
            checked4 = length4 == selected;
            checked1 = length1 == selected;
            checked2 = length2 == selected;
            checked0 = length0 == selected;
        }
        if (presenterDirty != 0L) {
            BindingAdapters.setText(this.bodyText, bodyTextValue);
            app.maps.MapSupport.setCheckedIfChanged(this.option4Button, checked4);
            BindingAdapters.setText(this.option4Button, time4);
            app.maps.MapSupport.setCheckedIfChanged(this.option0Button, checked0);
            BindingAdapters.setText(this.option0Button, time0);
            app.maps.MapSupport.setCheckedIfChanged(this.option3Button, checked3);
            BindingAdapters.setText(this.option3Button, time3);
            app.maps.MapSupport.setCheckedIfChanged(this.noneButton, nonSelected);
            app.maps.MapSupport.setCheckedIfChanged(this.option1Button, checked1);
            BindingAdapters.setText(this.option1Button, time1);
            app.maps.MapSupport.setCheckedIfChanged(this.option2Button, checked2);
            BindingAdapters.setText(this.option2Button, time2);
        }
        // Listeners are attached only when bit 4 is set, which after construction happens on the
        // first pass alone.
        if ((dirtyFlags & 4L) != 0L) {
            this.option4Button.setOnClickListener(this.mCallback166);
            this.option0Button.setOnClickListener(this.mCallback162);
            this.option3Button.setOnClickListener(this.mCallback167);
            this.noneButton.setOnClickListener(this.mCallback168);
            this.option1Button.setOnClickListener(this.mCallback163);
            this.option2Button.setOnClickListener(this.mCallback164);
        }
    }

    @Override
    public final boolean r() {
        synchronized (this) {
            // Reports whether any dirty bit is still waiting for a j pass.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean v(int localFieldId, int fieldId, Object object) {
        Object changedHandler = null;
        // Local field 0 is the presenter and marks bit 1; local field 1 is the handler and marks
        // bit 2. Only fieldId 0 counts as a change; any other field id returns false without
        // marking anything.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                changedHandler = (StartOfDayNotificationDialogPresenterHandler) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            }
            return false;
        }
        object = (StartOfDayNotificationDialogPresenterHandler) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }
}

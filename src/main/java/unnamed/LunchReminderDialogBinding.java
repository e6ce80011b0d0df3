/*
 * Binds a lunch reminder dialog, made up of a body text and four radio options (three times and
 * none), to presenter handlers. setVariable and v set bits in dirtyFlags and request a rebind.
 * executeBindings reads and clears those bits under the lock, then pushes text and checked states
 * from the dialog handler, and attaches the click callbacks only on the pass that follows
 * construction. Clicks come back through onCallbackClick as ids 1 to 4 and are forwarded to the
 * selection handler as choices 0, 1, 2 or null.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.fragments.dialogs.LunchNotificationDialogPresenterHandler;

public final class LunchReminderDialogBinding extends LunchReminderDialogBindingBase implements EditTaskBindingOwner {
    /**
     * Gives reminderStartGroup slot 6 in the bound-view array, next to slots 0 to 5 for the root,
     * body and four buttons.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 marks a dialog handler change, bit 2 a selection handler change, and bit 4 the pending
     * listener setup. Every access goes through synchronized (this).
     */
    public long dirtyFlags = -1L;
    public final TextView lunchBodyView;
    public final ClickCallback noneOptionCallback;
    public final ClickCallback firstOptionCallback;
    public final ClickCallback thirdOptionCallback;
    public final ClickCallback secondOptionCallback;

    static {
        sViewsWithIds.put(R.id.reminderStartGroup, 6);
    }

    public LunchReminderDialogBinding(View view) {
        // The array passed on holds the seven views that the private constructor casts, at slots 0
        // to 6.
        this(view, androidx.databinding.a.u(view, 7, null, sViewsWithIds));
    }

    private LunchReminderDialogBinding(View view, Object[] os) {
        super(null, view, (RadioButton) os[2], (RadioButton) os[5], (RadioButton) os[3], (RadioButton) os[4]);
        // the start group is only type-checked, it has no bindings
        RadioGroup group = (RadioGroup) os[6];
        ((LinearLayout) os[0]).setTag(null);
        lunchBodyView = (TextView) os[1];
        lunchBodyView.setTag(null);
        firstOptionButton.setTag(null);
        noneOptionButton.setTag(null);
        secondOptionButton.setTag(null);
        thirdOptionButton.setTag(null);
        setRootTag(view);
        // The callback ids 1 to 4 are the values onCallbackClick switches on.
        noneOptionCallback = new ClickCallback(this, 4);
        firstOptionCallback = new ClickCallback(this, 1);
        thirdOptionCallback = new ClickCallback(this, 3);
        secondOptionCallback = new ClickCallback(this, 2);
        // Starting from 4 alone means the first executeBindings only attaches listeners, until a
        // handler is set.
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object o) {
        // Id 73 stores the dialog handler under registration slot 0 and dirty bit 1. Id 50 stores
        // the selection handler under slot 1 and bit 2. Any other id returns false and changes
        // nothing.
        if (73 == i) {
            LunchNotificationDialogPresenterHandler handler = (LunchNotificationDialogPresenterHandler) o;
            updateRegistration(0, handler);
            dialogHandler = handler;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(73);
            requestRebind();
            return true;
        }
        if (50 == i) {
            LunchNotificationDialogPresenterHandler handler = (LunchNotificationDialogPresenterHandler) o;
            updateRegistration(1, handler);
            selectionHandler = handler;
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            notifyPropertyChanged(50);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void onCallbackClick(int i) {
        // Callback id 1, 2 or 3 selects option 0, 1 or 2, and id 4 sends null for no reminder.
        // Without a selection handler, or for any other id, the click is ignored.
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i == 4) {
                        LunchNotificationDialogPresenterHandler handler = selectionHandler;
                        if (handler != null) {
                            handler.selectedTime(null);
                            return;
                        }
                    }
                } else {
                    LunchNotificationDialogPresenterHandler handler = selectionHandler;
                    if (handler != null) {
                        handler.selectedTime(2);
                        return;
                    }
                }
            } else {
                LunchNotificationDialogPresenterHandler handler = selectionHandler;
                if (handler != null) {
                    handler.selectedTime(1);
                    return;
                }
            }
        } else {
            LunchNotificationDialogPresenterHandler handler = selectionHandler;
            if (handler != null) {
                handler.selectedTime(0);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        LunchNotificationDialogPresenterHandler handler = dialogHandler;
        // Masking with 5 covers bits 1 and 4, so the views refresh when the dialog handler changes
        // and on the first pass. A change to the selection handler alone, bit 2, leaves them
        // untouched.
        long presenterDirty = 5L & flags;
        String lunchBody = null;
        Integer selectedLength = null;
        boolean firstSelected = false;
        String thirdTime;
        String firstTime;
        String secondTime;
        boolean secondSelected;
        boolean thirdSelected;
        boolean nonSelected;
        if (presenterDirty != 0L) {
            int[] lengths;
            String lunchStart;
            if (handler != null) {
                selectedLength = handler.getSelectedLength();
                lengths = handler.getLengths();
                firstTime = handler.getTime(0);
                nonSelected = handler.isNonSelected();
                lunchStart = handler.getLunchStart();
                secondTime = handler.getTime(1);
                thirdTime = handler.getTime(2);
            } else {
                thirdTime = null;
                lengths = null;
                firstTime = null;
                lunchStart = null;
                secondTime = null;
                nonSelected = false;
            }
            int selected;
            // A missing selected length counts as 0, and missing lengths count as 0 each. Each
            // option is checked when its length equals the selection. Example: lengths {30, 45,
            // 60} with 45 selected checks only the second option.
            if (selectedLength == null) {
                selected = 0;
            } else {
                selected = selectedLength;
            }
            // The body text is the reminder string resource formatted with the handler's lunch
            // start value, which is null when there is no handler.
            lunchBody = lunchBodyView.getResources().getString(R.string.smart_reminder_lunch_body, lunchStart);
            int secondLength;
            int thirdLength;
            int firstLength;
            if (lengths != null) {
                secondLength = androidx.databinding.a.getFromArray(lengths, 1);
                thirdLength = androidx.databinding.a.getFromArray(lengths, 2);
                firstLength = androidx.databinding.a.getFromArray(lengths, 0);
            } else {
                secondLength = 0;
                thirdLength = 0;
                firstLength = 0;
            }
            secondSelected = secondLength == selected;
            thirdSelected = thirdLength == selected;
            if (firstLength == selected) {
                firstSelected = true;
            }
        } else {
            thirdTime = null;
            firstTime = null;
            secondTime = null;
            secondSelected = false;
            thirdSelected = false;
            nonSelected = false;
        }
        if (presenterDirty != 0L) {
            BindingAdapters.setText(lunchBodyView, lunchBody);
            app.maps.MapSupport.setCheckedIfChanged(firstOptionButton, firstSelected);
            BindingAdapters.setText(firstOptionButton, firstTime);
            app.maps.MapSupport.setCheckedIfChanged(noneOptionButton, nonSelected);
            app.maps.MapSupport.setCheckedIfChanged(secondOptionButton, secondSelected);
            BindingAdapters.setText(secondOptionButton, secondTime);
            app.maps.MapSupport.setCheckedIfChanged(thirdOptionButton, thirdSelected);
            BindingAdapters.setText(thirdOptionButton, thirdTime);
        }
        // Listeners are set only when bit 4 is present, which happens only through the
        // constructor, so they are attached once per binding.
        if ((flags & 4L) != 0L) {
            firstOptionButton.setOnClickListener(firstOptionCallback);
            noneOptionButton.setOnClickListener(noneOptionCallback);
            secondOptionButton.setOnClickListener(secondOptionCallback);
            thirdOptionButton.setOnClickListener(thirdOptionCallback);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending work, including the listener bit left by the
            // constructor.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean v(int i, int i1, Object o) {
        // Registration slot 0 marks bit 1 and slot 1 marks bit 2, but only for property id 0. Any
        // other slot or property id returns false and marks nothing.
        if (i != 0) {
            if (i == 1) {
                LunchNotificationDialogPresenterHandler handler = (LunchNotificationDialogPresenterHandler) o;
                if (i1 == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                    }
                    return true;
                }
            }
        } else {
            LunchNotificationDialogPresenterHandler handler = (LunchNotificationDialogPresenterHandler) o;
            if (i1 == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }
}

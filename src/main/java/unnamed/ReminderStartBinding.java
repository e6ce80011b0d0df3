/*
 * Binds a reminder-length choice to six radio buttons. Five options show times and checked state
 * read from the fragment variable, and a sixth reflects isNonSelected. Setting a variable through
 * B records a bit in dirtyFlags; j later takes and clears those bits under the lock and updates
 * only the views whose inputs changed. Clicks reach onCallbackClick through ClickCallback
 * instances whose ids 1 to 6 select times 0 to 4, or -1, on the separate presenter variable. A
 * handler meant for both roles must therefore be set under both ids 73 and 50.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.sybemex.jiffy.fragments.dialogs.LongRunningNotificationDialogPresenterHandler;

public final class ReminderStartBinding extends ReminderBindingBase implements EditTaskBindingOwner
{
    /**
     * Maps the reminderStartGroup id to slot 7 of the eight-slot view array built in the first
     * constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    // Bit 0: fragment variable, bit 1: presenter variable, bit 2: initial binding.
    public long dirtyFlags = -1L;
    public final ClickCallback length4Listener;
    public final ClickCallback length2Listener;
    public final ClickCallback length0Listener;
    public final ClickCallback noLengthListener;
    public final ClickCallback length3Listener;
    public final ClickCallback length1Listener;
    
    static {
        sViewsWithIds = new SparseIntArray();
        ReminderStartBinding.sViewsWithIds.put(com.sybemex.jiffy.R.id.reminderStartGroup, 7);
    }
    
    public ReminderStartBinding(final View view) {
        this(view, androidx.databinding.a.u(view, 8, null, ReminderStartBinding.sViewsWithIds));
    }
    
    private ReminderStartBinding(final View view, final Object[] u) {
        // Slot 0 holds the root layout and slots 1 to 6 the radio buttons, handed to the base
        // class in this order. Slot 7 is the group mapped in sViewsWithIds and is not tagged here.
        super(null, view, (RadioButton)u[5], (RadioButton)u[1], (RadioButton)u[4], (RadioButton)u[6], (RadioButton)u[2], (RadioButton)u[3]);
        this.length4Option.setTag(null);
        this.length0Option.setTag(null);
        this.length3Option.setTag(null);
        this.noLengthOption.setTag(null);
        this.length1Option.setTag(null);
        this.length2Option.setTag(null);
        ((LinearLayout)u[0]).setTag(null);
        this.A(view);
        // Each listener's id is the case number that onCallbackClick switches on: length0 is 1 up
        // to length4 at 5, and noLength is 6.
        this.length4Listener = new ClickCallback(this, 5);
        this.length2Listener = new ClickCallback(this, 3);
        this.length0Listener = new ClickCallback(this, 1);
        this.noLengthListener = new ClickCallback(this, 6);
        this.length3Listener = new ClickCallback(this, 4);
        this.length1Listener = new ClickCallback(this, 2);
        synchronized (this) {
            // Only the initial-binding bit is set, replacing the all-bits -1 default. The first j
            // pass therefore attaches the listeners, and it also fills the views because 0x4 is
            // part of the 0x5 data mask.
            this.dirtyFlags = 4L;
        }
        this.x();
    }
    
    // Sets a binding variable by its id.
    @Override
    public final boolean B(final int n, final Object o) {
        // Id 73 stores the fragment, whose data drives the views. Its bit 0x1 lies inside j's 0x5
        // data mask, so setting it refreshes the views.
        if (73 == n) {
            final LongRunningNotificationDialogPresenterHandler handler = (LongRunningNotificationDialogPresenterHandler)o;
            this.F(0, handler);
            this.mFragment = handler;
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            this.notifyPropertyChanged(73);
            this.x();
            return true;
        }
        // Id 50 stores the presenter, which only click handling uses. Its bit 0x2 lies outside j's
        // 0x5 mask, so setting only the presenter (flags 0x2) refreshes no views.
        if (50 == n) {
            final LongRunningNotificationDialogPresenterHandler handler = (LongRunningNotificationDialogPresenterHandler)o;
            this.F(1, handler);
            this.mPresenter = handler;
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            this.notifyPropertyChanged(50);
            this.x();
            return true;
        }
        // Any other id is not handled here, which is reported by returning false.
        return false;
    }
    
    @Override
    public final void onCallbackClick(final int n) {
        switch (n) {
            // Each case passes selectedTime the value one below its number, so id 3 selects 2,
            // while id 6 selects -1 for no length. With no presenter the click does nothing. Case
            // 1 breaks instead of returning, with the same effect.
            case 1: {
                final LongRunningNotificationDialogPresenterHandler mPresenter = this.mPresenter;
                if (mPresenter != null) {
                    mPresenter.selectedTime(0);
                }
                break;
            }
            case 2: {
                final LongRunningNotificationDialogPresenterHandler mPresenter = this.mPresenter;
                if (mPresenter != null) {
                    mPresenter.selectedTime(1);
                    return;
                }
                break;
            }
            case 3: {
                final LongRunningNotificationDialogPresenterHandler mPresenter = this.mPresenter;
                if (mPresenter != null) {
                    mPresenter.selectedTime(2);
                    return;
                }
                break;
            }
            case 4: {
                final LongRunningNotificationDialogPresenterHandler mPresenter = this.mPresenter;
                if (mPresenter != null) {
                    mPresenter.selectedTime(3);
                    return;
                }
                break;
            }
            case 5: {
                final LongRunningNotificationDialogPresenterHandler mPresenter = this.mPresenter;
                if (mPresenter != null) {
                    mPresenter.selectedTime(4);
                    return;
                }
                break;
            }
            case 6: {
                final LongRunningNotificationDialogPresenterHandler mPresenter = this.mPresenter;
                if (mPresenter != null) {
                    mPresenter.selectedTime(-1);
                    return;
                }
                break;
            }
            default:
                break;
        }
    }
    
    // Applies the pending changes to the views.
    @Override
    public final void j() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and cleared under the lock. A change arriving while views are
            // updated then sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final LongRunningNotificationDialogPresenterHandler handler = this.mFragment;
        // Mask 0x5 combines the fragment bit and the initial-binding bit; a presenter-only change
        // leaves it zero.
        final long dataFlags = 0x5L & dirtyFlags;
        String time4 = null;
        int[] lengths = null;
        boolean length4Checked = false;
        String time3;
        String time1;
        String time2;
        String time0;
        boolean length0Checked;
        boolean length1Checked;
        boolean length2Checked;
        boolean length3Checked;
        boolean nonSelected;
        if (dataFlags != 0L) {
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
            }
            else {
                time3 = null;
                time2 = null;
                time0 = null;
                time4 = null;
                selectedLength = null;
                time1 = null;
                nonSelected = false;
            }
            int length1;
            int length0;
            int length2;
            int length4;
            int length3;
            // With no handler or no lengths, every length and the selection are 0, so all five
            // length options end up checked at once.
            if (lengths != null) {
                length1 = androidx.databinding.a.p(lengths, 1);
                length3 = androidx.databinding.a.p(lengths, 3);
                length2 = androidx.databinding.a.p(lengths, 2);
                length4 = androidx.databinding.a.p(lengths, 4);
                length0 = androidx.databinding.a.p(lengths, 0);
            }
            else {
                length1 = 0;
                length0 = 0;
                length2 = 0;
                length4 = 0;
                length3 = 0;
            }
            int selected;
            if (selectedLength == null) {
                selected = 0;
            }
            else {
                selected = selectedLength;
            }
            // Each option is checked when its length equals the selection. If the values read are
            // 5, 10, 15, 30 and 60 and the selected length is 15, only length2 is checked. Two
            // equal lengths would both be checked.
            length0Checked = length0 == selected;
            length1Checked = length1 == selected;
            length2Checked = length2 == selected;
            length3Checked = length3 == selected;
            if (length4 == selected) {
                length4Checked = true;
            }
        }
        else {
            time3 = null;
            time1 = null;
            time2 = null;
            time0 = null;
            length0Checked = false;
            length1Checked = false;
            length2Checked = false;
            length3Checked = false;
            nonSelected = false;
        }
        if (dataFlags != 0L) {
            app.maps.MapSupport.setCheckedIfChanged(this.length4Option, length4Checked);
            BindingAdapters.setText(this.length4Option, time4);
            app.maps.MapSupport.setCheckedIfChanged(this.length0Option, length0Checked);
            BindingAdapters.setText(this.length0Option, time0);
            app.maps.MapSupport.setCheckedIfChanged(this.length3Option, length3Checked);
            BindingAdapters.setText(this.length3Option, time3);
            // The no-length option follows only isNonSelected and is independent of the lengths.
            app.maps.MapSupport.setCheckedIfChanged(this.noLengthOption, nonSelected);
            app.maps.MapSupport.setCheckedIfChanged(this.length1Option, length1Checked);
            BindingAdapters.setText(this.length1Option, time1);
            app.maps.MapSupport.setCheckedIfChanged(this.length2Option, length2Checked);
            BindingAdapters.setText(this.length2Option, time2);
        }
        // Listeners are attached only on the pass carrying bit 0x4, which only the constructor
        // sets.
        if ((dirtyFlags & 0x4L) != 0L) {
            this.length4Option.setOnClickListener(this.length4Listener);
            this.length0Option.setOnClickListener(this.length0Listener);
            this.length3Option.setOnClickListener(this.length3Listener);
            this.noLengthOption.setOnClickListener(this.noLengthListener);
            this.length1Option.setOnClickListener(this.length1Listener);
            this.length2Option.setOnClickListener(this.length2Listener);
        }
    }
    
    // Reports whether bindings are still pending.
    @Override
    public final boolean r() {
        synchronized (this) {
            // Any set bit means pending, including one that v sets when an observed field changes.
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }
    
    // Marks the matching variable dirty when an observed field changes.
    @Override
    public final boolean v(final int n, final int n2, final Object o) {
        // n is the variable index, with 0 and 1 matching the first arguments used in B for the
        // fragment and the presenter, and n2 must be 0. Other combinations leave the flags
        // unchanged and return false.
        if (n != 0) {
            if (n == 1 && n2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        else if (n2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}

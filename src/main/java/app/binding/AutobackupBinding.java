/*
 * Binds the debug screen's views to a DebugActivity. The binding tracks changed inputs in a bit
 * mask and then writes the activity's reminder text and logging flag into the views. setActivity
 * and A set bits in mDirtyFlags, and each then asks for a rebind. executeBindings reads and clears
 * the mask under the lock and updates only the views whose bits are set. Bit 8 comes only from
 * invalidateAll, so the click and switch listeners are attached only on a full rebind. The class
 * is also the IntListener whose onValueSelected triggers a smart reminder for the bound activity.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.maps.MapSupport;
import app.reminder.SmartReminderHelper;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.h0_2;
import com.sybemex.jiffy.DebugActivity;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.reminders.SmartReminder;

import ui.debug.DebugModeCallback;
import ui.debug.DebugModeListener;
import ui.debug.IntListener;

public final class AutobackupBinding extends DebugActivityBinding implements IntListener, DebugModeCallback {
    /**
     * Maps view ids to indexes in the bindings array: listView to 4 and resetAutobackup to 5.
     * These indexes match the bindings[4] and bindings[5] casts in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    public final h0_2 clickListener;
    public final DebugModeListener debugModeListener;
    /**
     * Bit 1 marks the reminder LiveData, bit 2 marks loggingEnabled, bit 4 marks the activity and
     * bit 8 marks a full rebind. The mask is read and written only inside synchronized(this).
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.listView, 4);
        sViewsWithIds.put(R.id.resetAutobackup, 5);
    }

    public AutobackupBinding(View view) {
        // The array size of 6 covers indexes 0 to 5, all of which the private constructor reads.
        this(view, ViewDataBinding.z(view, 6, null, sViewsWithIds));
    }

    // The bound views are mapped before the superclass is constructed.
    private AutobackupBinding(View view, Object[] bindings) {
        // Index 0 is the root ConstraintLayout, 1 the autobackup switch, 2 the backup button, 3
        // the status text, 4 the RecyclerView and 5 the reset button.
        super(null, view, (MaterialButton) bindings[2], (SwitchCompat) bindings[1], (RecyclerView) bindings[4], (TextView) bindings[3], (MaterialButton) bindings[5]);
        // -1 sets every bit for the time being, and invalidateAll at the end of the constructor
        // replaces the mask with 8.
        this.mDirtyFlags = -1L;
        this.backupButton.setTag((Object) null);
        this.autobackupSwitch.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.statusText.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new h0_2(2, 1, this);
        this.debugModeListener = new DebugModeListener(this);
        // Setting the mask to 8 matches masks 13, 14 and 8 in executeBindings, so the first pass
        // wires the listeners and fills both the text and the switch.
        invalidateAll();
    }

    /**
     * The first argument picks a slot: 0 for the reminder, 1 for logging and 2 for the activity.
     * Only a second argument of 0 sets that slot's bit (1, 2 or 4) and returns true. For example,
     * A(1, 0, x) sets bit 2, while any other code or slot returns false and leaves the mask alone.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean A(int i, int i2, Object obj) {
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return false;
                }
                DebugActivity debugActivity = (DebugActivity) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4;
                    }
                    return true;
                }
                return false;
            }
            androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            }
            return false;
        }
        androidx.lifecycle.LiveData liveData2 = (androidx.lifecycle.LiveData) obj;
        if (i2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Only variable id 73 is accepted, which is the same id that setActivity reports through
     * notifyPropertyChanged.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        if (73 == i) {
            setActivity((DebugActivity) obj);
            return true;
        }
        return false;
    }

    /**
     * Bit 4 falls inside both mask 13 and mask 14, so a new activity refreshes the status text and
     * the switch in the next pass.
     */
    @Override // app.binding.DebugActivityBinding
    public final void setActivity(DebugActivity debugActivity) {
        I(2, debugActivity);
        this.activity = debugActivity;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }

    /**
     * Does nothing while no activity is bound.
     */
    @Override // ui.debug.IntListener
    public final void onValueSelected(int i) {
        DebugActivity debugActivity = this.activity;
        if (debugActivity != null) {
            SmartReminderHelper smartReminderHelper = SmartReminder.endOfDayTime;
            SmartReminderHelper.trigger(debugActivity);
            debugActivity.reminder.k(SmartReminder.lastNotificationId);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        String str;
        boolean z = false;
        androidx.lifecycle.LiveData liveData;
        androidx.lifecycle.LiveData liveData2;
        // The mask is copied and zeroed under the lock, so a change marked during this pass sets a
        // fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DebugActivity debugActivity = this.activity;
        // 15 is the union of all four bits; when none is set, str stays null and no view is
        // touched.
        long j2 = 15 & j;
        if (j2 != 0) {
            // 13 is bits 1, 4 and 8, meaning the reminder changed, the activity changed or a full
            // rebind was requested.
            if ((j & 13) != 0) {
                if (debugActivity != null) {
                    liveData2 = debugActivity.reminder;
                } else {
                    liveData2 = null;
                }
                H(0, liveData2);
                // With no activity or no LiveData, str stays null and the status text is set to
                // null.
                if (liveData2 != null) {
                    str = (String) liveData2.getValue();
                } else {
                    str = null;
                }
            } else {
                str = null;
            }
            // 14 is bits 2, 4 and 8, meaning the logging value changed, the activity changed or a
            // full rebind was requested.
            if ((j & 14) != 0) {
                if (debugActivity != null) {
                    liveData = debugActivity.loggingEnabled;
                } else {
                    liveData = null;
                }
                H(1, liveData);
                Boolean enabled;
                if (liveData != null) {
                    enabled = (Boolean) liveData.getValue();
                } else {
                    enabled = null;
                }
                // A missing activity, a missing LiveData or a null Boolean all leave z false, so
                // the switch shows unchecked.
                if (enabled != null) {
                    z = enabled;
                }
            }
        } else {
            str = null;
        }
        // Bit 8 is set only by invalidateAll, so the listeners are attached once per full rebind
        // and not on each data change.
        if ((8 & j) != 0) {
            this.backupButton.setOnClickListener(this.clickListener);
            MapSupport.setListeners(this.autobackupSwitch, this.debugModeListener, null);
        }
        if ((j & 14) != 0) {
            MapSupport.setChecked(this.autobackupSwitch, z);
        }
        if ((j & 13) != 0) {
            MapSupport.setText(this.statusText, str);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }
}

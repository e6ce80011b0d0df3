/*
 * Data binding for the task editing screen: it maps the inflated views once, holds a
 * ProjectBinding and an EditTaskActivity as variables, and pushes their values into the views.
 * Setters and property-change callbacks only OR bits into mDirtyFlags under the object's lock and
 * request a rebind. executeBindings later takes and clears the flags under that lock and updates
 * just the views whose mask overlaps them. The included page-actions binding is driven alongside:
 * it is invalidated, rebound, checked for pending work and given the same lifecycle owner.
 */
package unnamed;

import app.binding.ThreeButtonLayoutBindingBase;

import app.args.DefaultSelectOwnerOptions;
import app.binding.EditTaskClickListener;
import app.maps.MapSupport;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;
import com.sybemex.jiffy.EditTaskActivity;
import app.ui2.NameTextWatcher;
import com.sybemex.jiffy.SelectOwnerDialog;
import com.sybemex.jiffy.widget.InsetFrameLayout;

public final class EditTaskBinding extends ViewDataBinding implements EditTaskBindingOwner
{
    /**
     * Eighteen binding slots; slot 1 holds the included bar_page_actions layout, whose binding
     * lands in slot 11.
     */
    public static final IncludedLayouts includes = new IncludedLayouts(18);
    /**
     * Maps the ids of views that have no binding expressions to slots 12 to 17, so mapBindings can
     * place them by id.
     */
    public static final SparseIntArray sViewsWithIds;
    public ProjectBinding mTask;
    public EditTaskActivity mActivity;
    public EditTaskClickListener projectClickListener;
    public EditTaskClickListener colorClickListener;
    public EditTaskClickListener customerClickListener;
    /**
     * Dirty bits: 0x1 task object, 0x2 included binding, 0x4 activity, 0x8/0x10/0x20/0x40/0x80
     * task properties 123/63/24/70/125, 0x100 full first bind.
     */
    public long mDirtyFlags;
    public final ThreeButtonLayoutBindingBase includedPageActions;
    public final MaterialCardView colorCard;
    public final TextView projectName;
    public final LinearLayout colorRow;
    public final AutoCompleteTextView customerInput;
    public final LinearLayout ownerRow;
    public final LinearLayout customerRow;
    public final TextView customerName;
    public final ImageView projectIcon;
    public final MaterialCardView duplicateWarningCard;
    /**
     * Built with this binding and 1; it is attached to ownerRow only when bit 0x100 is dirty.
     */
    public final ClickCallback ownerClickCallback;

    static {
        includes.setIncludes(1, new String[] { "bar_page_actions" }, new int[] { 11 },
                new int[] { com.sybemex.jiffy.R.layout.bar_page_actions });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.sybemex.jiffy.R.id.warningMessageArea, 12);
        sViewsWithIds.put(com.sybemex.jiffy.R.id.overwriteWarningImage, 13);
        sViewsWithIds.put(com.sybemex.jiffy.R.id.duplicateProjectMessage, 14);
        sViewsWithIds.put(com.sybemex.jiffy.R.id.projectLabel, 15);
        sViewsWithIds.put(com.sybemex.jiffy.R.id.colorLabel, 16);
        sViewsWithIds.put(com.sybemex.jiffy.R.id.customerLabel, 17);
    }

    public EditTaskBinding(final View container) {
        super(2, container, null);
        // Views in slots 0, 1 and 12 to 17 are only read into locals or tagged here; no later
        // method refers to them.
        final Object[] mapBindings = ViewDataBinding.mapBindings(container, 18, includes, sViewsWithIds);
        this.includedPageActions = (ThreeButtonLayoutBindingBase)mapBindings[11];
        this.colorCard = (MaterialCardView)mapBindings[5];
        final TextView colorLabel = (TextView)mapBindings[16];
        this.projectName = (TextView)mapBindings[7];
        final TextView customerLabel = (TextView)mapBindings[17];
        final TextView duplicateProjectMessage = (TextView)mapBindings[14];
        this.colorRow = (LinearLayout)mapBindings[4];
        this.customerInput = (AutoCompleteTextView)mapBindings[3];
        this.ownerRow = (LinearLayout)mapBindings[6];
        final View projectCustomer = (InsetFrameLayout)mapBindings[0];
        final ImageView overwriteWarningImage = (ImageView)mapBindings[13];
        final TextView projectLabel = (TextView)mapBindings[15];
        final LinearLayout warningMessageArea = (LinearLayout)mapBindings[12];
        this.customerRow = (LinearLayout)mapBindings[8];
        this.customerName = (TextView)mapBindings[9];
        this.mDirtyFlags = -1L;
        if (this.includedPageActions != null) {
            this.includedPageActions.mContainingBinding = this;
        }
        // Clearing the tags on the bound views removes the markers mapBindings used to locate
        // them.
        this.colorCard.setTag((Object)null);
        this.projectName.setTag((Object)null);
        this.colorRow.setTag((Object)null);
        this.customerInput.setTag((Object)null);
        this.ownerRow.setTag((Object)null);
        projectCustomer.setTag((Object)null);
        ((LinearLayout)mapBindings[1]).setTag((Object)null);
        this.projectIcon = (ImageView)mapBindings[10];
        this.projectIcon.setTag((Object)null);
        this.duplicateWarningCard = (MaterialCardView)mapBindings[2];
        this.duplicateWarningCard.setTag((Object)null);
        this.customerRow.setTag((Object)null);
        this.customerName.setTag((Object)null);
        this.setRootTag(container);
        this.ownerClickCallback = new ClickCallback(this, 1);
        // Setting only 0x100 makes every mask in executeBindings match, since each includes that
        // bit, so the first pass fills every view and attaches ownerClickCallback.
        synchronized (this) {
            this.mDirtyFlags = 256L;
        }
        this.includedPageActions.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public final boolean setVariable(final int n, final Object o) {
        if (73 == n) {
            this.setTask((ProjectBinding)o);
        }
        else {
            if (50 != n) {
                return false;
            }
            this.setActivity((EditTaskActivity)o);
        }
        return true;
    }
    
    /**
     * Marks bit 0x4, which reaches only the listener setup and the customer name label, and
     * announces property 50 to observers.
     */
    public final void setActivity(final EditTaskActivity mActivity) {
        this.mActivity = mActivity;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(50);
        this.requestRebind();
    }
    
    /**
     * updateRegistration(0, ...) moves the property-change listener from the old task to this one,
     * so its changes arrive in onFieldChange as field 0; bit 0x1 then forces every task-derived
     * value to be read again.
     */
    public final void setTask(final ProjectBinding mTask) {
        this.updateRegistration(0, mTask);
        this.mTask = mTask;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(73);
        this.requestRebind();
    }
    
    @Override
    public final void onCallbackClick(final int n) {
        final Activity mActivity = this.mActivity;
        if (mActivity != null) {
            final MapSupport arguments = new DefaultSelectOwnerOptions(1, false, false, false, true);
            final Intent intent = new Intent(mActivity, SelectOwnerDialog.class);
            arguments.putBundleInto(intent);
            mActivity.startActivityForResult(intent, 1);
        }
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and reset under the lock, so bits that a setter sets while the views
        // are being updated stay for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ProjectBinding mTask = this.mTask;
        final EditTaskActivity mActivity = this.mActivity;
        boolean duplicate;
        int color;
        int customerId;
        String customerText;
        String projectText;
        // 0x1FD is every bit but 0x2; when none of them is set the task values keep their
        // defaults. Each value is read only if its own mask matches: property 63 alone sets 0x10,
        // which matches only 0x111, so only name is read again.
        if ((dirtyFlags & 0x1FDL) != 0L) {
            customerText = (dirtyFlags & 0x111L) != 0L && mTask != null ? mTask.name : null;
            color = (dirtyFlags & 0x121L) != 0L && mTask != null ? mTask.color : 0;
            customerId = (dirtyFlags & 0x185L) != 0L && mTask != null ? mTask.position : 0;
            projectText = (dirtyFlags & 0x141L) != 0L && mTask != null ? mTask.parentName : null;
            duplicate = (dirtyFlags & 0x109L) != 0L && mTask != null ? mTask.nameUnique : false;
        }
        else {
            duplicate = false;
            color = 0;
            customerId = 0;
            customerText = null;
            projectText = null;
        }
        final long customerNameFlags = dirtyFlags & 0x185L;
        EditTaskClickListener customerClick;
        String customerNameText;
        EditTaskClickListener listener;
        NameTextWatcher callback;
        EditTaskClickListener colorListener;
        // 0x185 covers the task, property 125 and the activity; a change to any of them recomputes
        // the customer name from helper.getLabelForValue(position).
        if (customerNameFlags != 0L) {
            // Listeners are created once and kept in fields, and later passes only update their
            // activity; the text watcher is made anew each time. With no activity they stay null,
            // which clears the click listeners below.
            if ((dirtyFlags & 0x104L) != 0L && mActivity != null) {
                listener = this.projectClickListener;
                if (listener == null) {
                    listener = new EditTaskClickListener((byte)2);
                    this.projectClickListener = listener;
                }
                listener.activity = mActivity;
                callback = new NameTextWatcher(mActivity, 2);
                colorListener = this.colorClickListener;
                if (colorListener == null) {
                    colorListener = new EditTaskClickListener((byte)0);
                    this.colorClickListener = colorListener;
                }
                colorListener.activity = mActivity;
                customerClick = this.customerClickListener;
                if (customerClick == null) {
                    customerClick = new EditTaskClickListener((byte)1);
                    this.customerClickListener = customerClick;
                }
                customerClick.activity = mActivity;
            }
            else {
                customerClick = null;
                listener = null;
                callback = null;
                colorListener = null;
            }
            customerNameText = mActivity != null ? mActivity.helper.getLabelForValue(customerId) : null;
        }
        else {
            customerClick = null;
            customerNameText = null;
            listener = null;
            callback = null;
            colorListener = null;
        }
        if ((dirtyFlags & 0x121L) != 0L) {
            this.colorCard.setCardBackgroundColor(color);
        }
        if ((dirtyFlags & 0x141L) != 0L) {
            BindingAdapters.setText(this.projectName, projectText);
        }
        // Both text fields share one watcher instance.
        if ((dirtyFlags & 0x104L) != 0L) {
            BindingAdapters.setTextWatcher(this.projectName, callback, null);
            this.colorRow.setOnClickListener(colorListener);
            BindingAdapters.setTextWatcher(this.customerInput, callback, null);
            this.projectIcon.setOnClickListener(listener);
            this.customerRow.setOnClickListener(customerClick);
        }
        if ((dirtyFlags & 0x111L) != 0L) {
            BindingAdapters.setText(this.customerInput, customerText);
        }
        // Of the methods here only the constructor sets 0x100, so ownerRow gets its listener on
        // the first pass.
        if ((dirtyFlags & 0x100L) != 0L) {
            this.ownerRow.setOnClickListener(this.ownerClickCallback);
        }
        if ((dirtyFlags & 0x109L) != 0L) {
            BindingAdapters.setVisible(this.duplicateWarningCard, duplicate);
        }
        if (customerNameFlags != 0L) {
            BindingAdapters.setText(this.customerName, customerNameText);
        }
        this.includedPageActions.m();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.includedPageActions.hasPendingBindings();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                final ProjectBinding projectBinding = (ProjectBinding)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                if (n2 == 123) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                if (n2 == 63) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                if (n2 == 24) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                if (n2 == 70) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
                if (n2 != 125) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 1: {
                final ThreeButtonLayoutBindingBase pageActionsBinding = (ThreeButtonLayoutBindingBase)o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
    }
    
    @Override
    public final void setLifecycleOwner(final LifecycleOwner eventData) {
        super.setLifecycleOwner(eventData);
        this.includedPageActions.setLifecycleOwner(eventData);
    }
}

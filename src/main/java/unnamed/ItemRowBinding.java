/*
 * Binds a row of an icon, a title and a subtitle to two variables, a holder and a BackupFileItem,
 * and routes clicks to the holder. Setting a variable, or a change reported by the observed item,
 * only ORs a bit into mDirtyFlags and schedules a rebind. j() later takes the bits and updates
 * only the views those bits touch. The bits are: 1 item replaced, 2 holder replaced, 4, 8 and 16
 * for item properties 47, 63 and 90, and 32 for the first full bind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybemex.jiffy.R;

import app.binding.ClickDispatcher2;
import app.event.Action;
import app.model.BackupFileItem;
import app.model.PlainViewHolder;

public final class ItemRowBinding extends androidx.databinding.a implements EditTaskBindingOwner {

    /**
     * Maps two layout ids to slots 5 and 6 of the bound-view array built in the constructor.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    public final ImageView icon;

    public final LinearLayout row;

    public final TextView titleText;

    public final TextView subtitleText;
    public long mDirtyFlags;

    public PlainViewHolder mHolder;

    public ClickDispatcher2 mClickHandlerHandle;

    public final ClickCallback mRowClickListener;

    public BackupFileItem mVm;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.LinearLayoutHorizontal, 5);
        sparseIntArray.put(R.id.view3, 6);
    }

    public ItemRowBinding(View view) {
        super(1, view, null);
        // Returns seven views: slots 0 to 4 are read by position, and slots 5 and 6 come from
        // VIEWS_WITH_IDS.
        Object[] boundViews = androidx.databinding.a.u(view, 7, null, VIEWS_WITH_IDS);
        LinearLayout linearLayout = (LinearLayout) boundViews[5];
        LinearLayout linearLayout2 = (LinearLayout) boundViews[0];
        ImageView imageView = (ImageView) boundViews[4];
        LinearLayout linearLayout3 = (LinearLayout) boundViews[1];
        TextView textView = (TextView) boundViews[2];
        TextView textView2 = (TextView) boundViews[3];
        View view2 = (View) boundViews[6];
        this.icon = imageView;
        this.row = linearLayout3;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.mDirtyFlags = -1L;
        linearLayout2.setTag(null);
        this.icon.setTag(null);
        this.row.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        A(view);
        this.mRowClickListener = new ClickCallback(this, 1);
        synchronized (this) {
            // Bit 32 alone requests the first full bind, and every mask tested in j() contains it.
            this.mDirtyFlags = 32L;
        }
        x();
    }

    @Override
    public final boolean B(int i, Object obj) {
        boolean handled;

        if (50 == i) {
            this.mHolder = (PlainViewHolder) obj;
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            notifyPropertyChanged(50);
            x();
            return true;
        } else if (73 != i) {
            handled = false;
            return handled;
        } else {
            BackupFileItem itemViewModel = (BackupFileItem) obj;
            F(0, itemViewModel);
            this.mVm = itemViewModel;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(73);
            x();
            handled = true;
            return handled;
        }
    }

    @Override
    public final void onCallbackClick(int i) {
        PlainViewHolder itemRowHolder = this.mHolder;

        if (itemRowHolder != null) {
            Action actionTarget = ((BackupFileItem) itemRowHolder.item).action;

            if (actionTarget != null) {
                itemRowHolder.dispatch(actionTarget);
            }
        }
    }

    @Override
    public final void j() {
        long dirtyFlags;
        String title = null;
        String subtitle;
        ClickDispatcher2 rowClickHandler;
        // The bits are taken and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PlainViewHolder itemRowHolder = this.mHolder;
        BackupFileItem itemViewModel = this.mVm;
        // 34 is bits 32 and 2, so the icon's click handler is refreshed on the first bind and
        // whenever the holder changes.
        long clickFlags = 34 & dirtyFlags;
        if (clickFlags != 0 && itemRowHolder != null) {
            ClickDispatcher2 handler = this.mClickHandlerHandle;
            if (handler == null) {
                // One ClickDispatcher2 is made lazily and reused; only its target is repointed to
                // the current holder.
                handler = new ClickDispatcher2(0);
                this.mClickHandlerHandle = handler;
            }
            handler.target = itemRowHolder;
            rowClickHandler = handler;
        } else {
            rowClickHandler = null;
        }
        if ((61 & dirtyFlags) != 0) {
            // 41 is bits 32, 8 and 1, so the subtitle is recomputed on the first bind, on a new
            // item and on property 63. With no item it becomes null.
            subtitle = ((dirtyFlags & 41) == 0 || itemViewModel == null) ? null : itemViewModel.fileInfo.formatDateTime();
            // 37 is bits 32, 4 and 1, so the title follows the item and property 47 in the same
            // way.
            if ((dirtyFlags & 37) != 0 && itemViewModel != null) {
                title = itemViewModel.fileInfo.getTitle();
            }
        } else {
            subtitle = null;
        }
        if ((49 & dirtyFlags) != 0) {
            // 49 is bits 32, 16 and 1. The icon is always set visible, whatever the item holds.
            BindingAdapters.setHidden(this.icon, false);
        }
        if (clickFlags != 0) {
            this.icon.setOnClickListener(rowClickHandler);
        }
        if ((dirtyFlags & 32) != 0) {
            // The row listener never changes, so it is attached on the first bind only.
            this.row.setOnClickListener(this.mRowClickListener);
        }
        if ((dirtyFlags & 37) != 0) {
            BindingAdapters.setText(this.titleText, title);
        }
        if ((dirtyFlags & 41) != 0) {
            BindingAdapters.setText(this.subtitleText, subtitle);
        }
    }

    @Override
    public final boolean r() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean v(int i, int i2, Object obj) {
        boolean changed;

        if (i == 0) {
            BackupFileItem itemViewModel = (BackupFileItem) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            } else if (i2 == 47) {
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            } else if (i2 == 63) {
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            } else if (i2 == 90) {
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                changed = true;
                return changed;
            }
        }

        changed = false;
        return changed;
    }
}

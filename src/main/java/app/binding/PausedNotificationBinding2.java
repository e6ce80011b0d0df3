package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.q_2;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.fragments.dialogs.PausedNotificationDialogPresenterHandler;

import app.maps.MapSupport;

public final class PausedNotificationBinding2 extends PausedNotificationBinding {
    /**
     * Built once with this binding and the argument 1, then attached in l on the first pass.
     */
    public final BindingClickListener checkedCallback = new BindingClickListener(this, 1);
    public long dirtyFlags = -1L;
    public final CheckBox checkBox;

    public PausedNotificationBinding2(final View root) {
        // Two slots with no id map: the root LinearLayout at 0 and the check box at 1.
        this(root, q_2.z(root, 2, null, null));
    }

    private PausedNotificationBinding2(final View root, final Object[] views) {
        super(2, root, null);
        ((LinearLayout) views[0]).setTag(null);
        this.checkBox = (CheckBox) views[1];
        this.checkBox.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.v();
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        switch (localFieldId) {
            case 1: {
                final PausedNotificationDialogPresenterHandler pausedNotificationDialogPresenterHandler = (PausedNotificationDialogPresenterHandler) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2;
                        return true;
                    }
                }
                return false;
            }
            case 0: {
                final PausedNotificationDialogPresenterHandler pausedNotificationDialogPresenterHandler2 = (PausedNotificationDialogPresenterHandler) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1;
                        return true;
                    }
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final boolean G(final int variableId, final Object value) {
        if (50 == variableId) {
            // Variable 50 is accepted and returns true without changing any state or flag.
            final PausedNotificationDialogPresenterHandler pausedNotificationDialogPresenterHandler = (PausedNotificationDialogPresenterHandler) value;
        }
        else {
            if (73 != variableId) {
                return false;
            }
            final PausedNotificationDialogPresenterHandler pausedNotificationDialogPresenterHandler2 = (PausedNotificationDialogPresenterHandler) value;
            this.I(1, pausedNotificationDialogPresenterHandler2);
            this.pausedNotificationPresenter = pausedNotificationDialogPresenterHandler2;
            synchronized (this) {
                this.dirtyFlags |= 0x2;
            }
            this.notifyPropertyChanged(73);
            this.D();
        }
        return true;
    }

    @Override
    public final void l() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean checked = false;
        final PausedNotificationDialogPresenterHandler pausedNotificationPresenter = this.pausedNotificationPresenter;
        // 0x6 is bit 2 (presenter set or changed) plus bit 4 (first pass); bit 1, from local field
        // 0, is not in this mask. With a null presenter the box is set to unchecked.
        if ((dirty & 0x6L) != 0x0L && pausedNotificationPresenter != null) {
            checked = pausedNotificationPresenter.isShowingPausedNotification();
        }
        if ((dirty & 0x6L) != 0x0L) {
            MapSupport.setCheckedIfChanged(this.checkBox, checked);
        }
        // Example: v sets dirty to 4, so the first l sees 4 & 4 and attaches the listener. Later
        // passes with only bit 2 set give 2 & 4 = 0 and leave the listener in place.
        if ((dirty & 0x4L) != 0x0L) {
            MapSupport.setCheckedListener(this.checkBox, null, this.checkedCallback);
        }
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void v() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.D();
    }
}

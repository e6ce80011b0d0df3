/*
 * Fills a row made of a recycler view, a divider, start and end icons, a marked text view, a title
 * and an action icon. The only data it reads is a ScreenHost, set through variable id 50. In l(),
 * the host is used only to build click listeners for the two icons. The other views always get
 * fixed values: a null recycler background, a transparent divider, hidden start and action icons
 * and a hidden title, and null text. Each write happens only when its own property bit, bit 0x1 or
 * the rebind bit 0x400 is set. Dirty bits are kept under a lock and are taken and cleared in one
 * step at the start of l().
 */
package app.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.q_2;
import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.jiffy.views.MarkedTextView;

import unnamed.BindingAdapters;
import app.maps.MapSupport;
import unnamed.Checks;
import app.screens.ScreenHost;

public final class MarkedRowBinding
        extends MarkedTextRecyclerBindingBase {

    /**
     * Cached listener built with argument 1 and attached to the end icon. It is created on the
     * first pass that has a host and then reused, and only its host is replaced on later passes.
     */
    public ClickListener markedRowViewModelEventScroutAndroidViewViewOnClickListener;

    /**
     * Cached listener built with argument 0 and attached to the start icon. It is reused the same
     * way as the end icon's listener.
     */
    public ClickListener markedRowViewModelEventSendAndroidViewViewOnClickListener;

    /**
     * Replaced by 0x400 when the constructor calls v().
     */
    public long dirtyFlags = -1;

    public MarkedRowBinding(final View root) {
        this(root, q_2.z(root, 8, null, null));
    }

    // Receives the views mapped from the layout by the public constructor
    private MarkedRowBinding(final View root, final Object[] views) {
        // The mapped slots are 7 for the recycler, 1 for the divider, 5 and 6 for the two icons, 2
        // for the marked text, 3 for the title and 4 for the action icon. Slot 0 is the root
        // layout, which is tagged but not kept.
        super(
                null,
                root,
                (RecyclerView) views[7],
                (View) views[1],
                (ImageView) views[5],
                (ImageView) views[6],
                (MarkedTextView) views[2],
                (TextView) views[3],
                (ImageView) views[4]
        );

        recyclerView.setTag(null);

        divider.setTag(null);
        iconStart.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        iconEnd.setTag(null);
        markedText.setTag(null);
        titleText.setTag(null);
        actionIcon.setTag(null);

        // The root view carries this binding under the dataBinding id. The child tags were cleared
        // above.
        root.setTag(com.sybemex.jiffy.R.id.dataBinding, this);

        v();
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        // Only local slot 0 is handled, and the object is passed to Checks first. Other slots
        // return false.
        switch (localFieldId) {
            case 0:
                Checks.checkNotNull(object);
                return onChangeMarkedRowViewModel(object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeMarkedRowViewModel(
            final Object markedRowViewModel,
            final int fieldId
    ) {
        boolean updated = false;

        // Each known property id maps to its own bit: 0→0x1, 74→0x4, 75→0x8, 54→0x10, 83→0x20,
        // 119→0x40, 85→0x80, 41→0x100, 4→0x200. An unknown id changes no flags and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }

            updated = true;
        } else if (fieldId == 74) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }

            updated = true;
        } else if (fieldId == 75) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }

            updated = true;
        } else if (fieldId == 54) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }

            updated = true;
        } else if (fieldId == 83) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }

            updated = true;
        } else if (fieldId == 119) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }

            updated = true;
        } else if (fieldId == 85) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }

            updated = true;
        } else if (fieldId == 41) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }

            updated = true;
        } else if (fieldId == 4) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }

            updated = true;
        }

        return updated;
    }

    @Override
    public final boolean G(final int variableId, final Object variable) {
        boolean variableSet = true;

        // The host is stored and bit 0x2 is set. In l(), bit 0x2 matches only the listener mask
        // 0x402, so a new host rewires the icon clicks and nothing else.
        if (50 == variableId) {
            markedRowViewModel = (ScreenHost) variable;

            synchronized (this) {
                dirtyFlags |= 0x2;
            }

            notifyPropertyChanged(50);
            D();
        } else if (73 == variableId) {
            setColumnRadio(variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * The value goes to Checks, and slot 0 is given null. Only bit 0x1 records the change, and 0x1
     * is part of every view mask except the listener one, so it refreshes all fixed-value views.
     */
    private void setColumnRadio(final Object newColumnRadio) {
        Checks.checkNotNull(newColumnRadio);
        I(0, null);

        synchronized (this) {
            dirtyFlags |= 0x1;
        }

        notifyPropertyChanged(73);
        D();
    }

    @Override
    public final void l() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0;
        }

        final ScreenHost markedRowViewModel = this.markedRowViewModel;

        // 0x402 is the host bit 0x2 plus the rebind bit 0x400. For example, flags 0x2 give 0x2 &
        // 0x402 = 2, so the listeners are rewired, while 0x2 & 0x601 = 0 leaves the background
        // alone.
        final long subCheckFlags1 = dirtyFlags & 0x402;

        ClickListener markedRowViewModelEventSendAndroidViewViewOnClickListener = null;
        ClickListener markedRowViewModelEventScroutAndroidViewViewOnClickListener = null;

        // With a null host, both listener locals stay null, and the icons are then given null
        // listeners, which clears any earlier clicks.
        if (subCheckFlags1 != 0 && markedRowViewModel != null) {
            if (this.markedRowViewModelEventScroutAndroidViewViewOnClickListener == null) {
                this.markedRowViewModelEventScroutAndroidViewViewOnClickListener =
                        new ClickListener(1);
            }

            markedRowViewModelEventScroutAndroidViewViewOnClickListener = this.markedRowViewModelEventScroutAndroidViewViewOnClickListener;

            markedRowViewModelEventScroutAndroidViewViewOnClickListener.host = markedRowViewModel;

            if (this.markedRowViewModelEventSendAndroidViewViewOnClickListener == null) {
                this.markedRowViewModelEventSendAndroidViewViewOnClickListener =
                        new ClickListener(0);
            }

            markedRowViewModelEventSendAndroidViewViewOnClickListener = this.markedRowViewModelEventSendAndroidViewViewOnClickListener;

            markedRowViewModelEventSendAndroidViewViewOnClickListener.host = markedRowViewModel;
        }

        // Each mask below joins one property bit with 0x1 and 0x400. For example, 0x601 = 0x400 |
        // 0x200 | 0x1, so property 4, slot 0 or a full rebind resets the recycler background.
        if ((dirtyFlags & 0x601) != 0) {
            BindingAdapters.setBackgroundDrawable(recyclerView, null);
        }

        if ((dirtyFlags & 0x405) != 0) {
            divider.setBackground(new ColorDrawable(0));
        }

        if (subCheckFlags1 != 0) {
            iconStart.setOnClickListener(markedRowViewModelEventSendAndroidViewViewOnClickListener);
            iconEnd.setOnClickListener(markedRowViewModelEventScroutAndroidViewViewOnClickListener);
        }

        // 0x501 carries property 41's bit 0x100, so the start icon is hidden again whenever that
        // property changes.
        if ((dirtyFlags & 0x501) != 0) {
            BindingAdapters.setVisible(iconStart, false);
        }

        if ((dirtyFlags & 0x409) != 0) {
            MapSupport.setTextIfChanged(markedText, null);
        }

        if ((dirtyFlags & 0x411) != 0) {
            markedText.setMarkedText(null);
        }

        // The title text (bit 0x20, property 83) and the title visibility (bit 0x40, property 119)
        // use separate masks, so either can change without touching the other.
        if ((dirtyFlags & 0x421) != 0) {
            MapSupport.setTextIfChanged(titleText, null);
        }

        if ((dirtyFlags & 0x441) != 0) {
            BindingAdapters.setVisible(titleText, false);
        }

        if ((dirtyFlags & 0x481) != 0) {
            BindingAdapters.setVisible(actionIcon, false);
        }
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            // Any bit still set means l() has work left.
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void v() {
        synchronized (this) {
            // Replaces all pending bits with 0x400, which every mask in l() includes, so the next
            // pass redoes every view and listener.
            dirtyFlags = 0x400;
        }

        D();
    }
}

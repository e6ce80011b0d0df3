/*
 * Binds a card layout to a RecyclerFragmentSetup view model through a dirty-bit scheme. B and v
 * record changes by OR-ing bits into dirtyFlags under the object lock. r reports whether any bits
 * are pending, and j takes and clears them, then refreshes only the views whose masks overlap
 * those bits. The layout holds a list, a divider, a title, a subtitle and three image buttons. The
 * constructor sets bit 1024, and every mask in j includes it, so the first j pass updates every
 * view.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.jiffy.views.MarkedTextView;

import java.text.SimpleDateFormat;

public final class ItemBinding extends androidx.databinding.a {
    /**
     * Created lazily in j and reused, with each pass retargeting it at the current viewModel.
     * clickHandlerOne, built with 1, goes to expandButton, and clickHandlerTwo, built with 0, goes
     * to closeButton.
     */
    public CardClickListener clickHandlerOne;
    public CardClickListener clickHandlerTwo;
    /**
     * Bit 2 tracks viewModel, and bit 1 tracks variable 73 and field 0. Bits 4 through 512 track
     * the property ids handled by v, and bit 1024 the initial full refresh.
     */
    public long dirtyFlags;
    public final RecyclerView list;
    public final View divider;
    public final ImageView closeButton;
    public final ImageView expandButton;
    public final MarkedTextView markedTitle;
    public final TextView subtitle;
    public final ImageView infoButton;
    public RecyclerFragmentSetup viewModel;

    public ItemBinding(View view) {
        super(1, view, null);

        // The eight slots are cast by index: 0 is the root ConstraintLayout, 1 the divider, 2 the
        // title, 3 the subtitle, 4 to 6 the info, close and expand buttons, and 7 the list.
        Object[] bindings = androidx.databinding.a.u(view, 8, null, null);
        RecyclerView listView = (RecyclerView) bindings[7];
        View divider = (View) bindings[1];
        ImageView closeButton = (ImageView) bindings[5];
        ImageView expandButton = (ImageView) bindings[6];
        MarkedTextView markedTitle = (MarkedTextView) bindings[2];
        TextView subtitle = (TextView) bindings[3];
        ImageView infoButton = (ImageView) bindings[4];

        list = listView;
        this.divider = divider;
        this.closeButton = closeButton;
        this.expandButton = expandButton;
        this.markedTitle = markedTitle;
        this.subtitle = subtitle;
        this.infoButton = infoButton;

        dirtyFlags = -1L;

        list.setTag(null);
        divider.setTag(null);
        closeButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        expandButton.setTag(null);
        markedTitle.setTag(null);
        subtitle.setTag(null);
        infoButton.setTag(null);

        A(view);

        synchronized (this) {
            // This replaces the -1 written above, so that only the full-refresh bit is pending
            // when x runs.
            dirtyFlags = 1024L;
        }
        x();
    }

    @Override
    public final boolean B(int variableId, Object value) {
        if (50 == variableId) {
            viewModel = (RecyclerFragmentSetup) value;
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            notifyPropertyChanged(50);
            x();
            return true;
        }
        if (73 == variableId) {
            if (value == null) {
                F(0, null);
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                notifyPropertyChanged(73);
                x();
                return true;
            }
            Checks.rejectValue();
            return false;
        }
        return false;
    }

    @Override
    public final void j() {
        final long flags;
        // Reading and clearing in one locked step means a change recorded during this pass leaves
        // a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final RecyclerFragmentSetup viewModel = this.viewModel;
        CardClickListener adapter;
        CardClickListener secondAdapter;
        // When the view-model bit is set but viewModel is null, both listeners stay null, and the
        // setOnClickListener calls below clear the two buttons' handlers.
        if ((flags & 1026L) != 0 && viewModel != null) {
            adapter = this.clickHandlerOne;
            if (adapter == null) {
                adapter = new CardClickListener((byte) 1);
                this.clickHandlerOne = adapter;
            }
            adapter.target = viewModel;
            secondAdapter = this.clickHandlerTwo;
            if (secondAdapter == null) {
                secondAdapter = new CardClickListener((byte) 0);
                this.clickHandlerTwo = secondAdapter;
            }
            secondAdapter.target = viewModel;
        }
        else {
            adapter = null;
            secondAdapter = null;
        }
        // Each mask is 1024 plus bit 1 plus at most one property bit. For example, 1537 = 1024 +
        // 512 + 1, so the list rebinds on the initial pass, on bit 1, or on property id 4.
        if ((flags & 1537L) != 0) {
            BindingAdapters.bindList(this.list, null);
        }
        if ((flags & 1029L) != 0) {
            // A color of 0 is fully transparent.
            this.divider.setBackground(new ColorDrawable(0));
        }
        if ((flags & 1026L) != 0) {
            this.closeButton.setOnClickListener(secondAdapter);
            this.expandButton.setOnClickListener(adapter);
        }
        // The close, subtitle and info views are set to visibility 8, View.GONE, regardless of the
        // model; their masks add bits 256, 64 and 128.
        if ((flags & 1281L) != 0) {
            View view = this.closeButton;
            SimpleDateFormat dateFormat = BindingAdapters.dateFormat;
            view.setVisibility(8);
        }
        if ((flags & 1033L) != 0) {
            BindingAdapters.bindText(this.markedTitle, null);
        }
        if ((flags & 1041L) != 0) {
            this.markedTitle.setMarkedText(null);
        }
        if ((flags & 1057L) != 0) {
            BindingAdapters.bindText(this.subtitle, null);
        }
        if ((flags & 1089L) != 0) {
            View view = this.subtitle;
            SimpleDateFormat dateFormat = BindingAdapters.dateFormat;
            view.setVisibility(8);
        }
        if ((flags & 1153L) != 0) {
            View view = this.infoButton;
            SimpleDateFormat dateFormat = BindingAdapters.dateFormat;
            view.setVisibility(8);
        }
    }

    @Override
    public final boolean r() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean v(int i, int i2, Object value) {
        if (i != 0) {
            return false;
        }
        if (value != null) {
            Checks.rejectValue();
            return false;
        }
        if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else if (i2 == 74) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        } else if (i2 == 75) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        } else if (i2 == 54) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        } else if (i2 == 83) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        } else if (i2 == 119) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        } else if (i2 == 85) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }
            return true;
        } else if (i2 == 41) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }
            return true;
        } else if (i2 != 4) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 512L;
            }
            return true;
        }
    }
}

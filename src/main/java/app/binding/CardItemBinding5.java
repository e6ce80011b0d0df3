/*
 * Binds a GroupItem to a card row with title, icon, subtitle and value views. Setting variable 73
 * stores the item, hands it to I(0, ...) and sets bit 0x1, and a field-0 change reported for
 * observer slot 0 sets the same bit. l() snapshots and clears the flags under the lock. When bit
 * 0x1 or the initial bit 0x4 is set, it copies the item's fields into the views.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.q_2;

import java.text.SimpleDateFormat;

import unnamed.BindingAdapters;
import app.maps.MapSupport;
import app.model.GroupItem;
import unnamed.ContentWrappingAdapter;
import com.sybemex.jiffy.R;

public final class CardItemBinding5 extends ItemBaseBinding2 {

    /**
     * Adds the top layout and child area as slots 5 and 6 of the seven-slot bindings array; slots
     * 0 to 4 are the root and the four bound views.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        VIEWS_WITH_IDS.put(R.id.topLayout, 5);
        VIEWS_WITH_IDS.put(R.id.bigCardChildArea, 6);
    }

    public CardItemBinding5(@NonNull final View view) {
        this(view, q_2.z(view, 7, null, VIEWS_WITH_IDS));
    }

    private CardItemBinding5(@NonNull final View view, @NonNull final Object[] bindings) {
        super(null, view, (LinearLayout)bindings[6], (TextView)bindings[3], (ImageView)bindings[4],
                (TextView)bindings[1], (TextView)bindings[2]);
        final ConstraintLayout topLayout = (ConstraintLayout)bindings[5];
        // Every bit starts set, but v() replaces this with 0x4 before the constructor returns.
        this.dirtyFlags = -1L;
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        ((LinearLayout)bindings[0]).setTag(null);
        this.valueView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.v();
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        // Only observer slot 0, the GroupItem, is watched; other slots report no change.
        switch (localFieldId) {
            case 0:
                return this.onChangeModel((GroupItem)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModel(final GroupItem groupItem, final int n) {
        // Field id 0 sets the model bit and returns true; any other field id leaves the flags
        // unchanged and returns false.
        switch (n) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    public final boolean G(final int n, @Nullable final Object o) {
        boolean b = true;
        switch (n) {
            case 50: {
                // the presenter is accepted but not used by this layout
                final ContentWrappingAdapter presenter = (ContentWrappingAdapter)o;
                break;
            }
            case 73: {
                final GroupItem model = (GroupItem)o;
                this.I(0, model);
                this.model = model;
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                this.notifyPropertyChanged(73);
                super.D();
                break;
            }
            default:
                b = false;
        }
        return b;
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            return this.dirtyFlags != 0x0L;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            // 0x4 is the initial-bind bit; l() tests it together with the model bit through mask
            // 0x5.
            this.dirtyFlags = 4L;
        }
        super.D();
    }

    @Override
    public final void l() {
        long r;
        synchronized (this) {
            r = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final GroupItem model = this.model;
        String a = null;
        String b = null;
        String detail = null;
        int count = 0;
        // With a null model the views are still written when either bit is set: they get null
        // text, resource id 0 and a hidden subtitle.
        if ((r & 0x5L) != 0x0L && model != null) {
            detail = model.detail;
            a = model.extra;
            b = model.subtitle;
            count = model.count;
        }
        if ((r & 0x5L) != 0x0L) {
            MapSupport.setTextIfChanged(this.titleView, a);
            // count is passed straight through as the drawable resource id.
            this.iconView.setImageResource(count);
            final TextView subtitle = this.subtitleView;
            final SimpleDateFormat dateFormat = BindingAdapters.dateFormat;
            // an empty subtitle hides the view
            if (TextUtils.isEmpty((CharSequence)b)) {
                subtitle.setVisibility(8);
            }
            else {
                subtitle.setText((CharSequence)b);
                subtitle.setVisibility(0);
            }
            MapSupport.setTextIfChanged(this.valueView, detail);
        }
    }
}

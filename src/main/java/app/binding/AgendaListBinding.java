/*
 * Binds a list layout whose LinearLayout root holds an included card layout and a RecyclerView,
 * which are handed to the base class as its two views. It keeps one dirty bit for changes reported
 * by the card and one for a full refresh. Lifecycle-owner changes, the execution pass l(), the
 * pending check t() and the invalidation v() are each forwarded to the card binding, so the parent
 * and the included card move together. The constructor gathers views with the INCLUDES and
 * VIEWS_WITH_IDS tables, links the card back to this binding, and then marks everything dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.jiffy.R;

public final class AgendaListBinding extends BaseBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;

    public long mDirtyFlags;

    static {
        // Three slots: the root at 0, the included card at 1 and the list at 2. The card's layout
        // is registered under slot 0, which makes it a child of the root.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        INCLUDES.M(0, new String[]{"agenda_card_total_and_expected"}, new int[]{1}, new int[]{R.layout.agenda_card_total_and_expected});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.agendalist, 2);
    }

    public AgendaListBinding(View view) {
        this(view, androidx.databinding.q_2.z(view, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private AgendaListBinding(View view, Object[] bindings) {
        super(null, view, 1, (CardBinding) bindings[1], (RecyclerView) bindings[2]);
        // All bits set, so the first pass after construction treats every part as changed.
        this.mDirtyFlags = -1L;
        androidx.databinding.q_2 cardBinding = (CardBinding) this.firstTarget;
        if (cardBinding != null) {
            cardBinding.mContainingBinding = this;
        }
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        v();
    }

    @Override // androidx.databinding.q_2
    public final boolean A(int localFieldId, int fieldId, Object obj) {
        // Only observed slot 0, which holds the card, is handled here. Its field 0 sets bit 1, and
        // every other field returns false.
        if (localFieldId != 0) {
            return false;
        }
        CardBinding cardBinding = (CardBinding) obj;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.q_2
    public final void F(androidx.lifecycle.LifecycleOwner owner) {
        super.F(owner);
        ((CardBinding) this.firstTarget).F(owner);
    }

    @Override // androidx.databinding.q_2
    public final boolean G(int variableId, Object obj) {
        return true;
    }

    @Override // androidx.databinding.q_2
    public final void l() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        ((CardBinding) this.firstTarget).m();
    }

    @Override // androidx.databinding.q_2
    public final boolean t() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending when this binding has dirty bits, or when the included card reports its
        // own.
        return ((CardBinding) this.firstTarget).t();
    }

    @Override // androidx.databinding.q_2
    public final void v() {
        synchronized (this) {
            // Bit 2 is the full-refresh bit. The card is invalidated too, before D() is called.
            this.mDirtyFlags = 2L;
        }
        ((CardBinding) this.firstTarget).v();
        D();
    }
}

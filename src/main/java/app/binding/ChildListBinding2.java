/*
 * Binds a card that holds a child area and a RecyclerView list, and sends clicks on the card to a
 * ClickableScreen through a cached ClickHandler. G() stores the screen (variable 50, bit 0x2) or
 * passes an ItemGroup to I() (variable 73, bit 0x1), and A() maps whole-group changes to bit 0x1.
 * l() takes the bits and rewires the card's click handling whenever any of 0x7 is set. v() sets
 * bit 0x4 to force that write.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.q_2;
import androidx.recyclerview.widget.RecyclerView;

import app.receiver.ClickHandler;

import com.google.android.material.card.MaterialCardView;
import com.sybemex.jiffy.R;
import trace.ClickableBindings;
import app.projects.ClickableScreen;
import app.projects.ItemGroup;

public final class ChildListBinding2 extends ListBinding  {

    /**
     * Pairs layout ids with array indexes: the constructor reads the card from index 0, the child
     * area from 1 and the list from 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.childArea, 1);
        sViewsWithIds.put(R.id.childList, 2);
    }

    public ClickHandler listener;
    /**
     * Starts at -1, with every bit set, until the constructor's v() call replaces it with 4.
     */
    public long mDirtyFlags = -1L;
    public final MaterialCardView card;

    public ChildListBinding2(@NonNull View root) {
        this(root, q_2.z(root, 3, null, sViewsWithIds));
    }

    private ChildListBinding2(View root, Object[] mapBindings) {
        // The child area at index 1 is the view handed to the superclass.
        super(null, root, (LinearLayout)mapBindings[1]);
        final RecyclerView childList = (RecyclerView)mapBindings[2];
        this.card = (MaterialCardView)mapBindings[0];
        // Clears any tag on the card; only the root carries this binding, under R.id.dataBinding.
        this.card.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.v();
    }

    @Override
    public boolean t() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void l() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ClickHandler listener = null;
        final ClickableScreen screen = this.screen;
        // 0x7 covers every bit (group 0x1, screen 0x2, full 0x4). The handler is built once and
        // only its target changes, so repeated passes reuse one object. With a null screen,
        // listener stays null and the card gets a null handler, always with false as the third
        // argument.
        if ((0x7L & dirtyFlags) != 0x0L && screen != null) {
            listener = this.listener;
            if (listener == null) {
                listener = (this.listener = new ClickHandler(10));
            }
            listener.target = screen;
        }
        if ((0x7L & dirtyFlags) != 0x0L) {
            ClickableBindings.setOnClick(this.card, listener, false);
        }
    }
    
    @Override
    public void v() {
        synchronized (this) {
            // Assigning 4 instead of ORing is enough, because 4 alone passes the 0x7 mask in l().
            this.mDirtyFlags = 4L;
        }
        this.D();
    }

    @Override
    public boolean G(final int candidateId, @Nullable final Object data) {
        // Id 50 stores the ClickableScreen and id 73 takes the ItemGroup; any other id returns
        // false.
        if (50 == candidateId) {
            this.screen = (ClickableScreen)data;
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            this.notifyPropertyChanged(50);
            this.D();
        }
        else {
            if (73 != candidateId) {
                return false;
            }
            this.I(0, (ItemGroup)data);
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            this.notifyPropertyChanged(73);
            this.D();
        }
        return true;
    }
    
    @Override
    public boolean A(final int localFieldId, final int fieldId, @Nullable final Object object) {
        return localFieldId == 0 && this.onChangeItem((ItemGroup)object, fieldId);
    }
    
    private boolean onChangeItem(final ItemGroup item, final int fieldId) {
        // Only field 0, the whole group, is tracked; any other field sets no bit and returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}

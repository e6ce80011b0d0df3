/*
 * Looks up the purchase screen's views once from the inflated root and keeps them as fields. It
 * keeps at most one item decoration on the product list, so a second call to setDecoration
 * replaces the first decoration instead of stacking both.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.sybemex.jiffy.R;

/** Binding of purchase_fragment: the product list, its toolbar and the action button. */
public final class PurchaseFragmentBinding extends LayoutRootBinding {
    public final AppBarLayout appBar;
    public final Toolbar toolbar;
    public final NestedScrollView scrollView;
    public final RecyclerView recyclerView;
    public final Button actionButton;
    /**
     * The decoration now added to recyclerView, or null; setDecoration reads it to remove the old
     * one before it stores and adds the next.
     */
    public RecyclerView.ItemDecoration decoration;

    public PurchaseFragmentBinding(View root) {
        super(root, (byte) 0);
        this.appBar = root.findViewById(R.id.appBar);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.scrollView = root.findViewById(R.id.scrollView);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.actionButton = root.findViewById(R.id.actionButton);
    }

    /** The layout's decoration variable: the list's item decoration, replacing the one set before. */
    public void setDecoration(RecyclerView.ItemDecoration decoration) {
        // RecyclerView keeps every decoration added to it, so without this removal two calls would
        // leave both decorations drawing on the list.
        if (this.decoration != null) {
            recyclerView.removeItemDecoration(this.decoration);
        }
        this.decoration = decoration;
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
    }
}

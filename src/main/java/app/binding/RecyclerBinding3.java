/*
 * Abstract binding base whose only bound view is a RecyclerView, together with the StableItem list
 * state that a subclass binds to it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.projects.StableItem;

public abstract class RecyclerBinding3 extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public StableItem listState;

    public RecyclerBinding3(Object obj, View view, RecyclerView recyclerView) {
        super(1, view, obj);
        this.recyclerView = recyclerView;
    }
}

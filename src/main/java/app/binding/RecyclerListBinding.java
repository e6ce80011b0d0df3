/*
 * Holds a RecyclerView reference and a public ItemHeader viewModel field that this class never
 * sets; it passes 1 to the q_2 constructor.
 */
package app.binding;

import android.view.View;

import androidx.databinding.q_2;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ItemHeader;

public abstract class RecyclerListBinding extends q_2 {
    public final RecyclerView recyclerView;
    public ItemHeader viewModel;

    public RecyclerListBinding(Object component, View root, RecyclerView recycler) {
        super(1, root, component);
        this.recyclerView = recycler;
    }
}

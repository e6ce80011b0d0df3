/*
 * Holds a single RecyclerView reference for its layout and passes 1 and the root view to the q_2
 * constructor.
 */
package app.binding;

import android.view.View;

import androidx.databinding.q_2;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends q_2 {
    public final RecyclerView recyclerView;

    public RecyclerBaseBinding(Object component, View root, RecyclerView recycler) {
        super(1, root, component);
        this.recyclerView = recycler;
    }
}

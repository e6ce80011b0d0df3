/*
 * Mutable holder for a RecyclerView with enabled, count, position and offset fields.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewSnapshot
{
    public boolean enabled;
    public RecyclerView recyclerView;
    public int count;
    public int position;
    public int offset;
}

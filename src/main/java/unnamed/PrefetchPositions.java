/*
 * Collects the (layout position, pixel distance) pairs a RecyclerView layout manager reports for
 * prefetching. collectPrefetchPositions resets the list and asks the manager for initial or
 * adjacent positions, which it reports through addPosition. The largest count seen is then
 * recorded to size the recycler's view cache.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

public final class PrefetchPositions
{
    /**
     * Flat array of pairs, with the position at 2i and the distance at 2i+1; count is the number
     * of pairs.
     */
    public int[] pairs;
    public int count;
    public int prefetchDx;
    public int prefetchDy;
    
    public final void addPosition(final int n, final int n2) {
        if (n < 0) {
            SwitchDispatch.throwIllegalArgumentMessage("Layout positions must be non-negative");
            return;
        }
        if (n2 >= 0) {
            final int count = this.count;
            final int n3 = count << 1;
            final int[] pairs = this.pairs;
            if (pairs == null) {
                Arrays.fill(this.pairs = new int[4], -1);
            }
            else if (n3 >= pairs.length) {
                final int[] pairs2 = new int[count << 2];
                System.arraycopy(pairs, 0, this.pairs = pairs2, 0, pairs.length);
            }
            final int[] pairs3 = this.pairs;
            pairs3[n3] = n;
            pairs3[n3 + 1] = n2;
            ++this.count;
            return;
        }
        SwitchDispatch.throwIllegalArgumentMessage("Pixel distance must be non-negative");
    }
    
    public final void collectPrefetchPositions(final RecyclerView recyclerView, final boolean b) {
        // Reset before collecting so no pairs from the previous pass remain.
        this.count = 0;
        final int[] pairs = this.pairs;
        if (pairs != null) {
            Arrays.fill(pairs, -1);
        }
        final RecyclerView.LayoutManager layout = recyclerView.mLayout;
        if (recyclerView.mAdapter != null && layout != null && layout.mItemPrefetchEnabled) {
            if (b) {
                if (!recyclerView.mAdapterHelper.hasPendingUpdates()) {
                    layout.collectInitialPrefetchPositions(recyclerView.mAdapter.getItemCount(), this);
                }
            }
            else if (!recyclerView.hasPendingAdapterUpdates()) {
                layout.collectAdjacentPrefetchPositions(this.prefetchDx, this.prefetchDy, recyclerView.mState, this);
            }
            final int count = this.count;
            // Only a new maximum updates the layout manager's record and resizes the view cache; b
            // records whether that maximum came from the initial collection.
            if (count > layout.mPrefetchMaxCountObserved) {
                layout.mPrefetchMaxCountObserved = count;
                layout.mPrefetchMaxObservedInInitialPrefetch = b;
                recyclerView.mRecycler.updateViewCacheSize();
            }
        }
    }
}

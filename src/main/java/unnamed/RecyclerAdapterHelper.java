/*
 * Applies adapter change commands to a RecyclerView and keeps the positions of attached and cached
 * view holders in step with them. applyUpdate dispatches a command code to the matching onItems
 * method of recyclerView.y. offsetForInsert, offsetForRemove and moveOffsets walk every unfiltered
 * child and then the recycler's cached views, shifting or flagging holders in the affected range
 * and setting recycler flags. findViewHolderForPosition prefers a visible holder, and the two
 * animate methods hand a holder to the item animator and call W only when an animation was
 * started.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class RecyclerAdapterHelper {
    public final RecyclerView recyclerView;

    public RecyclerAdapterHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final void applyUpdate(AdapterUpdate adapterChange) {
        // Codes are single bits 1, 2, 4 and 8; any other code does nothing, and case 8 falls into
        // an empty default.
        switch(adapterChange.cmd) {
            case 1:
                this.recyclerView.y.onItemsAdded(adapterChange.positionStart, adapterChange.itemCount);
                break;
            case 2:
                this.recyclerView.y.onItemsRemoved(adapterChange.positionStart, adapterChange.itemCount);
                break;
            case 4:
                RecyclerView view = this.recyclerView;
                view.y.onItemsUpdated(view, adapterChange.positionStart, adapterChange.itemCount);
                break;
            case 8:
                this.recyclerView.y.onItemsMoved(adapterChange.positionStart, adapterChange.itemCount);
            default:
        }
    }

    public final ChipViewHolder findViewHolderForPosition(int position) {
        // The unfiltered count includes hidden child views, so hidden holders are visited too.
        int childCount = this.recyclerView.q.getUnfilteredChildCount();

        ChipViewHolder result = null;
        for(int i = 0; i < childCount; ++i) {
            ChipViewHolder holder = RecyclerView.M(this.recyclerView.q.getUnfilteredChildAt(i));
            if(holder != null && !holder.isRemoved() && holder.position == position) {
                // A match whose view is not hidden is returned at once; a hidden match is
                // remembered and the search continues, so the last hidden match wins.
                if(!this.recyclerView.q.hiddenViews.contains(holder.itemView)) {
                    return holder;
                }

                result = holder;
            }
        }

        if(result == null) {
            return null;
        }

        // result is only ever set to a holder whose view was hidden, so this branch runs and a
        // position backed only by a hidden view yields null.
        if(this.recyclerView.q.hiddenViews.contains(result.itemView)) {
            if(RecyclerView.L0) {
            }

            return null;
        }

        return result;
    }

    public final void offsetForRemove(int start, int count) {
        int index;
        int viewHolder;
        int childCount = this.recyclerView.q.getUnfilteredChildCount();
        // end is exclusive: start 3 with count 2 covers positions 3 and 4 only.
        int end = start + count;
        for(index = 0; index < childCount; ++index) {
            View child = this.recyclerView.q.getUnfilteredChildAt(index);
            ChipViewHolder holder = RecyclerView.M(child);

            // Missing or ignored holders are skipped and keep their flags.
            if(holder == null || holder.shouldIgnore()) {
                continue;
            }
            if(holder.position >= start && holder.position < end) {
                // Holders in the removed range get flag bits 2 and 1024 and their layout params
                // marked enabled; holders after the range are not shifted here.
                holder.addFlags(2);
                holder.addFlags(1024);
                ((ScrollLayoutParams)child.getLayoutParams()).enabled = true;
            }
        }

        ViewRecycler o = this.recyclerView.n;
        ArrayList cached = o.cachedViews;
        // The cache is walked from its end so that, if recycling an entry removes it from the
        // list, the indices still to be visited stay valid.
        for(viewHolder = cached.size() - 1; viewHolder >= 0; --viewHolder) {
            ChipViewHolder vh = (ChipViewHolder)cached.get(viewHolder);
            if(vh == null) {
                continue;
            }
            if(vh.position >= start && vh.position < end) {
                vh.addFlags(2);
                o.recycleCachedViewAt(viewHolder);
            }
        }

        this.recyclerView.w0 = true;
    }

    public final void offsetForInsert(int insertedAt, int count) {
        ArrayList o;
        int count5;
        int count3;
        int count2;
        int childCount = this.recyclerView.q.getUnfilteredChildCount();

        for(count3 = 0; count3 < childCount; ++count3) {
            ChipViewHolder holder = RecyclerView.M(this.recyclerView.q.getUnfilteredChildAt(count3));

            // Holders at or after the insert point shift by count: inserting 2 at 5 moves position
            // 5 to 7 and leaves 4 unchanged.
            if(holder != null && !holder.shouldIgnore() && holder.position >= insertedAt) {
                if(RecyclerView.M0) {
                    holder.toString();
                }
                holder.offsetPosition(count, false);
                this.recyclerView.s0.structureChanged = true;
            }
        }

        RecyclerView view = this.recyclerView;
        o = view.n.cachedViews;
        count5 = o.size();
        for(count2 = 0; count2 < count5; ++count2) {
            ChipViewHolder holder2 = (ChipViewHolder)o.get(count2);
            // Cached holders follow the same rule, without the ignore check used for attached
            // children.
            if(holder2 != null && holder2.position >= insertedAt) {
                if(RecyclerView.M0) {
                    holder2.toString();
                }
                holder2.offsetPosition(count, false);
            }
        }

        this.recyclerView.requestLayout();
        this.recyclerView.v0 = true;
    }

    public final void moveOffsets(int from, int to) {
        int i;
        int count;
        int end;
        int back;
        int childCount = this.recyclerView.q.getUnfilteredChildCount();

        // The affected range is inclusive from the smaller to the larger index. The moved holder
        // jumps by to - from and the others shift one step the opposite way: from 2 to 5 turns
        // 2,3,4,5 into 5,2,3,4, and from 5 to 2 turns 2,3,4,5 into 3,4,5,2.
        if(from < to) {
            count = from;
            end = to;
            back = -1;
        }
        else {
            count = to;
            end = from;
            back = 1;
        }

        for(i = 0; i < childCount; ++i) {
            ChipViewHolder holder = RecyclerView.M(this.recyclerView.q.getUnfilteredChildAt(i));
            if(holder == null || holder.position < count || holder.position > end) {
                continue;
            }
            if(RecyclerView.M0) {
                holder.toString();
            }
            if(holder.position == from) {
                holder.offsetPosition(to - from, false);
            }
            else {
                holder.offsetPosition(back, false);
            }

            this.recyclerView.s0.structureChanged = true;
        }

        // Bounds and direction are recomputed with the same results for the cached-view pass.
        if(from < to) {
            count = from;
            end = to;
        }
        else {
            count = to;
            end = from;
            back = 1;
        }

        int cachedCount = this.recyclerView.n.cachedViews.size();
        for(i = 0; i < cachedCount; ++i) {
            ChipViewHolder holder2 = (ChipViewHolder)this.recyclerView.n.cachedViews.get(i);
            if(holder2 == null || holder2.position < count || holder2.position > end) {
                continue;
            }

            if(holder2.position == from) {
                holder2.offsetPosition(to - from, false);
            }
            else {
                holder2.offsetPosition(back, false);
            }

            if(RecyclerView.M0) {
                holder2.toString();
            }
        }

        this.recyclerView.requestLayout();
        this.recyclerView.v0 = true;
    }

    public final void animateDisappearance(ChipViewHolder holder, TimeOfDay preLayoutInfo, TimeOfDay postLayoutInfo) {
        // The holder is kept from recycling while animated. With pre-layout info and a changed
        // position it is animated as a move from the old to the new spot; otherwise animateAdd is
        // used. postLayoutInfo must be non-null whenever preLayoutInfo is.
        holder.setIsRecyclable(false);
        HolderAnimator animator = (HolderAnimator)this.recyclerView.a0;
        boolean animatingView;
        if(preLayoutInfo != null) {
            if(preLayoutInfo.left != postLayoutInfo.left || preLayoutInfo.top != postLayoutInfo.top) {
                animatingView = animator.animateMove(holder, preLayoutInfo.left, preLayoutInfo.top, postLayoutInfo.left, postLayoutInfo.top);
            }
            else {
                animatingView = animator.animateAdd(holder);
            }
        }
        else {
            animatingView = animator.animateAdd(holder);
        }

        // W runs only when the animator reports that it will animate.
        if(animatingView) {
            this.recyclerView.W();
        }
    }

    public final void animateAppearance(ChipViewHolder holder, TimeOfDay preLayoutInfo, TimeOfDay postLayoutInfo) {
        int left;
        int top;
        HolderAnimator itemAnimator;
        boolean animating = false;
        // The holder is taken out of the scrap list and passed to h before any animation starts.
        this.recyclerView.n.unscrapView(holder);
        this.recyclerView.h(holder);
        holder.setIsRecyclable(false);
        View orphan = holder.itemView;
        itemAnimator = (HolderAnimator)this.recyclerView.a0;
        // preLayoutInfo is dereferenced unconditionally, so it must not be null.
        int oldLeft = preLayoutInfo.left;
        int oldTop = preLayoutInfo.top;

        // Without post-layout info the view's current left and top serve as the target.
        if(postLayoutInfo == null) {
            left = orphan.getLeft();
            top = orphan.getTop();
        }
        else {
            left = postLayoutInfo.left;
            top = postLayoutInfo.top;
        }

        // A holder that is not removed and has moved is laid out at its new spot and animated as a
        // move; otherwise animateRemove is called and an animation is assumed to have started,
        // whatever its result.
        if(!holder.isRemoved() && (oldLeft != left || oldTop != top)) {
            orphan.layout(left, top, orphan.getWidth() + left, orphan.getHeight() + top);
            animating = itemAnimator.animateMove(holder, oldLeft, oldTop, left, top);
        }
        else {
            itemAnimator.animateRemove(holder);
            animating = true;
        }

        if(animating) {
            this.recyclerView.W();
        }
    }
}

/*
 * A ListView in which one row, chosen by its adapter id through startDrag, can be dragged over the
 * list. startDrag captures the row into a bordered bitmap drawn above the children and hides the
 * real row. From then on onInterceptTouchEvent claims the gesture, so onTouchEvent moves the
 * snapshot with the tracked finger, marks the row under its center red and scrolls when it reaches
 * an edge. Releasing, or lifting the tracked finger, calls dropItem; ACTION_CANCEL calls
 * cancelDrag. Rows are tracked by id, not position, because positions of visible children change
 * while scrolling.
 */
package com.sybemex.jiffy.views;

import android.animation.ObjectAnimator;
import android.animation.RectEvaluator;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SortableListView extends ListView {
    
    private final int scrollMargin = 15;
    private final int animDuration = 150;
    private final int edgeMargin = 15;
    
    // Item ids and positions
    private final int invalidPosition = AdapterView.INVALID_POSITION;
    /**
     * Adapter ids of the dragged row and of the rows just above and below it; -1 means none.
     * updateNeighborIds refreshes the neighbours.
     */
    long prevItemId = -1L;
    long dragItemId = -1L;
    long nextItemId = -1L;
    private final int invalidId = -1;
    
    // Touch state
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Latest y of the tracked pointer, used together with downY to measure the drag distance.
     */
    private int currentY = -1; // Latest relevant y position
    private int downY = -1;
    private int downX = -1;
    /**
     * Extra vertical shift added to the finger distance when placing the snapshot; startDrag
     * resets it to zero.
     */
    private int dragOffset = 0;
    
    // View
    private Rect itemBounds;
    /**
     * itemBounds is where the row sat when the drag began and stays fixed as the anchor;
     * dragBounds is the snapshot's current place, derived from it.
     */
    private Rect dragBounds;
    BitmapDrawable dragDrawable;
    
    // Drag state
    boolean dragging = false;
    boolean autoScrolling = false;
    private int scrollStep = 0;
    boolean deferredDrop = false;
    /**
     * While holdCount is non-zero, dropItem only sets deferredDrop instead of finishing, so a
     * later dropItem call completes the drop.
     */
    int holdCount = 0;
    private View highlighted;
    private Drawable highlightedBackground;
    
    /**
     * Built with the field initializers, before any constructor body runs, so init can register
     * it.
     */
    private AbsListView.OnScrollListener scrollListener = new ScrollListener(this);
    

    public SortableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SortableListView(Context context) {
        super(context);
        init(context);
    }

    public SortableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        setOnScrollListener(scrollListener);
        
        Resources r = context.getResources();
        int m = scrollMargin;
        float density = r.getDisplayMetrics().density;
        // The step is 15 divided by density, so it shrinks on denser screens: at density 2.0 each
        // auto-scroll request moves 7 pixels.
        scrollStep = (int) (m / density); 
    }
    
    /**
     * Precondition: the row must be on screen, because the position is found among visible
     * children only and child would otherwise be null.
     */
    public void startDrag(long itemId) {
        this.dragOffset = 0;
        
        int position = getPositionForId(itemId);
        View child = getChildAt(position - getFirstVisiblePosition());
        
        this.dragItemId = getAdapter().getItemId(position);
        this.dragDrawable = createDragDrawable(child);
        
        // Only the floating snapshot shows the row during the drag; cancelDrag makes the real row
        // visible again.
        child.setVisibility(View.INVISIBLE);
        
        this.dragging = true;
        this.updateNeighborIds(dragItemId);
        invalidate();
    }
    
    /**
     * Creates a Bitmapdrawable of a view
     * 
     * @param child
     * @return BitmapDrawable
     */
    private BitmapDrawable createDragDrawable(View child) {
        int width = child.getWidth();
        int height = child.getHeight();
        int top = child.getTop();
        int left = child.getLeft();
        Bitmap bitmap = createBorderedBitmap(child);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        
        // Coordinates are the child's place within the list, the same space dispatchDraw uses to
        // paint the snapshot.
        this.itemBounds = new Rect(left, top, left + width, top + height);
        this.dragBounds = new Rect(itemBounds);
        drawable.setBounds(dragBounds);
        
        return drawable;
    }
    
    private Bitmap createBorderedBitmap(View v) {
        Bitmap b = captureView(v);
        Canvas c = new Canvas(b);
        Rect rect = new Rect(0, 0, b.getWidth(), b.getHeight());
        
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // A stroke is centered on the rectangle edge, so only about half of its 15 pixels falls
        // inside the bitmap.
        paint.setStrokeWidth(15);
        paint.setColor(Color.BLACK);
        
        c.drawBitmap(b, 0, 0, null);
        c.drawRect(rect, paint);
        return b;
    }
    
    /*
     * Creates a bitmap of the specified view
     */
    private Bitmap captureView(View view) {
        // Bitmap.createBitmap throws for a zero width or height, so the view must already be laid
        // out.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.draw(c);
        return b;
    }
    
    /*
     * Finds the new neighbors of the item being dragged
     */
    final void updateNeighborIds(long dragItemId) {
        int position = getPositionForId(dragItemId);
        ListAdapter adapter = getAdapter();
        this.prevItemId = adapter.getItemId(position -1);
        this.nextItemId = adapter.getItemId(position +1);
    }
    
    /*
     * Linear search for child view with specified id
     */
    public View findChildForId(long id) {
        int first = getFirstVisiblePosition();
        ListAdapter adapter = getAdapter();
        View dragged = null;
        
        // Only visible children are checked, matched by first visible position plus child index.
        // The method returns null when the id is scrolled off screen or is not found.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = first + i;
            
            if (adapter.getItemId(position) == id) {
                dragged = child;
                break;
            }
        }
        return dragged;
    }
    
    /*
     * Finds the adapter position of a view item
     */
    public int getPositionForId(long id) {
        View v = findChildForId(id);
        // Gives AdapterView.INVALID_POSITION (-1) whenever the row is not currently visible.
        return v == null ? invalidPosition : getPositionForView(v);
    }
    
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The snapshot is painted after the children so it floats above every row.
        super.dispatchDraw(canvas);
        if (dragDrawable != null)
            dragDrawable.draw(canvas); 
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept = false;
        
        // if dragging, claim the current touch event and all subsequent ones
        if (dragging && activePointerId == MotionEvent.INVALID_POINTER_ID) {            
            // The first event seen after a drag starts records the pointer and where it was, so
            // movement is measured from that spot. Returning true while dragging sends the rest of
            // the gesture to onTouchEvent instead of the children.
            this.activePointerId = event.getPointerId(0);
            this.downX = (int) event.getX();
            this.downY = (int) event.getY();
        }
        
        Log.d("Hijack touch", "" + dragging);
        intercept = this.dragging || super.onInterceptTouchEvent(event);
        return intercept;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consume = false;
        
        // Masking strips the pointer index bits that multi-touch events carry, so
        // ACTION_POINTER_UP and the others match their cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.downX = (int) event.getX();
                this.downY = (int) event.getY();
                this.activePointerId = event.getPointerId(0);
                break;
                
            case MotionEvent.ACTION_UP:
                dropItem();
                break;
                
            case MotionEvent.ACTION_MOVE:
                // need to check for multi-touch finger focus
                if (activePointerId != MotionEvent.INVALID_POINTER_ID) {
                    // The pointer is looked up by id because its index can change as other fingers
                    // go down or up.
                    this.currentY = (int) event.getY(event.findPointerIndex(activePointerId));
                    int dy = this.currentY - downY;
                    
                    if (dragging) {
                        // The snapshot keeps its original left edge. For itemBounds.top 300, downY
                        // 320 and currentY 250, dy is -70 and the new top is 230 (plus
                        // dragOffset).
                        dragBounds.offsetTo(itemBounds.left, itemBounds.top + dy + dragOffset);
                        dragDrawable.setBounds(dragBounds);
                        invalidate();
                        highlightTarget();
                        
                        this.autoScrolling = false;
                        updateScrollState();
                        // Returning here skips super.onTouchEvent, so ListView's own scrolling
                        // does not act on drag moves; only autoScroll moves the list.
                        return consume;
                    }
                }
                break;
                
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
                
            case MotionEvent.ACTION_POINTER_UP: {
                // The index of the lifted pointer is packed in the action bits: mask them, then
                // shift them down.
                int index = event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK;
                index >>= MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int pointerId = event.getPointerId(index);
                // Only lifting the tracked finger ends the drag; any other finger going up is
                // ignored.
                if (pointerId == activePointerId) {
                    // Drop item
                    dropItem();
                }
                break;
            }
            
            default: break;
        }
        
        // Every other path, including down and up, still goes through ListView's normal handling.
        consume = super.onTouchEvent(event);
        return consume;
    }
                

    /**
     * Colors the view under the center of the dragged item red.
     */
    final void highlightTarget() {
        int y = (currentY - downY) + itemBounds.top + dragOffset;
        // The hit point is the snapshot's center.
        int x = dragBounds.centerX();
        y = dragBounds.centerY();
        
        int position = pointToPosition(x, y);
        System.out.println(position);
        long itemId = getItemIdAtPosition(position);
        
        View target = findChildForId(itemId);
        // At most one row is highlighted at a time: the old one is restored before a new one is
        // marked, and nothing changes while the center stays over the same row.
        if (target != highlighted) {
            clearHighlight();
            if (target != null) {
                highlighted = target;
                // The original background is kept so clearHighlight can put it back.
                highlightedBackground = target.getBackground();
                target.setBackgroundDrawable(new ColorDrawable(Color.RED));
            }
        }
    }

    private void clearHighlight() {
        if (highlighted != null) {
            highlighted.setBackgroundDrawable(highlightedBackground);
            highlighted = null;
            highlightedBackground = null;
        }
    }
    
    /**
     * Drops the held item and restores the last states. The drop is deferred while holdCount is non-zero; if nothing
     * is being dragged, the drag is cancelled instead.
     */
    final void dropItem() {
        // The condition equals dragging || deferredDrop. State is reset first, so later touches
        // are no longer claimed. Then the method either defers the drop while holdCount is
        // non-zero, drops the snapshot and ids when the row is off screen, or animates the
        // snapshot onto the row.
        View dragged = findChildForId(dragItemId);
        
        // Drop item
        if (!(!dragging && !deferredDrop)) {
            this.dragging = false;
            this.deferredDrop = false;
            this.autoScrolling = false;
            this.activePointerId = MotionEvent.INVALID_POINTER_ID;
            clearHighlight();
            
            
            if (holdCount != 0) {
                this.deferredDrop = true;
                
            } else if (dragged == null) {
                this.prevItemId = invalidId;
                this.dragItemId = invalidId;
                this.nextItemId = invalidId;
                this.dragDrawable = null;
                invalidate();
            } else {
                // Animate drop
                dragBounds.offsetTo(itemBounds.left, dragged.getTop());
                // With a single end value, ObjectAnimator reads the start from the drawable's
                // current bounds and moves them to dragBounds through setBounds.
                ObjectAnimator anim = ObjectAnimator.ofObject(dragDrawable, "bounds", 
                        rectEvaluator, dragBounds);
                anim.addUpdateListener(new BoundsUpdateListener(this));
                anim.addListener(new DropAnimationListener(this, dragged));
                anim.start();
            }
        } else {
            cancelDrag();
        }
    }
    
    /**
     * Cancels the drag and restores the last states.
     */
    private void cancelDrag() {
        // The ids, the snapshot and the row's visibility are reset only while dragging; the flags
        // and the highlight are reset on every call.
        View dragged = findChildForId(dragItemId);
        
        if (dragging) {
            this.prevItemId = invalidId;
            this.dragItemId = invalidId;
            this.nextItemId = invalidId;
            
            if (dragged != null) {
                dragged.setVisibility(View.VISIBLE);
            }
            
            this.dragDrawable = null;
            invalidate();
        }
        this.dragging = false;
        this.autoScrolling = false;
        this.activePointerId = MotionEvent.INVALID_POINTER_ID;
        clearHighlight();
    }

    /**
     * Determines if the drag reached the top or bottom edge and scrolls the viewport if necessary.
     */
    final void updateScrollState() {
        this.autoScrolling = autoScroll(dragBounds);
    }

    /**
     * Determines if the Rect is at the top or bottom of the viewport and scrolls as necessary.
     * 
     * @param bounds
     * @return True if the viewport is scrolling
     */
    public boolean autoScroll(Rect bounds) {
        // A scroll offset above 0 means content lies above the viewport; offset plus extent below
        // the range means content lies below. The method scrolls one step, with no animation time,
        // toward the edge the bounds touch, and returns true only when it requested a scroll.
        int scrollOffset = computeVerticalScrollOffset();
        int height = getHeight();
        int scrollExtent = computeVerticalScrollExtent();
        int scrollRange = computeVerticalScrollRange();
        int top = bounds.top;
        int bottom = top + bounds.height();

        if (top <= 0 && scrollOffset > 0) {
            smoothScrollBy(-scrollStep, 0);
        }
        else if (bottom >= height && (scrollOffset + scrollExtent) < scrollRange) {
            smoothScrollBy(scrollStep, 0);
        }
        else return false;
        
        return true;
    }
    
    /**
     * A RectEvaluator built without a reusable Rect returns a new Rect for each frame, so one
     * static instance serves every drop animation.
     */
    private static final TypeEvaluator<Rect> rectEvaluator = new RectEvaluator();
}

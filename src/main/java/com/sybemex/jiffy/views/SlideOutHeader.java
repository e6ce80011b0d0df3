/*
 * A two-child frame: child 1, the body, fills the top currentTop pixels, and child 0, the header,
 * sits at slidePosition. A ViewDragHelper drags or animates the header between a collapsed
 * position, where only its drag handle shows below the body, and an expanded position that starts
 * at the body's bottom. setCurrentMaxHeight sets currentTop within the inset-raised minimum and
 * the maximum header size. Each change sends a 0 to 1 scale percent to every Scalable descendant,
 * reports the slide offset to the SliderListener and forces a new measure. The first measure, and
 * the one after each height change, resets the header to collapsed and fires onReady.
 */
package com.sybemex.jiffy.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.sybemex.jiffy.ApiCompat;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.StyleableIds;
import com.sybemex.jiffy.helpers.ViewTreeHelper;

public class SlideOutHeader extends FrameLayout {
	/**
	 * Top of the header in this frame; onLayout places the header here, and each full re-measure
	 * resets it to the collapsed position.
	 */
	int slidePosition;
	private HeaderDragCallback callback;
	SliderListener sliderListener;
	View headerView;

	private ViewDragHelper dragHelper;
	/**
	 * Pixel defaults, used when the attributes do not override them.
	 */
	private int minHeaderSize = 200;
	private int headerHeight;

	private boolean attached = true;

	/**
	 * Whether the current gesture was intercepted for dragging; onTouchEvent forwards events only
	 * while it is true.
	 */
	private boolean dragging;

	private int currentMaxHeight = 400;
	private int maxHeaderSize = 400;

	/**
	 * Both the body height and the expanded header top.
	 */
	private int currentTop;

	private View bodyView;

	private boolean locked = false;

	private View dragHandleView;
	private com.sybemex.supportlibrary.animation.ScalePercentAnimator<Integer> headerAnimator;

	private static final String logTag = SlideOutHeader.class.getSimpleName();
	private int topInset;

	public SlideOutHeader(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs, defStyleAttr);
	}

	public SlideOutHeader(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void init(Context context, AttributeSet attrs, int defStyleAttr) {
		callback = new HeaderDragCallback(this);

		dragHelper = ViewDragHelper.create(this, callback);
		// The callback needs the helper, and the helper is created from the callback, so the
		// helper is handed over after create.
		callback.setDragHelper(dragHelper);

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.SlideOutHeader, defStyleAttr, 0);

			minHeaderSize = a.getDimensionPixelSize(0, minHeaderSize);
			maxHeaderSize = a.getDimensionPixelSize(1, maxHeaderSize);
			currentMaxHeight = maxHeaderSize;

			a.recycle();
		}
	}

	@Override
	public void invalidate() {
		super.invalidate();
		Log.d(logTag, "invalidated");
	}

	public void setSliderListener(SliderListener sliderListener) {
		this.sliderListener = sliderListener;
	}

	private int getMaximumHeaderSize() {
		// Unlike getMinimumHeaderSize, this adds no inset.
		return maxHeaderSize;
	}

	@Override
	protected boolean fitSystemWindows(Rect insets) {
		if (!ApiCompat.isLollipop()) {
			topInset = insets.top;
			// Pre-Lollipop inset path. Both inset paths reset currentMaxHeight without touching
			// currentTop, which onAttachedToWindow copies from it.
			currentMaxHeight = getMaximumHeaderSize();
		}
		return super.fitSystemWindows(insets);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public WindowInsets onApplyWindowInsets(WindowInsets insets) {
		topInset = insets.getSystemWindowInsetTop();
		currentMaxHeight = getMaximumHeaderSize();

		return super.onApplyWindowInsets(insets);
	}

	private int getMinimumHeaderSize() {
		return minHeaderSize + topInset;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		boolean wasHandled = false;

		if (dragging) {
			dragHelper.processTouchEvent(ev);
			wasHandled = true;
		}

		return wasHandled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Recomputed on each intercepted event; once this returns true, later events of that
		// gesture go straight to onTouchEvent with the flag still set.
		dragging = false;
		if (locked) {
			return dragging;
		}

		dragging |= dragHelper.shouldInterceptTouchEvent(ev);

		return dragging;
	}

	@Override
	public void computeScroll() {

		if (dragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		findViews();
	}

	private void findViews() {
		// Child order is fixed: 0 is the header and 1 the body, and the header must contain a
		// dragHandle view.
		bodyView = getChildAt(1);
		headerView = getChildAt(0);
		dragHandleView = headerView.findViewById(R.id.dragHandle);
		dragHandleView.setOnClickListener(new DragHandleClickListener(this));
	}

	public boolean isExpanded() {
		Log.d(logTag, "expanded " + (slidePosition != getMinSlideOutPosition()));
		return slidePosition != getMinSlideOutPosition();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;

		// Resets the body height to the stored maximum on every attach, bypassing setCurrTop, so
		// no scale or listener update is sent.
		currentTop = currentMaxHeight;
	}

	final int getDragHandleHeight() {
		return dragHandleView.getMeasuredHeight();
	}

	private boolean needsMeasure = true;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Views are found again on the first measure and on any measure after setCurrentMaxHeight
		// has changed the height.
		if (needsMeasure) {

			findViews();
		}
		// The frame takes the full size the parent offers.
		int parentW = MeasureSpec.getSize(widthMeasureSpec);
		int parentH = MeasureSpec.getSize(heightMeasureSpec);

		int measuredWidth = resolveSizeAndState(parentW, widthMeasureSpec, 0);
		int measuredHeight = resolveSizeAndState(parentH, heightMeasureSpec, 0);

		setMeasuredDimension(measuredWidth, measuredHeight);
		bodyView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(currentTop, MeasureSpec.EXACTLY));

		// Example: a frame 1000 pixels tall with min 200 and inset 24 lets the header be at most
		// 776 tall.
		headerView.measure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getMinimumHeaderSize(), MeasureSpec.AT_MOST));

		int bodyHeight = bodyView.getMeasuredHeight();
		int headerHeight = headerView.getMeasuredHeight();
		if (getMeasuredHeight() - (bodyHeight + headerHeight) > 0) {
		}
		this.headerHeight = headerView.getMeasuredHeight();
		if (needsMeasure) {
			// Starts collapsed; onReady comes only after the sizes are known, so listeners can
			// read them.
			slidePosition = getMinSlideOutPosition();
			needsMeasure = false;
			if (sliderListener != null) {
				sliderListener.onReady();
			}
		}

		Log.d("remeasure", "CurrentTop " + currentTop);
		Log.d(logTag, "Height " + MeasureSpec.getSize(heightMeasureSpec));
	}

	// Header top when expanded
	final int getMaxSlideOutPosition() {
		return currentTop;
	}

	// Header top when collapsed: only the drag handle shows below the body
	final int getMinSlideOutPosition() {
		// Example: currentTop 400, header 300 and handle 48 give 148, so the header spans 148 to
		// 448 and only 400 to 448 shows; the body, drawn later as child 1, covers the rest.
		return currentTop - (headerView.getMeasuredHeight() - getDragHandleHeight());
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int contentOffset = 0;

		bodyView.layout(contentOffset, contentOffset, contentOffset + bodyView.getMeasuredWidth(), contentOffset
				+ bodyView.getMeasuredHeight());

		contentOffset = slidePosition;
		// Only slidePosition sets the header's top; the body stays pinned at 0.
		headerView.layout(0, contentOffset, headerView.getMeasuredWidth(), contentOffset + headerView.getMeasuredHeight());
	}

	public int getMinHeaderSize() {
		return minHeaderSize;
	}

	public void setMinHeaderSize(int minHeaderSize) {
		this.minHeaderSize = minHeaderSize;
		requestLayout();
	}

	public int getMaxHeaderSize() {
		return maxHeaderSize;
	}

	public void setMaxHeaderSize(int maxHeaderSize) {
		this.maxHeaderSize = maxHeaderSize;
		requestLayout();
	}

	public int getOccupiedHeight() {
		return getMaxHeaderSize() + getDragHandleHeight();
	}

	public int getCurrentOccupiedHeight() {
		return currentTop + getDragHandleHeight();
	}

	public int getCurrentMaxHeight() {
		return currentMaxHeight;
	}

	public void setCurrentMaxHeight(int currentMaxHeight) {
		// The handle height is taken off before clamping: with handle 48, min 200, inset 24 and
		// max 400, an input of 348 becomes 300, 100 becomes 224 and 500 becomes 400.
		this.currentMaxHeight = clampHeight(currentMaxHeight - getDragHandleHeight(), getMinimumHeaderSize(),
				getMaxHeaderSize());

		if (currentTop != this.currentMaxHeight) {
			// Flags a full re-measure, which re-collapses the header and fires onReady again.
			needsMeasure = true;
			setCurrTop(this.currentMaxHeight);
		}
	}

	private int clampHeight(int height, int min, int max) {
		if (height > max) {
			height = max;
		} else if (height < min) {
			height = min;
		}
		return height;
	}

	private float clampFloat(float height, float min, float max) {
		if (height > max) {
			height = max;
		} else if (height < min) {
			height = min;
		}
		return height;
	}

	public int getCurrTop() {
		return currentTop;
	}

	private void setCurrTop(int currTop) {
		currentTop = currTop;

		// With bounds 224 and 400, a top of 312 gives 88 / 176 = 0.5.
		float percent = (float) (currentTop - getMinimumHeaderSize())
				/ (float) (getMaxHeaderSize() - getMinimumHeaderSize());

		for (View view : ViewTreeHelper.getAllViews(this)) {
			if (view instanceof com.sybemex.supportlibrary.animation.Scalable) {
				((com.sybemex.supportlibrary.animation.Scalable) view).setScalePercent(percent);
			}
		}

		if (sliderListener != null) {
			// The reported offset comes from the drag callback, not from currentTop.
			sliderListener.onSlide(callback.getSlideOffset());
		}

		if (headerAnimator != null) {
			headerAnimator.update();
		}
		requestLayout();

	}

	public void collapse() {
		// invalidate makes computeScroll run, and computeScroll keeps calling continueSettling
		// until the slide finishes; expand below works the same way.
		dragHelper.smoothSlideViewTo(headerView, 0, getMinSlideOutPosition());
		invalidate();

	}

	public void expand() {
		dragHelper.smoothSlideViewTo(headerView, 0, getMaxSlideOutPosition());
		invalidate();

	}

}

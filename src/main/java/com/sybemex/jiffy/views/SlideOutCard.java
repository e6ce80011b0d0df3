/*
 * A card frame whose single content child slides vertically inside a frame measured to twice the
 * content height minus its drag handle. The content's top comes from currentTopPosition, which
 * changes through dragging via ViewDragHelper with a SlideOutPositionHelper callback, through the
 * expand and collapse animators, or through a tap on the handle; a small state field keeps those
 * animators from restarting. Separately, the frame's own top margin is the sum of offsetAdjustment
 * and topOffset. animateOpen and animateClose move topOffset to minus the handle height or to
 * zero, lock or unlock drags, and report offsets to a SlideOutCallback.
 */
package com.sybemex.jiffy.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sybemex.jiffy.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class SlideOutCard extends FrameLayout implements View.OnClickListener {

	SlideOutCallback slideOutCallback;
	/**
	 * IDLE, OPENING or CLOSING; only the animated expand and collapse leave IDLE, and
	 * setCurrentTopPosition returns to IDLE when the animated target is reached.
	 */
	private SlideState state = SlideState.IDLE;
	private float offsetAdjustment = 0f;
	/**
	 * Float.MIN_VALUE is the smallest positive float, so the first setTopOffset(0) still counts as
	 * a change and notifies the callback, and isOffsetOpen starts out false.
	 */
	private float topOffset = Float.MIN_VALUE;
	/**
	 * Last measured drag-handle height, cached so that a change can be spotted during measure.
	 */
	private int handleHeight = 0;

	ViewDragHelper dragHelper;
	View contentView;
	View dragHandle;
	/**
	 * Top of the content view in this frame's coordinates: 0 is collapsed, and the position
	 * helper's slider height is expanded.
	 */
	int currentTopPosition = 0;

	private SlideOutPositionHelper positionHelper;
	/**
	 * Set by animateOpen and cleared by animateClose; while it is set, drags are not intercepted.
	 */
	private AtomicBoolean interactionLocked = new AtomicBoolean(false);
	/**
	 * True between animateOpen and animateClose; it keeps the margin pinned to minus the handle
	 * height when the handle is remeasured.
	 */
	private boolean slidOutLocked;

	public SlideOutCard(Context context) {
		super(context);
		initDragHelper(null, 0);
	}

	public SlideOutCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDragHelper(attrs, 0);
	}

	public SlideOutCard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDragHelper(attrs, defStyle);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public SlideOutCard(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		initDragHelper(attrs, defStyle);
	}

	public SlideOutCallback getSlideOutCallbackListener() {
		return slideOutCallback;
	}

	public void setSlideOutCallbackListener(SlideOutCallback callbackListener) {
		slideOutCallback = callbackListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Measure ourselves to be twice the content height minus the drag handle
		final int measuredHeight = contentView.getMeasuredHeight() * 2 - dragHandle.getMeasuredHeight();
		setMeasuredDimension(getMeasuredWidth(), measuredHeight);

		if (handleHeight != dragHandle.getMeasuredHeight()) {
			handleHeight = dragHandle.getMeasuredHeight();
			// While opened through animateOpen, a new handle height moves the margin with it, so
			// exactly the handle stays hidden.
			if (slidOutLocked) {
				setTopOffset(-handleHeight);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Lay out the content at the current top position
		int topPosition = currentTopPosition;
		// Overrides the placement FrameLayout gave the content in super.onLayout, so the drag
		// position survives every layout pass.
		contentView.layout(0, topPosition, contentView.getMeasuredWidth(), topPosition + contentView.getMeasuredHeight());
	}

	private void initDragHelper(AttributeSet attrs, int defStyle) {
		positionHelper = new SlideOutPositionHelper(this);
		// The position helper serves both as the drag callback and as the tracker that
		// setCurrentTopPosition updates.
		dragHelper = ViewDragHelper.create(this, positionHelper);

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean interceptTap = dragHelper.shouldInterceptTouchEvent(ev);

		// Drags are intercepted only when the drag helper wants the gesture and animateOpen has
		// not locked interaction.
		if (interceptTap && !interactionLocked.get()) {

			// Keep the parent from intercepting the drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		}

		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		boolean wasHandled = false;

		// Touches are forwarded while a drag is active or while they are over the content view.
		// Touches elsewhere return false.
		if (dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING
				|| dragHelper.isViewUnder(contentView, (int) event.getX(), (int) event.getY())) {
			dragHelper.processTouchEvent(event);
			wasHandled = true;
		}

		return wasHandled;
	}

	public int getCurrentTopPosition() {
		return currentTopPosition;
	}

	public void setCurrentTopPosition(int topPosition) {

		// Called directly and by the ObjectAnimators from expand and collapse, which set the
		// "currentTopPosition" property through this setter; the helper is told the new top first.
		positionHelper.updatePosition(topPosition);
		this.currentTopPosition = topPosition;
		// An animated close ends only when the animator's exact final value 0 arrives, and only
		// then is onClosed fired; a non-animated collapse leaves state alone and fires nothing.
		if (state == SlideState.CLOSING && topPosition == 0) {
			state = SlideState.IDLE;
			if (slideOutCallback != null) {
				slideOutCallback.onClosed();
			}
		} else if (state == SlideState.OPENING && topPosition == positionHelper.getSliderHeight()) {
			state = SlideState.IDLE;
		}
		requestLayoutSafely();
	}

	private void requestLayoutSafely() {
		// isInLayout exists only from API 18; on those versions a request made while a layout pass
		// is running is skipped.
		if (android.os.Build.VERSION.SDK_INT >= 18) {
			if (!isInLayout()) {
				requestLayout();
			}
		} else {
			requestLayout();
		}
	}

	@Override
	public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		// Child 0 is always treated as the content and must contain a view with id dragHandle;
		// each added child re-runs this lookup.
		contentView = getChildAt(0);
		dragHandle = contentView.findViewById(R.id.dragHandle);
		// Tapping the handle toggles between expanded and collapsed through onClick.
		dragHandle.setOnClickListener(this);
	}

	public float getOffsetAdjustment() {
		return offsetAdjustment;
	}

	public void setOffsetAdjustment(float offsetAdjustment) {
		this.offsetAdjustment = offsetAdjustment;
		applyTopMargin();
	}

	public float getTopOffset() {
		return topOffset;
	}

	public void setTopOffset(float topOffset) {
		if (this.topOffset != topOffset) {
			this.topOffset = topOffset;
			if (slideOutCallback != null) {
				// The callback gets the handle height plus the offset: with a 60 pixel handle, an
				// offset of 0 reports 60 and an offset of -60 reports 0.
				slideOutCallback.onOffsetChanged(dragHandle.getMeasuredHeight() + topOffset);
			}

			applyTopMargin();
		}
	}

	private void applyTopMargin() {
		// The parent must supply MarginLayoutParams, or the cast fails.
		ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
		// The float sum is truncated toward zero: 12.7 plus -60 gives a margin of -47.
		layoutParams.topMargin = (int) (offsetAdjustment + topOffset);

		setLayoutParams(layoutParams);
	}

	@Override
	public void computeScroll() {
		super.computeScroll();

		// Keeps frames coming until a slide started by smoothSlideViewTo settles.
		if (dragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	public void animateClose(boolean animate, long delay) {
		interactionLocked.set(false);
		slidOutLocked = false;
		if (animate) {
			// The animator drives setTopOffset through the "topOffset" property, starting from the
			// current value once the delay has passed.
			ObjectAnimator animator = ObjectAnimator.ofFloat(this, "topOffset", 0);
			animator.setStartDelay(delay);
			animator.start();
		} else {
			setTopOffset(0);
		}
	}

	public void animateOpen(boolean animate, long delay) {
		interactionLocked.set(true);
		slidOutLocked = true;

		if (animate) {
			// The content is also sent back to top 0 while the margin hides the handle.
			dragHelper.smoothSlideViewTo(contentView, 0, 0);
			ObjectAnimator animator = ObjectAnimator.ofFloat(this, "topOffset", -handleHeight);
			animator.setStartDelay(delay);
			animator.start();
		} else {
			setTopOffset(-handleHeight);
		}
	}

	public boolean isOffsetOpen() {
		return topOffset < 0;
	}

	public void expand(boolean animate) {
		if (animate) {
			// A second animated expand during OPENING is ignored.
			if (state == SlideState.IDLE || state == SlideState.CLOSING) {
				state = SlideState.OPENING;
				ValueAnimator va = ObjectAnimator.ofInt(this, "currentTopPosition", positionHelper.getSliderHeight());
				va.start();
			}
		} else {
			// Jumps straight to the expanded top without touching state.
			setCurrentTopPosition(positionHelper.getSliderHeight());
		}
	}

	public void collapse(boolean animate) {
		if (animate) {
			// Requiring a nonzero top means an already closed card starts no animation and reports
			// no new onClosed.
			if ((state == SlideState.IDLE || state == SlideState.OPENING) && currentTopPosition != 0) {
				state = SlideState.CLOSING;
				ValueAnimator va = ObjectAnimator.ofInt(this, "currentTopPosition", 0);
				va.start();
			}
		} else {
			setCurrentTopPosition(0);
		}
	}

	public boolean isCardOpen() {
		return getCurrentTopPosition() > 0;
	}

	public int getSliderHeight() {
		return positionHelper.getSliderHeight();
	}

	@Override
	public void onClick(View v) {
		// Any top above 0, including mid-drag positions, counts as open, so a tap then collapses
		// the card.
		if (isCardOpen()) {
			collapse(true);
		} else {
			expand(true);
		}

	}

	public int getHandleHeight() {
		// Reads the live measured height, unlike the cached handleHeight field.
		return dragHandle.getMeasuredHeight();
	}

}

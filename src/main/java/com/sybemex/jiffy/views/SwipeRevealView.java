/*
 * A swipeable row with three children: a start background at index 0, an end background at index
 * 1, and a foreground at index 2 that a ViewDragHelper with a SwipeDragCallback moves sideways. On
 * each measure revealState decides which background is visible, and revealOffset is re-applied
 * after every layout so the foreground keeps its swiped position. A one-time discovery hint is
 * inflated on attach when checkDiscoverNeeded found it not yet seen; the first intercepted swipe
 * hides it and marks it seen.
 */
package com.sybemex.jiffy.views;

import android.annotation.TargetApi;
import android.content.Context;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.prefs.AppSettings;

public class SwipeRevealView extends FrameLayout {

	ViewDragHelper dragHelper;

	View startView;
	View endView;
	View foregroundView;

	OnSwipeRevealListener swipeListener;
	/**
	 * Set by checkDiscoverNeeded, so that call must come before the view is attached to take
	 * effect.
	 */
	private boolean discoverPending;

	/**
	 * Horizontal shift of the foreground in pixels, added after FrameLayout has placed it at its
	 * normal spot.
	 */
	int revealOffset;
	boolean swiped;

	private View discoverView;

	RevealSide revealState = RevealSide.NONE;

	@TargetApi(21)
	public SwipeRevealView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context, attrs);
	}

	final void updateVisibility() {

		// Requires onAttachedToWindow to have set the children first; NONE hides both backgrounds.
		switch (revealState) {
		case NONE:
			startView.setVisibility(GONE);
			endView.setVisibility(GONE);
			break;
		case START:
			startView.setVisibility(VISIBLE);
			endView.setVisibility(GONE);
			break;
		case END:

			startView.setVisibility(GONE);
			endView.setVisibility(VISIBLE);
			break;
		}
	}

	public SwipeRevealView(Context context) {
		this(context, null);
	}

	public SwipeRevealView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwipeRevealView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		dragHelper = ViewDragHelper.create(this, 1f, new SwipeDragCallback(this));
		setLayerType(View.LAYER_TYPE_HARDWARE, null);
	}

	public void setOnSwipeReveal(OnSwipeRevealListener swipeListener) {
		this.swipeListener = swipeListener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean shouldIntercept = dragHelper.shouldInterceptTouchEvent(ev);

		// When the drag helper takes the gesture, the hint is dropped and the discovered setting
		// is recorded, once.
		if (shouldIntercept) {
			if (discoverView != null) {
				discoverView.setVisibility(GONE);
				discoverView = null;
				AppSettings.setSwipeDiscovered(true);
			}
			// Keep the parent from intercepting the swipe.
			getParent().requestDisallowInterceptTouchEvent(true);

		}

		return shouldIntercept;
	}

	public void close() {
		if (foregroundView != null) {
			dragHelper.smoothSlideViewTo(foregroundView, 0, 0);
			invalidate();
		}
	}

	public void reveal() {
		// Acts only when the foreground is more than half faded. It is moved a full width to the
		// left, for example 1080 pixels, and then slides back to 0 while its alpha is restored to
		// 1.
		if (foregroundView != null && foregroundView.getAlpha() < 0.5f) {
			foregroundView.offsetLeftAndRight(-foregroundView.getMeasuredWidth());
			dragHelper.smoothSlideViewTo(foregroundView, 0, 0);
			foregroundView.setAlpha(1f);
			invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		updateVisibility();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// offsetLeftAndRight adds to the current position, so this relies on super.onLayout having
		// just reset the foreground.
		foregroundView.offsetLeftAndRight(revealOffset);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		dragHelper.processTouchEvent(event);
		// Always returns true, so the rest of the gesture keeps arriving here after the drag
		// helper has taken it.
		return true;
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

	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The children are fetched again on each attach rather than once after inflation.
		startView = getChildAt(0);
		endView = getChildAt(1);
		foregroundView = getChildAt(2);

		if (discoverPending) {
			discoverPending = false;
			// The stub is inflated only if it is still present; after that the hint is found by
			// its own id.
			ViewStub discoverStub = (ViewStub) findViewById(R.id.swipeDiscoverStub);
			if (discoverStub != null) {
				discoverStub.inflate();
			}
			discoverView = findViewById(R.id.swipeDiscover);
		} else {
			// Already discovered: any hint that exists is hidden.
			View discover = findViewById(R.id.swipeDiscover);
			if (discover != null) {
				discover.setVisibility(View.GONE);
			}

		}
	}

	private void setIconResource(ImageView imageView, int iconRes) {
		if (imageView != null) imageView.setImageResource(iconRes);
	}

	public void checkDiscoverNeeded() {
		discoverPending = !AppSettings.isSwipeDiscovered();
	}

}

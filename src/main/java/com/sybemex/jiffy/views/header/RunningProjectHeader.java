/*
 * Collapsing app-bar header that shows the current time owner and its running entry, and
 * cross-fades between states. updateHeader builds a HeaderState from the owner and entry and stops
 * if it equals the last one. Otherwise it rebinds the existing ScalingHeaderLayout, or inflates a
 * new one over it and reveals it with a circular or alpha animation. The scroll fields (percent,
 * scrollRange, verticalOffset, insetTop) are shared with the helper listeners and are copied into
 * each new layout. Taps are recorded in onTouchEvent so clicks can report where they happened.
 */
package com.sybemex.jiffy.views.header;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import com.google.android.material.appbar.AppBarLayout;
import android.support.v4.view.ca;
import android.support.v4.view.eu;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.TimeEntry;
import com.sybemex.jiffy.data.TimeOwner;
import com.sybemex.jiffy.formatter.JiffyDurationPresenter;
import com.sybemex.jiffy.helpers.HeaderState;
import com.sybemex.jiffy.helpers.TimeOwnerConfig;

import nu.tortevio.jiffywearmediator.ColorUtils;

public class RunningProjectHeader extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {
	private static final String TAG = RunningProjectHeader.class.getSimpleName();
	public eu offsetListener;
	private TimeOwner timeOwner;
	public TimeEntry timeEntry;
	public ScalingHeaderLayout headerLayout;
	private HeaderClickListener headerClickListener;
	private HeaderOffsetChangedListener offsetChangedListener;
	private Animator revealAnimator;
	/**
	 * Starts at Integer.MIN_VALUE until a real offset is stored. It is read by the reveal radius
	 * calculation in updateHeader.
	 */
	int verticalOffset = Integer.MIN_VALUE;
	float percent;
	int scrollRange;
	int extraOffset;
	int insetTop;
	/**
	 * Last touch-down position, kept because onClick receives no coordinates.
	 */
	private Point touchPoint = new Point();
	/**
	 * The initial state wraps null owner and entry, so the first updateHeader compares against an
	 * empty state.
	 */
	private HeaderState headerState = new HeaderState(null, null);

	public RunningProjectHeader(Context context) {
		super(context);
		init();
	}

	public RunningProjectHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RunningProjectHeader(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public RunningProjectHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		setOnClickListener(this);
		setOnLongClickListener(this);
		ca.a(this, new HeaderInsetsListener(this));
	}

	public HeaderClickListener getHeaderClickListener() {
		return headerClickListener;
	}

	public void setHeaderClickListener(HeaderClickListener headerClickListener) {
		this.headerClickListener = headerClickListener;
		// headerLayout is assigned in onFinishInflate, so this setter must only be called after
		// inflation.
		headerLayout.setOnScalingHeaderClick(headerClickListener);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		ViewParent parent = getParent();
		if (parent instanceof AppBarLayout) {
			// The listener is created once and reused, so onDetachedFromWindow passes the same
			// instance back to the parent.
			if (offsetChangedListener == null) {
				offsetChangedListener = new HeaderOffsetChangedListener(this, (byte) 0);
			}
			((AppBarLayout) parent).a(offsetChangedListener);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		ViewParent parent = getParent();
		if (offsetChangedListener != null && parent instanceof AppBarLayout) {
			((AppBarLayout) parent).b(offsetChangedListener);
		}
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Stores every touch coordinate so the following onClick can hand it to the listener.
		touchPoint.set((int) event.getX(), (int) event.getY());
		return super.onTouchEvent(event);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		headerLayout = (ScalingHeaderLayout) findViewById(R.id.top);
	}

	/**
	 * Example: with no entry, the duration is hidden and the background stays light grey
	 * (#ffeeeeee). With a running entry, the background takes the owner's colour. In both cases
	 * the text and icon colour comes from ColorUtils' contrast of that background.
	 */
	private void bindHeader(ScalingHeaderLayout headerLayout, TimeOwner timeOwner, TimeEntry timeEntry) {
		TimeOwnerConfig timeOwnerConfig = new TimeOwnerConfig(timeOwner);

		headerLayout.setTitleText(timeOwnerConfig.getTitle());
		headerLayout.setSubTitleText(timeOwnerConfig.getSubTitle());

		if (timeEntry != null) {
			headerLayout.setCurrentDuration(new JiffyDurationPresenter(timeEntry.getDuration()));
		} else {
			headerLayout.setCurrentDuration(null);
		}

		// A stopped entry gets the same grey background as no entry. Only a running one uses the
		// owner colour.
		int contrastColor = Color.parseColor("#ffeeeeee");
		if (timeEntry != null && timeEntry.isRunning()) {
			contrastColor = timeOwnerConfig.getColor();
		}
		headerLayout.setBackgroundColor(contrastColor);
		headerLayout.setContrastColor(ColorUtils.getContrastColor(contrastColor));
	}

	@Override
	public void onClick(View v) {
		if (headerClickListener != null) {
			headerClickListener.onHeaderClick(this, touchPoint);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		if (headerClickListener != null) {
			headerClickListener.onHeaderLongClick();
		}
		// Returning true consumes the long press, so onClick does not also fire for it.
		return true;
	}

	/**
	 * point is the reveal origin. (0,0) is treated as no point, and the default origin is the
	 * bottom centre of the header. animate=false rebinds the current layout in place without
	 * animation.
	 */
	public final void updateHeader(final TimeOwner timeOwner, final TimeEntry timeEntry, Point point, boolean animate) {
		HeaderState newHeaderState = new HeaderState(timeOwner, timeEntry);

		boolean shouldUpdateHeader = true;

		new StringBuilder("shouldUpdateHeader: old ").append(headerState.toString());
		new StringBuilder("shouldUpdateHeader: new ").append(newHeaderState.toString());

		// HeaderState equality decides whether anything changes. An equal state leaves the owner,
		// entry and views untouched.
		if (headerState != null && headerState.equals(newHeaderState)) {
			shouldUpdateHeader = false;
		} else {
			headerState = newHeaderState;
		}

		if (!shouldUpdateHeader) {
			return;
		} else {
			this.timeOwner = timeOwner;
			this.timeEntry = timeEntry;
		}

		if (animate) {
			if (point != null && point.x == 0 && point.y == 0) {
				point = null;
			}

			// The new layout is inflated without attaching and then added on top, so the old
			// layout stays visible under the reveal.
			final ScalingHeaderLayout newHeaderLayout = (ScalingHeaderLayout) LayoutInflater.from(getContext())
					.inflate(R.layout.header, this, false);
			newHeaderLayout.setOnScalingHeaderClick(headerClickListener);
			bindHeader(newHeaderLayout, timeOwner, timeEntry);
			addView(newHeaderLayout);

			ca.b(newHeaderLayout, offsetListener);
			// Applies the current collapse state so the new layout matches the scroll position
			// before it becomes visible.
			newHeaderLayout.onOffsetChanged(percent, scrollRange, verticalOffset, insetTop);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				if (point == null) {
					point = new Point(getWidth() / 2, getHeight());
				}
				float finalRadius;

				// Radius reaching the farthest corner from the touch point
				float xDist = Math.max(point.x, getWidth() - point.x);
				// Adding verticalOffset limits the vertical distance to the part of the header
				// still on screen after scrolling.
				float yDist = Math.max(point.y, getHeight() + verticalOffset - point.y);

				finalRadius = (float) Math.sqrt(xDist * xDist + yDist * yDist);

				revealAnimator = ViewAnimationUtils.createCircularReveal(newHeaderLayout, point.x, point.y, 0, finalRadius);
				revealAnimator.setDuration(500);
			} else {
				revealAnimator = ObjectAnimator.ofFloat(newHeaderLayout, "alpha", 0, 1);
				revealAnimator.setDuration(250);
			}

			revealAnimator.addListener(new RevealAnimatorListener(this, newHeaderLayout));
			revealAnimator.start();
		} else {
			// Without animation, the existing headerLayout is rebound and redrawn in place.
			bindHeader(headerLayout, timeOwner, timeEntry);
			invalidate();
		}
	}

	public TimeOwner getTimeOwner() {
		return timeOwner;
	}

	public TimeEntry getTimeEntry() {
		return timeEntry;
	}

}

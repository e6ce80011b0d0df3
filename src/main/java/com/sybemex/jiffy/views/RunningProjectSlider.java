/*
 * A header frame whose height, held in currentMaxTop, shrinks between a minimum and a maximum
 * size. Both bounds are raised by the top system-window inset. Each height change is clamped and
 * turned into a 0 to 1 percent, which is pushed to every Scalable view in the tree and then drives
 * the fade animations built by setUpAnimations, so that method must run before the first
 * setCurrentMaxTop call. Measuring forces the runningProjectHeader child to exactly the current
 * height, and a tap on the edit-time area opens the running time for editing.
 */
package com.sybemex.jiffy.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.sybemex.jiffy.ApiCompat;
import com.sybemex.jiffy.EditTimeActivity;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.StyleableIds;
import com.sybemex.jiffy.data.TimeOwnerRepository;
import com.sybemex.jiffy.helpers.ViewTreeHelper;

public class RunningProjectSlider extends FrameLayout implements View.OnClickListener {

	/**
	 * Base sizes in pixels from the styled attributes; the inset is added by getMinimumHeaderSize
	 * and getMaximumHeaderSize, not stored here.
	 */
	private int minHeaderSize;
	private int maxHeaderSize;
	/**
	 * Current header height in pixels, inset included; it starts at the maximum and is kept within
	 * the inset-adjusted bounds only when set through setCurrentMaxTop.
	 */
	private int currentMaxTop;
	private com.sybemex.supportlibrary.animation.ScalePercentAnimator<Integer> headerAnimator;
	private View editTimeIcon;
	private View secondaryText;
	private int topInset;

	public RunningProjectSlider(Context context) {
		this(context, null);
	}

	public RunningProjectSlider(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RunningProjectSlider(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs, defStyle);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public RunningProjectSlider(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		readAttributes(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		// The edit-time area is a descendant, so the listener can only be attached once inflation
		// has added the children.
		findViewById(R.id.editTimeArea).setOnClickListener(this);
		super.onFinishInflate();
	}

	private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
		if (attrs != null) {
			// Indexes 0 and 1 below are the min and max entries of this styleable array; the
			// current field values (zero on a new view) serve as defaults.
			TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.SlideOutHeader, defStyle, 0);

			minHeaderSize = a.getDimensionPixelSize(0, minHeaderSize);
			maxHeaderSize = a.getDimensionPixelSize(1, maxHeaderSize);
			// Starts expanded at the raw maximum; the inset is added later when insets arrive.
			// When attrs is null all three sizes stay zero.
			currentMaxTop = maxHeaderSize;

			a.recycle();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// super has already measured every child; this re-measures the header to exactly
		// currentMaxTop, so FrameLayout lays it out at that height whatever its own layout params
		// say.
		findViewById(R.id.runningProjectHeader).measure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(currentMaxTop, MeasureSpec.EXACTLY));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.editTimeArea:
			openEditTime();
			break;
		}
	}

	private void openEditTime() {
		// Nothing opens when no time is running; the activity gets that time under "time" and
		// "edit" under "mode".
		if (TimeOwnerRepository.getRunningTime() != null) {
			Intent intent = new Intent(getContext(), EditTimeActivity.class);
			intent.putExtra("time", TimeOwnerRepository.getRunningTime());
			intent.putExtra("mode", "edit");
			getContext().startActivity(intent);
		}
	}

	public void setUpAnimations() {
		headerAnimator = new com.sybemex.supportlibrary.animation.ScalePercentAnimator<Integer>();
		// The animator is bound to this view's currentMaxTop property and runs from the
		// inset-adjusted minimum to the inset-adjusted maximum.
		headerAnimator.setTarget(this, "currentMaxTop", getMinimumHeaderSize(), getMaximumHeaderSize());

		View hoursTodayView = findViewById(R.id.hoursToday);
		View hoursTodayLabelView = findViewById(R.id.hoursTodayLabel);
		editTimeIcon = findViewById(R.id.editTimeIcon);
		secondaryText = findViewById(R.id.secondaryText);

		// Each startAt/endAt pair picks the slice of the animator's progress where that fade runs.
		// The hours views fade in over the upper half, the edit icon fades in over 0.3 to 0.5
		// using a 0 to 255 integer alpha, and the secondary text fades in over 0.5 to 0.8.
		headerAnimator.addAnimation("test", hoursTodayView,
				new com.sybemex.supportlibrary.animation.FloatPropertyAnimation(hoursTodayView, "alpha").from(0f).to(1f).startAt(0.5f)
						.endAt(1f));
		headerAnimator.addAnimation("test", hoursTodayLabelView,
				new com.sybemex.supportlibrary.animation.FloatPropertyAnimation(hoursTodayLabelView, "alpha").from(0f).to(1f).startAt(0.5f)
						.endAt(1f));

		headerAnimator.addAnimation("test", editTimeIcon,
				new com.sybemex.supportlibrary.animation.IntPropertyAnimation(editTimeIcon, "alpha").from(0).to(255).startAt(0.3f)
						.endAt(0.5f));
		headerAnimator.addAnimation("secondaryTextAlpha", secondaryText,
				new com.sybemex.supportlibrary.animation.FloatPropertyAnimation(secondaryText, "alpha").from(0f).to(1f).startAt(0.5f).endAt(0.8f));
		headerAnimator.prepare();
	}

	public int getMinHeaderSize() {
		return minHeaderSize;
	}

	public void setMinHeaderSize(int minHeaderSize) {
		this.minHeaderSize = minHeaderSize;
	}

	public int getMaxHeaderSize() {
		return maxHeaderSize;
	}

	public void setMaxHeaderSize(int maxHeaderSize) {
		this.maxHeaderSize = maxHeaderSize;
	}

	public void setCurrentMaxTop(int currentMaxTop) {
		// Example: min 100, max 300 and inset 24 give bounds of 124 and 324; a request of 400 is
		// stored as 324 and one of 50 as 124.
		if (currentMaxTop < getMinimumHeaderSize()) {
			this.currentMaxTop = getMinimumHeaderSize();
		} else if (currentMaxTop > getMaximumHeaderSize()) {
			this.currentMaxTop = getMaximumHeaderSize();
		} else {
			this.currentMaxTop = currentMaxTop;
		}

		// With those bounds a height of 224 gives (224 - 124) / (324 - 124) = 0.5; after clamping
		// the percent lies between 0 and 1 as long as the maximum exceeds the minimum.
		float percent = (float) (this.currentMaxTop - getMinimumHeaderSize())
				/ (float) (getMaximumHeaderSize() - getMinimumHeaderSize());

		// Every Scalable anywhere below this view, not only direct children, receives the same
		// percent.
		for (View view : ViewTreeHelper.getAllViews(this)) {
			if (view instanceof com.sybemex.supportlibrary.animation.Scalable) {
				((com.sybemex.supportlibrary.animation.Scalable) view).setScalePercent(percent);
			}
		}

		// Requires setUpAnimations to have run, since headerAnimator is null until then.
		headerAnimator.update();
	}

	private int getMinimumHeaderSize() {
		return getMinHeaderSize() + topInset;
	}

	public int getCurrentMaxTop() {
		return currentMaxTop;
	}

	@Override
	protected boolean fitSystemWindows(Rect insets) {
		// Before Lollipop the inset arrives here instead of through onApplyWindowInsets. The
		// height jumps to the new full maximum without going through the setter, so no scale or
		// animator update is sent.
		if (!ApiCompat.isLollipop()) {
			topInset = insets.top;
			currentMaxTop = getMaximumHeaderSize();
		}
		return super.fitSystemWindows(insets);
	}

	public int getMaximumHeaderSize() {
		return getMaxHeaderSize() + topInset;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public WindowInsets onApplyWindowInsets(WindowInsets insets) {
		// Same reset as fitSystemWindows: record the top system-window inset and reopen to the
		// inset-adjusted full height.
		topInset = insets.getSystemWindowInsetTop();
		currentMaxTop = getMaximumHeaderSize();

		return super.onApplyWindowInsets(insets);
	}

}

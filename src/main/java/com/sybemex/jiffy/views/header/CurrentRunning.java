/*
 * A FrameLayout whose final attach and detach callbacks forward through handleAttach and
 * handleDetach to the stock FrameLayout behaviour, so subclasses cannot override window lifecycle
 * handling.
 */
package com.sybemex.jiffy.views.header;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CurrentRunning extends FrameLayout {
	public Animator animator;

	public CurrentRunning(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Runs FrameLayout's own attach logic.
	 */
	public final void handleAttach() {
		super.onAttachedToWindow();
	}

	public final void handleDetach() {
		super.onDetachedFromWindow();
	}

	@Override
	public final void onAttachedToWindow() {
		handleAttach();
	}

	@Override
	public final void onDetachedFromWindow() {
		handleDetach();
	}
}

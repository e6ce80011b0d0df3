/*
 * Shows the summary card as a small title-less window near the bottom of the screen and closes it
 * when the user touches outside it. The window is reconfigured in onAttachedToWindow, once the
 * decor view has layout params, and on versions before O it is given the system-alert window type.
 */
package com.sybemex.jiffy;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class PopupActivity extends Activity {

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		View v = getWindow().getDecorView();
		System.out.println(" is floating " + getWindow().isFloating());
		System.out.println(" is active " + getWindow().isActive());

		// NOT_TOUCH_MODAL passes touches outside the window to whatever is behind it, and
		// WATCH_OUTSIDE_TOUCH still delivers an ACTION_OUTSIDE event here, which onTouchEvent
		// turns into finish().
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) v.getLayoutParams();
		params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		// Because gravity is bottom-centred, y lifts the window 100 pixels above the bottom edge.
		params.y = 100;
		getWindowManager().updateViewLayout(v, params);
		v.requestLayout();

		v.setFocusable(true);
		v.setFocusableInTouchMode(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		}
		setContentView(R.layout.list_item_summary_card);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			finish();
			return true;
		}
		return super.onTouchEvent(event);
	}

}

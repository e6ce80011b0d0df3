/*
 * Shows an error containing a formatted time on a text input layout, then tells the holder it has
 * finished.
 */
package unnamed;

import com.google.android.material.textfield.TextInputLayout;

public final class InputErrorRunnable implements Runnable {
	public final InputErrorHolder state;
	public final long timeMillis;

	public InputErrorRunnable(InputErrorHolder state, long timeMillis) {
		this.state = state;
		this.timeMillis = timeMillis;
	}

	@Override
	public final void run() {
		Object[] args = new Object[1];
		String formatted = ColorUtils.formatTime(timeMillis);
		TextInputLayout layout = state.layout;
		String errorFormat = state.errorFormat;
		// Non-breaking spaces keep the formatted time together on one line of the error text.
		args[0] = formatted.replace(' ', '\u00A0');
		layout.setError(String.format(errorFormat, args));
		state.finish();
	}
}

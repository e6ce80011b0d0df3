package ui.debug;

import android.widget.CompoundButton;

import com.sybemex.jiffy.DebugActivity;

import api.client.SettingsHelper;

import app.binding.AutobackupBinding;
import app.config.AppConstants;

/**
 * Listener that stores the debug mode setting and passes it to the debug activity.
 */
public final class DebugModeListener implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Stores the binding host.
	 */
	public final DebugHost host;

	/**
	 * Initializes the object with the given host.
	 * @param host the binding host
	 */
	public DebugModeListener(DebugHost host) {
		this.host = host;
	}

	/**
	 * Called when the check state of this button has changed.
	 *
	 * @param view The button view whose state has changed.
	 * @param checked The new checked state of buttonView.
	 */
	@Override
	public void onCheckedChanged(CompoundButton view, boolean checked) {
		// host must be an AutobackupBinding, or the cast throws.
		DebugActivity activity = ((AutobackupBinding) host).activity;
		// With no activity attached, the change is neither saved nor applied.
		if (activity != null) {
			int flags = AppConstants.flags;
			// apply() saves asynchronously; the logging flag is set right after, without waiting
			// for the save.
			SettingsHelper.editor.putBoolean("debugMode", checked).apply();
			activity.loggingEnabled.set(checked);
		}
	}
}

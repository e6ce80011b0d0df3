package ui.debug;

import unnamed.EditTaskBindingOwner;

/** A binding that handles the clicks of its views by their callback id (see ClickCallback). */
public interface IntListener extends EditTaskBindingOwner {
	/**
	 * Called with the selected integer value.
	 */
	void onValueSelected(int val);

	@Override
	default void onCallbackClick(int sourceId) {
		onValueSelected(sourceId);
	}
}

package ui.debug;

public interface IntListener {
	/**
	 * Called with the selected integer value.
	 */
	void onValueSelected(int val);
}

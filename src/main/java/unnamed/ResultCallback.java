package unnamed;

/**
 * Callback invoked with a result value.
 */
public interface ResultCallback {

	/**
	 * @param value result of completion.
	 */
	void onResult2(Object value);
}

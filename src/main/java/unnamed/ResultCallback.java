package unnamed;

/**
 * Callback invoked with a result value.
 */
public interface ResultCallback extends eventbus.Subscriber {

	/**
	 * @param value result of completion.
	 */
	void onResult2(Object value);

	// Handlers registered on an EventBus get each posted event here.
	@Override
	default void onEvent(Object obj) {
		onResult2(obj);
	}
}

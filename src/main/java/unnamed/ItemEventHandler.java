/*
 * Abstract callback receiving an integer event type and the Observable it concerns.
 */
package unnamed;

public abstract class ItemEventHandler {
	abstract public void onEvent(int eventType, Observable item);
}

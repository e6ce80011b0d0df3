/*
 * Supplies a DayId context and a long timestamp to its callers.
 */
package unnamed;

public interface ValueProvider {
    app.model2.DayId getContext();
    long getTimestamp();
}

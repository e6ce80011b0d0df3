/*
 * Callbacks for added and removed timed items, plus a factory that creates one from a DayId and a
 * priority.
 */
package app.model2;

public interface TimedListener {

   public void onAdded(TimedItem timedItem);
   public void onRemoved(TimedItem timedItem);

   public TimedItem create(DayId sourceId, int priority);
}

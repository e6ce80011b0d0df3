/*
 * Timed item that also carries an int priority.
 */
package app.model2;

public interface TimedItem extends Timed {

   int getPriority();

}

/*
 * Base for durations in milliseconds, where the int argument picks how the value is rounded.
 */
package app.model2;

abstract public class ElapsedTime {
   public ElapsedTime() {
   }
   public abstract long getElapsed(int rounding);
}

/*
 * Item that has a millisecond time and the DayId it comes from.
 */
package app.model2;

public interface Timed {

   long getMillis();

   DayId getSource();

}

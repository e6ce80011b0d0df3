/*
 * Callback that receives the day a user picked.
 */
package app.timegrid;

import java.time.ZonedDateTime;

public interface DaySelectListener	{
    void onDaySelected(ZonedDateTime cal);
}

/*
 * Callback that receives a chosen date as a ZonedDateTime.
 */
package unnamed;

import java.time.ZonedDateTime;

public interface DateSelectionListener {
    void onDateSelected(final ZonedDateTime date);
}

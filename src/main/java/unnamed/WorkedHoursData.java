package unnamed;

import androidx.databinding.BaseObservable;

/**
 * The time-sum card of a project page: the total worked, how many entries and days it spans, and
 * the average per day and per entry, each already formatted for display.
 */
public final class WorkedHoursData extends BaseObservable {
    public String total;
    public String quantity;
    public int entryCount;
    public int dayCount;
    public String dayValue;
    public String entryValue;
}

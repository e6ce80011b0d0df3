package app.projects;

import app.model2.ElapsedTime;
import app.model2.FixedElapsedTime;

import ui.item.BaseItem;

/**
 * The balance of a day: its status time, whether the day is today, and the time used in the
 * shown range.
 */
public final class CurrentDayItem extends BaseItem {
    public ElapsedTime status;
    public boolean isToday;
    /** The time tracked in the shown range (BalanceItemBinding shows its result). */
    public RangeUsage usage;

    /** A range's tracked time, fixed once it is summed. */
    public static final class RangeUsage {
        private final FixedElapsedTime result;

        public RangeUsage(FixedElapsedTime result) {
            this.result = result;
        }

        public FixedElapsedTime getResult() {
            return result;
        }
    }
}

/*
 * Immutable list entry for a break, holding a fixed break icon resource plus the caller's text and
 * timestamp.
 */
package unnamed;

import com.sybemex.jiffy.R;

public final class BreakItem extends EntryBase {
    public final int iconResId;
    public final String text;
    public final long timestamp;

    public BreakItem(long timestamp, String text) {
        this.iconResId = R.drawable.ic_break_24dp;
        this.text = text;
        this.timestamp = timestamp;
    }
}

package unnamed;

import app.model3.RoomTimeEntry;

import com.sybemex.jiffy.EditTimeEntryActivity;

import java.time.ZonedDateTime;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * The warnings for one stored entry against the edited entry, as saving would change it: covered
 * entries are deleted, entries around the edited one are split, others are shortened.
 */
public final class OverlapWarningMapper implements Function {
    public final EditTimeEntryActivity activity;
    public final ZonedDateTime now;

    public OverlapWarningMapper(EditTimeEntryActivity activity, ZonedDateTime now) {
        this.activity = activity;
        this.now = now;
    }

    @Override
    public Object apply(Object object) {
        RoomTimeEntry other = (RoomTimeEntry) object;
        List none = Collections.emptyList();
        List one = Collections.singletonList(other);
        switch (OverlapDetector.classify(activity.timeEntry, other, now)) {
            case COVER:
                return new OverlapWarnings(one, none, none, other.locked);
            case COVER_START:
                return new OverlapWarnings(none, one, none, other.locked);
            case COVER_STOP:
                return new OverlapWarnings(none, none, one, other.locked);
            case WITHIN:
                return new OverlapWarnings(none, one, one, other.locked);
            default:
                return new OverlapWarnings();
        }
    }
}

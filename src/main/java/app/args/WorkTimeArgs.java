/*
 * Passes a date and a work duration through a Bundle: the ZonedDateTime goes in as a Serializable,
 * and the duration goes in as a long under the workTimeMs key.
 */
package app.args;

import android.os.Bundle;

import app.maps.MapSupport;

import java.time.ZonedDateTime;

public final class WorkTimeArgs extends MapSupport {

    private static final String EXTRA_DATE = "date", EXTRA_WORK_TIME = "workTimeMs";

    public final ZonedDateTime date;
    public final long workTime;

    public WorkTimeArgs(Bundle bundle) {
        super(bundle);
        date = (ZonedDateTime) bundle.getSerializable(EXTRA_DATE);
        // A missing work-time key reads as 0, the default of Bundle.getLong.
        workTime = bundle.getLong(EXTRA_WORK_TIME);
    }

    @Override
    public final boolean isValidBundle(Bundle bundle) {
        return bundle.containsKey(EXTRA_WORK_TIME) && bundle.containsKey(EXTRA_DATE);
    }

    @Override
    public final Bundle fillBundle(Bundle bundle) {
        bundle.putSerializable(EXTRA_DATE, date);
        bundle.putLong(EXTRA_WORK_TIME, workTime);
        return bundle;
    }

}

/*
 * Holds the state of the range calendar: the earliest date, the range start and stop, and which
 * end is being edited. The setters keep start no later than stop and notify bound views through
 * the inherited registry.
 */
package app.dialog;

import java.time.ZonedDateTime;

import kotlin.NoWhenBranchMatchedException;

import app.compat.EnumNames;

import app.time.Clock;

import checks.Preconditions;

public final class RangeViewModel extends ObservableViewModel {
    public ZonedDateTime minDate;
    /**
     * 1 edits the range start, 2 the stop; selected mirrors that end.
     */
    public int mode;
    public ZonedDateTime selected;
    public ZonedDateTime rangeStart;
    public ZonedDateTime rangeStop;

    /**
     * All dates start at the current time until the dialog seeds them.
     */
    public RangeViewModel() {
        mode = 1;
        ZonedDateTime e = Clock.getZonedDateTime();
        Preconditions.checkNotNullExpressionValue(e, "getZonedDateTime()");
        selected = e;
        minDate = Clock.getZonedDateTime();
        ZonedDateTime e2 = Clock.getZonedDateTime();
        Preconditions.checkNotNullExpressionValue(e2, "getZonedDateTime()");
        rangeStart = e2;
        ZonedDateTime e3 = Clock.getZonedDateTime();
        Preconditions.checkNotNullExpressionValue(e3, "getZonedDateTime()");
        rangeStop = e3;
    }

    public final void setMode(int mode) {
        EnumNames.checkArgumentNotNull(mode, "value");
        this.mode = mode;
        // Mode 0 ends in a NullPointerException, and values above 2 in
        // NoWhenBranchMatchedException from the switch.
        if (mode == 0) {
            throw null;
        }
        ZonedDateTime data;
        // Mode 1 selects the range start, mode 2 the range stop
        switch (mode - 1) {
            case 0:
                data = rangeStart;
                break;
            case 1:
                data = rangeStop;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        selected = data;
        // Field id 0 tells data binding observers that every property may have changed.
        callbacks.notifyChange(this, 0);
    }

    public final void setRangeStart(ZonedDateTime value) {
        this.rangeStart = value;
        // The two setters call each other, but one round ends it: with stop at 5 June, setting
        // start to 8 June moves stop to 8 June, and that call sees 8 June is not before 8 June and
        // stops.
        if (value.isAfter(this.rangeStop)) {
            setRangeStop(value);
        }
        callbacks.notifyChange(this, 97);
    }

    public final void setRangeStop(ZonedDateTime value) {
        this.rangeStop = value;
        // Mirror of the start rule: a stop before start drags start back to it.
        if (value.isBefore(this.rangeStart)) {
            setRangeStart(value);
        }
        callbacks.notifyChange(this, 104);
    }


}

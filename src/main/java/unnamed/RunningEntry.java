package unnamed;

import androidx.databinding.BaseObservable;

import java.util.UUID;

/**
 * The entry a running-timer row is bound to. state is its latest snapshot; entryId and
 * expectedFlag keep the entry and running flag it was made for, so an update for another entry
 * shows up; elapsed is the shown duration, refreshed while the entry runs.
 */
public final class RunningEntry extends BaseObservable {
    public final UUID entryId;
    public final boolean expectedFlag;
    public ColorState state;
    public RoundedDuration elapsed;

    public RunningEntry(ColorState state) {
        this.state = state;
        this.entryId = (UUID) state.entryId;
        this.expectedFlag = state.active;
        this.elapsed = state.duration;
    }
}

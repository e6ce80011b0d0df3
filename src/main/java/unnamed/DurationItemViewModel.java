package unnamed;

import androidx.databinding.BaseObservable;

import app.model2.ElapsedTime;

/**
 * What the balance row shows: the balance (its sign picks the plus or minus icon), the duration
 * of the chosen range with that range's icon, and whether an entry is running.
 */
public final class DurationItemViewModel extends BaseObservable {
    public RoundedDuration balanceDuration;
    public int rangeIcon;
    public ElapsedTime rangeDuration;
    public boolean running;
}

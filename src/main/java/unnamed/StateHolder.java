package unnamed;

/**
 * The state slot RunningEntryWatcher creates with itself: the last state it was told and the
 * callback that is set on it.
 */
public final class StateHolder {
    public int state;
    public StateCallback listener;

    public final void setState(int state) {
        this.state = state;
    }

    public final void setListener(StateCallback listener) {
        this.listener = listener;
    }
}

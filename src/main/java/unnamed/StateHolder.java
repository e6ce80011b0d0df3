package unnamed;

/**
 * The state slot RunningEntryWatcher creates with itself; the watcher keeps its values in its own
 * fields, so the slot holds nothing yet.
 */
public final class StateHolder {
}

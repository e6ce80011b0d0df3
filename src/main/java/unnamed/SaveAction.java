package unnamed;

/**
 * Registered on the backup screen's action bus; its handler (SwitchDispatch 25) rethrows what it
 * receives.
 */
public final class SaveAction extends app.event.Action {
}

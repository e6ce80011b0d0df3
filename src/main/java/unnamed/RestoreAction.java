package unnamed;

/**
 * Registered on the backup screen's action bus; its handler (SwitchDispatch 26) opens the backup
 * settings screen.
 */
public final class RestoreAction extends app.event.Action {
}

package unnamed;

/**
 * The startup phases Timings measures, in the order summarize lists them.
 */
public enum StartupPhase {
    FIRST_ACTIVITY_CREATE_TOTAL,
    FIRST_ACTIVITY_CREATE,
    MENU_ACTIVITY_CREATED,
    FIRST_FRAGMENT_CREATED,
    AUTO_BACKUP_SETUP
}

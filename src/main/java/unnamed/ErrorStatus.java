package unnamed;

/** The step of opening a database in which a callback failed (carried by ExceptionWrapper). */
public enum ErrorStatus {
    ON_CONFIGURE,
    ON_CREATE,
    ON_UPGRADE,
    ON_DOWNGRADE,
    ON_OPEN
}

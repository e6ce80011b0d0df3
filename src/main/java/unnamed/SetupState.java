/*
 * Four setup states in declaration order, from UNDEFINED to FINISHED.
 */
package unnamed;

public enum SetupState {
    UNDEFINED,
    SETUP,
    MOVING,
    FINISHED
}

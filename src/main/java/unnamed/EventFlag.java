/*
 * Single-value enum whose only constant is RECORD_EVENTS.
 */
package unnamed;

public enum EventFlag {
    RECORD_EVENTS
}

/*
 * Span options; RECORD_EVENTS is the only value.
 */
package trace;

public enum SpanOption {
    RECORD_EVENTS
}

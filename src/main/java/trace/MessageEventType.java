/*
 * Direction of a message event: sent or received.
 */
package trace;

public enum MessageEventType {
    SENT,
    RECEIVED
}

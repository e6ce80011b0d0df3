package app.event;

/**
 * Payload-free final action, distinguished from the others only by its class.
 */
public final class ResetEvent extends Action {
}

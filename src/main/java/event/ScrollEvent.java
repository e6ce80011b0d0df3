package event;

import app.event.Action;

/**
 * Payload-free scroll action, distinguished from the others only by its class.
 */
public final class ScrollEvent extends Action {
}

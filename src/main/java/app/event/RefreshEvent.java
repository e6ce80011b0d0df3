/*
 * Action subclass with no fields; its type alone is the message.
 */
package app.event;

public final class RefreshEvent extends Action {
}

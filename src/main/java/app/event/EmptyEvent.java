/*
 * Action subclass with no fields, carrying no data beyond its type.
 */
package app.event;

public final class EmptyEvent extends Action {
}

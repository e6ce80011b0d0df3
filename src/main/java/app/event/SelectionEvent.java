/*
 * Abstract Action subtype without any members of its own.
 */
package app.event;

public abstract class SelectionEvent extends Action {
}

/*
 * Abstract Action subtype with no members, serving only as a shared type.
 */
package app.event;

public abstract class ActionEvent extends Action {
}

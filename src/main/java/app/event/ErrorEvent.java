/*
 * Action carrying an error message String in a public final field.
 */
package app.event;

public final class ErrorEvent extends Action {
    public final String message;

    public ErrorEvent(String message) {
        this.message = message;
    }
}

/*
 * Action carrying one String of text in a public final field.
 */
package app.event;

public final class TextEvent extends Action {
    public final String text;

    public TextEvent(String text) {
        this.text = text;
    }
}

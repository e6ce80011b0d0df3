package bindingadapters;

/**
 * Told the new text of a bound text view after each change.
 */
public interface TextChangeCallback {
    void onTextChanged(CharSequence text);
}

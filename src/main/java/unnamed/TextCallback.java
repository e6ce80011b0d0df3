/*
 * Callback that receives a piece of text as a CharSequence through accept2.
 */
package unnamed;

public interface TextCallback {
    void accept2(CharSequence text);
}

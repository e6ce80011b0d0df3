/*
 * TextStyleBase subclass that passes all five constructor arguments through unchanged.
 */
package unnamed;

public final class TextStyle2 extends TextStyleBase {
    public TextStyle2(int style, boolean bold, boolean italic, boolean underline, boolean strikethrough) {
        super(style, bold, italic, underline, strikethrough);
    }
}

package unnamed;

/** A text style: its style number and the bold, italic, underline and strikethrough flags. */
public class TextStyleBase {
    public final int style;
    public final boolean bold;
    public final boolean italic;
    public final boolean underline;
    public final boolean strikethrough;

    public TextStyleBase(int style, boolean bold, boolean italic, boolean underline, boolean strikethrough) {
        this.style = style;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strikethrough = strikethrough;
    }
}

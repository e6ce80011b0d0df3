package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset that byte strings encode their text in. */
public final class TextEncoding {
    public static final Charset charset = StandardCharsets.UTF_8;

    /** The same charset, under the name that unnamed's printers use. */
    public static final Charset CHARSET = charset;

    private TextEncoding() {
    }
}

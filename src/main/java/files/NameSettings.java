package files;

import java.nio.charset.Charset;

/**
 * Naming of the crash-event files that FieldComparator modes 3 and 4 sort: their text is UTF-8,
 * and an event file's name starts with "event" and a ten-digit counter, so that prefix alone
 * orders them.
 */
public final class NameSettings {

    public static final Charset CHARSET = Charset.forName("UTF-8");

    public static final int PREFIX_LENGTH = "event".length() + 10;

    private NameSettings() {
    }
}

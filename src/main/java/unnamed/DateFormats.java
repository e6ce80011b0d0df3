package unnamed;

import java.util.HashMap;

/** Date formats shared by the views on the main thread, keyed by their pattern. */
public final class DateFormats {
    public static final HashMap formatCache = new HashMap();
}

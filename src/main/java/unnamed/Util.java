package unnamed;

import java.util.List;

/** HTTP helpers of the request and header copies; hands on to OkHttp's own. */
public final class Util {
    private Util() {
    }

    /** Whether a header's value must not be shown (credentials and cookies). */
    public static boolean isSensitive(String name) {
        return okhttp3.internal.Util.isSensitiveHeader(name);
    }

    /** An unmodifiable copy of the list. */
    public static List toImmutableList(List list) {
        return okhttp3.internal.Util.toImmutableList(list);
    }
}

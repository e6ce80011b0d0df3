package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Writes an API value as JSON (its non-null instance fields by name), as the values' toString shows
 * them; compact, or indented when pretty. Hands on to Gson.
 */
public final class RpcErrorStyle {
    public static final RpcErrorStyle DEFAULT = new RpcErrorStyle();
    public static final RpcErrorStyle INSTANCE = DEFAULT;
    public static final RpcErrorStyle ObjectFormatter = DEFAULT;

    private final Gson compact = new Gson();
    private final Gson indented = new GsonBuilder().setPrettyPrinting().create();

    private RpcErrorStyle() {
    }

    public String format(Object value, boolean pretty) {
        return (pretty ? indented : compact).toJson(value);
    }
}

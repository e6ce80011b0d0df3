package unnamed;

import java.util.HashMap;

/**
 * A named function object of the script runtime; its properties hold its member functions by name.
 */
public class ScriptFunction {
    public final String name;
    public final HashMap properties = new HashMap();

    public ScriptFunction(String name) {
        this.name = name;
    }
}

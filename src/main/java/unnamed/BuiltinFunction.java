package unnamed;

/**
 * A function the runtime provides itself; kind tells which one.
 */
public final class BuiltinFunction extends ScriptFunction {
    public final byte kind;

    public BuiltinFunction(String name, byte kind) {
        super(name);
        this.kind = kind;
    }
}

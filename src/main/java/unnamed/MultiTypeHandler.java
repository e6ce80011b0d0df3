package unnamed;

/**
 * Holds one payload whose type depends on type. Its former roles were copies of Play services
 * measurement, Tasks and protobuf internals that the app never creates; the libraries run their
 * own.
 */
public final class MultiTypeHandler {
    public final byte type;
    public final Object payload;

    public MultiTypeHandler(Object obj, byte b) {
        this.type = b;
        this.payload = obj;
    }
}

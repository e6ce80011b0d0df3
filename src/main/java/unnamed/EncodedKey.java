package unnamed;

import app.encoding.FieldDescriptor;

/** Names an encoded field: hands on to app.encoding.FieldDescriptor. */
public final class EncodedKey {
    private EncodedKey() {
    }

    public static FieldDescriptor of(String name) {
        return FieldDescriptor.of(name);
    }
}

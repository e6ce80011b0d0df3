package app.fields;

import java.nio.charset.Charset;

import app.encoding.FieldDescriptor;

/**
 * The two fields a map entry is written as, and the charset of the encoded text.
 */
public final class MapEntryFields {
    public static final Charset CHARSET = Charset.forName("UTF-8");
    public static final FieldDescriptor KEY_FIELD = FieldDescriptor.of("key");
    public static final FieldDescriptor VALUE_FIELD = FieldDescriptor.of("value");

    private MapEntryFields() {
    }
}

/*
 * Writes an Address record to an EncodingWriter as three keyed entries, using the shared static
 * keys: name and code go through add, and the address field goes through addValue.
 */
package unnamed;

import java.io.IOException;

/**
 * Encoder for {@link Address} instances.
 */
public final class AddressEncoder implements Encoder {

    public static final AddressEncoder INSTANCE = new AddressEncoder();

    public static final EncodedKey NAME_KEY = EncodedKey.of("name");
    public static final EncodedKey CODE_KEY = EncodedKey.of("code");
    public static final EncodedKey ADDRESS_KEY = EncodedKey.of("address");

    @Override
    public final void encode(Object item, Object objectEncoderContext) throws IOException
    {
        // Both casts throw ClassCastException when the item or the context is of another type.
        Record record = (Record)item;
        EncodingWriter writer = (EncodingWriter)objectEncoderContext;
        writer.add(NAME_KEY, ((Address)record).name);
        writer.add(CODE_KEY, ((Address)record).code);
        writer.addValue(ADDRESS_KEY, ((Address)record).address);
    }
}

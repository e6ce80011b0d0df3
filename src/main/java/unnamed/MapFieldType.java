package unnamed;

import java.util.Map;

/** A map field of a protobuf-lite message (see MapFieldImpl). */
public interface MapFieldType extends Map {
}

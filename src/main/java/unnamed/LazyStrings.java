package unnamed;

import java.util.List;

/** A repeated string field of a protobuf-lite message. */
public interface LazyStrings extends List {
}

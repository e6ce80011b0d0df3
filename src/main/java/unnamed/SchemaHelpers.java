package unnamed;

/** Helpers of the protobuf-lite message schemas. */
public final class SchemaHelpers {
    private SchemaHelpers() {
    }

    /** Appends the unknown fields of source to those of target. */
    public static void mergeUnknownFields(UnknownFieldHandler handler, GeneratedMessage target, GeneratedMessage source) {
        target.unknownFields = handler.merge(target.unknownFields, source.unknownFields);
    }
}

/*
 * Holds a message record whose fields are set through static helpers, each storing a value and
 * setting that field's presence bit in bitField. dispatch answers numbered requests with the
 * shared default instance, a new record, a builder or schema info.
 */
package unnamed;

import app.client.EnumUtil;

public final class ProtoRecord2 extends MessageData {
    private static final ProtoRecord2 DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ProtoRecord2();
        MessageData.registerDefault(ProtoRecord2.class, DEFAULT_INSTANCE);
    }

    /**
     * Presence bits: count 1, name 2, kind 4, label 8, limit 0x10, offset 0x20.
     */
    private int bitField;
    private int count;
    private int limit;
    private int offset;
    private int kind;
    private String name = "";
    private String label = "";

    public static void setCount(ProtoRecord2 instance, int count) {
        instance.bitField |= 1;
        instance.count = count;
    }

    public static ProtoRecordBuilder newBuilder() {
        return (ProtoRecordBuilder) ((MessageData) DEFAULT_INSTANCE).createBuilder();
    }

    public static void setLabel(ProtoRecord2 instance, String label) {
        instance.bitField |= 8;
        instance.label = label;
    }

    public static void setName(ProtoRecord2 instance, String name) {
        // getClass throws NullPointerException for a null name before anything is stored.
        name.getClass();
        instance.bitField |= 2;
        instance.name = name;
    }


    public static void clearOffset(ProtoRecord2 instance) {
        instance.bitField |= 0x20;
        instance.offset = 0;
    }

    public static void setLimit(ProtoRecord2 instance, int limit) {
        instance.bitField |= 0x10;
        instance.limit = limit;
    }

    public static void setKind(ProtoRecord2 instance, int kind) {
        // Stores the value returned by EnumUtil.toWireValue, not the argument itself.
        instance.kind = EnumUtil.toWireValue(kind);
        instance.bitField |= 4;
    }

    @Override
    public final Object dispatch(int operation) {
        // Operation 1 returns 1, 3 schema info, 4 a new record, 5 a builder and 6 the default; any
        // other value reaches throw null, which raises a NullPointerException.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawProtoInfo(DEFAULT_INSTANCE, "", new Object[]{ "", "", "", "", ProtoDefaults.enumVerifier, "", "", "" });

            case 3:
                return new ProtoRecord2();
            case 4:
                return new ProtoRecordBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        throw null;
    }
}

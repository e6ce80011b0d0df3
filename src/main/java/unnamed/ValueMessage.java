/*
 * Holds six fields, each with one presence bit in bitField0. The static clear methods drop a
 * field's bit and restore its default, while setCount and setLimit set their bit and store the
 * value. dynamicMethod answers by number with the layout, a new instance, a builder or the shared
 * default.
 */
package unnamed;

/**
 * A protobuf-lite message of a switch, a name, a timestamp, a value, a count and a limit;
 * MessageBuilder's setters write it (a cleared field is back at its default and no longer set).
 */
public final class ValueMessage extends DefaultMessage {
    private static final ValueMessage DEFAULT_INSTANCE = new ValueMessage();

    static {
        registerDefaultInstance(ValueMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Presence bits are 1 enabled, 2 name, 4 timestamp, 8 value, 16 count and 32 limit; for
     * example, after setCount and setLimit on a fresh message it holds 48.
     */
    private int bitField0;
    private boolean enabled;
    private String name = "";
    private long timestamp;
    private long value;
    private int count;
    private int limit;

    public static void clearEnabled(ValueMessage message) {
        message.bitField0 &= ~1;
        message.enabled = false;
    }

    public static void clearName(ValueMessage message) {
        message.bitField0 &= ~2;
        message.name = DEFAULT_INSTANCE.name;
    }

    public static void clearTimestamp(ValueMessage message) {
        message.bitField0 &= ~4;
        message.timestamp = 0L;
    }

    public static void clearValue(ValueMessage message) {
        message.bitField0 &= ~8;
        message.value = 0L;
    }

    public static void setCount(ValueMessage message, int count) {
        message.bitField0 |= 16;
        message.count = count;
    }

    public static void setLimit(ValueMessage message, int limit) {
        message.bitField0 |= 32;
        message.limit = limit;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Shifted by one: method 1 gives byte 1, 3 the layout, 4 a new message, 5 a builder and 6
        // the default; 2 and any other number give null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageLayout(DEFAULT_INSTANCE, "",
                        new Object[]{"bitField0", "enabled", "name", "timestamp", "value", "count", "limit"});
            case 3:
                return new ValueMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

/*
 * A message class holding a millisecond timestamp and a label string. The static block builds the
 * default instance and registers it. dynamicMethod maps codes 1 to 6 to byte 1, null, a
 * MessageLayout, a new instance, a LiteBuilder and the default instance. Any other code gives
 * null.
 */
package unnamed;

public final class TimestampProto extends LiteMessageBase {
    private static final TimestampProto DEFAULT_INSTANCE;
    private int bitField0;
    private long timestampMillis;
    private String label;

    static {
        TimestampProto reflectionInit = new TimestampProto();
        DEFAULT_INSTANCE = reflectionInit;
        LiteMessageBase.registerDefaultInstance(TimestampProto.class, reflectionInit);
    }

    public TimestampProto() {
        // Only label needs an initial value here; timestampMillis and bitField0 start at 0.
        this.label = "";
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // As in the other message classes, a code minus 1 selects the case; for example, code 6
        // reaches case 5 and returns DEFAULT_INSTANCE.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"", "", ""};
                return new MessageLayout(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new TimestampProto();
            case 4:
                return new LiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }
}

/*
 * A message class with two string fields that both start empty. The static block builds the
 * default instance and registers it with LiteMessageBase. dynamicMethod then maps a 1-based code
 * to a result: 1 gives byte 1, 2 gives null, 3 a MessageLayout over the default instance, 4 a new
 * instance, 5 a LiteBuilder, and 6 the default instance. Any other code gives null.
 */
package unnamed;

public final class OwnerProto extends LiteMessageBase {
    private static final OwnerProto DEFAULT_INSTANCE;
    private int bitField0;
    private String firstField;
    private String secondField;

    static {
        OwnerProto reflectionInit = new OwnerProto();
        DEFAULT_INSTANCE = reflectionInit;
        LiteMessageBase.registerDefaultInstance(OwnerProto.class, reflectionInit);
    }

    public OwnerProto() {
        this.firstField = "";
        this.secondField = "";
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Subtracting 1 shifts codes 1 to 6 onto cases 0 to 5; for example, code 4 reaches case 3
        // and returns a new OwnerProto.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"", "", ""};
                return new MessageLayout(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new OwnerProto();
            case 4:
                return new LiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    public final String getFirstField() {
        return this.firstField;
    }

    public final String getSecondField() {
        return this.secondField;
    }
}

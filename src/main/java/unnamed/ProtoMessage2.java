/*
 * Protobuf-lite style message holding a name plus several list, map, enum and repeated fields,
 * each starting at a shared empty default. dynamicMethod answers requests by number, shifted down
 * by one before the switch. The static block builds DEFAULT_INSTANCE and registers it with
 * ProtoMessageBase, and the schema, builder and default-instance branches hand it out.
 */
package unnamed;

public final class ProtoMessage2
        extends ProtoMessageBase
{
    private int bitField;
    private String name;
    private FirstListType firstList;
    private SecondListType secondList;
    private MapFieldType mapField;
    private MapFieldType extraMap;
    private EnumFieldType enumField;
    private RepeatedFieldType repeatedField;

    public ProtoMessage2() {
        name = "";
        firstList = FirstListImpl.EMPTY;
        secondList = SecondListImpl.EMPTY;
        mapField = MapFieldImpl.EMPTY;
        // extraMap starts as the very same empty map object as mapField.
        extraMap = mapField;
        enumField = EnumFieldType.EMPTY;
        repeatedField = RepeatedFieldImpl.EMPTY;
    }


    @Override
    public final Object dynamicMethod(final int methodToInvoke) {
        // For example, methodToInvoke 1 reaches case 0 and returns byte 1, 4 returns a new
        // instance, 6 returns the default instance, and 7 or 0 return null.
        switch (methodToInvoke - 1) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                // The nine entries are passed in this order to ProtoInfo, with the ProtoRecord
                // class at index 6.
                Object[] objects = new Object[9];
                objects[0] = "";
                objects[1] = "";
                objects[2] = "";
                objects[3] = "";
                objects[4] = "";
                objects[5] = "";
                objects[6] = ProtoRecord.class;
                objects[7] = "";
                objects[8] = "";
                ProtoMessage2 schema = ProtoMessage2.DEFAULT_INSTANCE;
                return new ProtoInfo(schema, "", objects);
            }
            case 3: {
                return new ProtoMessage2();
            }
            case 4: {
                return new ProtoBuilder(ProtoMessage2.DEFAULT_INSTANCE);
            }
            case 5: {
                return ProtoMessage2.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Created in the static initializer, so every branch using it sees the registered instance
     * once the class is loaded.
     */
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ProtoMessage2();
        ProtoMessageBase.registerDefaultInstance(ProtoMessage2.class, ProtoMessage2.DEFAULT_INSTANCE);
    }
}

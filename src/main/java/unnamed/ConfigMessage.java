/*
 * Message class that registers a single shared default instance when the class loads and serves
 * the runtime's generic requests through dynamicMethod: the default itself, fresh empty messages,
 * builders seeded from the default, and a field layout. Accessors expose a name, an enabled flag,
 * an item list that starts as the shared empty list, three presence bits packed into bitField0_,
 * and a mode mapped from its stored number.
 */
package unnamed;

// Protobuf-lite message; its field layout is described in dynamicMethod.
public final class ConfigMessage extends GeneratedMessage {
    private static final ConfigMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ConfigMessage();
        GeneratedMessage.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    private int mode_;
    private String name_ = "";
    private int bitField0_;
    private boolean enabled;

    public static ConfigMessage getDefaultInstance() {
        return ConfigMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int byteCode) {
        // Codes are shifted down by one: 1 gives the byte 1, 3 the layout, 4 a new message, 5 a
        // builder, 6 the default; 2 and any other code give null.
        switch (byteCode - 1) {
            case 0:
                return ((byte) 1);

            case 2:
                Object[] objects = new Object[6];
                objects[0] = "";
                objects[1] = "";
                objects[2] = ModeVerifier.INSTANCE;
                objects[3] = "";
                objects[4] = "";
                objects[5] = "";
                return new MessageLayout(ConfigMessage.DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ConfigMessage();

            case 4:
                return new ConfigMessageBuilder(ConfigMessage.DEFAULT_INSTANCE);

            case 5:
                return ConfigMessage.DEFAULT_INSTANCE;
            default:
                return null;
        }

    }

    public final int getItemsCount() {
        return this.items2_.size();
    }

    public final String getName() {
        return this.name_;
    }

    public final ItemList2 getItems() {
        return this.items2_;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    private ItemList2 items2_ = EmptyProtoList.EMPTY;

    public final boolean hasFlag4() {
        boolean result;
        // Each has method tests one bit of bitField0_: this one tests 4, hasFlag2 tests 2 and
        // hasFlag1 tests 1.
        if ((this.bitField0_ & 4) != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public final boolean hasFlag2() {
        boolean result;
        if ((this.bitField0_ & 2) != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public final boolean hasFlag1() {
        boolean result;
        if ((this.bitField0_ & 1) != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public final int getMode() {
        int mode;
        // Stored 0 to 6 become 1 to 7 and anything else becomes 0, which the check below lifts to
        // 1, so callers always get 1 to 7: stored 3 gives 4, stored 9 gives 1.
        switch (this.mode_) {
            case 0:
                mode = 1;
                break;
            case 1:
                mode = 2;
                break;
            case 2:
                mode = 3;
                break;
            case 3:
                mode = 4;
                break;
            case 4:
                mode = 5;
                break;
            case 5:
                mode = 6;
                break;
            case 6:
                mode = 7;
                break;
            default:
                mode = 0;
        }

        if (mode == 0) {
            mode = 1;
        }

        return mode;
    }
}

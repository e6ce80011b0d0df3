/*
 * Message type holding a Settings2 value and an ItemList2, with one default instance built and
 * registered with fw3 when the class loads.
 */
package unnamed;

public final class SettingsMessage extends fw3
{
    private static final SettingsMessage defaultInstance;
    private Settings2 settings;
    private ItemList2 items;
    private int bitField0;
    
    public SettingsMessage() {
        this.items = ProtoArrayList.EMPTY;
    }
    
    @Override
    public final Object dynamicMethod(final int n) {
        // Dispatch on n - 1: n = 6 gives case 5, the default instance; 5 gives a builder over it;
        // 4 a new empty message; 3 the message info; 1 the byte 1; any other n gives null.
        switch (n - 1) {
            default: {
                return null;
            }
            case 5: {
                return SettingsMessage.defaultInstance;
            }
            case 4: {
                return new SettingsMessageBuilder(SettingsMessage.defaultInstance);
            }
            case 3: {
                return new SettingsMessage();
            }
            case 2: {
                return new RawMessageInfo(SettingsMessage.defaultInstance, "", new Object[] { "", "", SettingsProto.class, "" });
            }
            case 0: {
                return (byte)1;
            }
        }
    }
    
    public final Settings2 getSettings() {
        Settings2 m;
        // An unset settings field reads as Settings2.getDefaultInstance() instead of null.
        if (this.settings == null) {
            m = Settings2.getDefaultInstance();
        }
        else {
            m = this.settings;
        }
        return m;
    }
    
    public final ItemList2 getItems() {
        return this.items;
    }
    
    static {
        fw3.registerDefaultInstance(SettingsMessage.class, defaultInstance = new SettingsMessage());
    }
}

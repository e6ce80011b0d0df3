/*
 * Message type holding a label string and an item list, with one shared default instance that is
 * registered with ProtoMessageBase when the class loads.
 */
package unnamed;

public final class ItemListMessage
extends ProtoMessageBase {
    private static final ItemListMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private String label = "";
    private MessageList items = ArrayMessageList.EMPTY;

    static {
        ItemListMessage itemListMessage;
        DEFAULT_INSTANCE = itemListMessage = new ItemListMessage();
        ProtoMessageBase.registerDefault(ItemListMessage.class, itemListMessage);
    }

    @Override
    public final Object dispatchMethod(int n) {
        // The selector is shifted down by one. n=1 returns the byte 1, n=3 returns a SchemaInfo
        // naming ListItemMessage as the element class, n=4 a fresh instance, n=5 a builder over
        // the default instance, and n=6 the default itself; n=2 and any other value return null.
        switch (n - 1) {
            default: {
                return null;
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 4: {
                return new MessageBuilder(DEFAULT_INSTANCE);
            }
            case 3: {
                return new ItemListMessage();
            }
            case 2: {
                Object[] fields = new Object[]{"", "", "", ListItemMessage.class};
                return new SchemaInfo(DEFAULT_INSTANCE, "", fields);
            }
            case 0: {
                return (byte) 1;
            }
        }
    }

    public final String getLabel() {
        return this.label;
    }

    public final MessageList getItems() {
        return this.items;
    }
}

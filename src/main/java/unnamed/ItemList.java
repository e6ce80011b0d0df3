package unnamed;

import java.util.ArrayList;

public final class ItemList extends Payload {
    public final ArrayList items;

    public ItemList(ArrayList items) {
        this.items = items;
    }
}

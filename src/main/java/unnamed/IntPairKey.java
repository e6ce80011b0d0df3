package unnamed;

import app.ui2.DelegatingWrapper;
import ui.item.BaseTimedItem;

public final class IntPairKey extends BaseTimedItem {
    public final int first;
    public final int second;

    public IntPairKey(int i, int i2, DelegatingWrapper keyContext) {
        super(keyContext);
        this.first = i;
        this.second = i2;
    }

    @Override // ui.item.BaseTimedItem
    public final long getStableId() {
        // Computed in int and then widened to long. For example, (2, 5) gives 67. Pairs can
        // collide: (0, 31) and (1, 0) both give 31.
        return (this.first * 31) + this.second;
    }
}

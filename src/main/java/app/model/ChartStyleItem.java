/*
 * A list item holding an optional enabled flag and three ElapsedTime values. Its fixed stable id
 * makes every instance count as the same row.
 */
package app.model;

import app.model2.ElapsedTime;
import app.util.Log2;
import app.util.LogHolder;
import ui.item.BaseItem;

public final class ChartStyleItem extends BaseItem {
    public Boolean enabled;
    public ElapsedTime primary;
    public ElapsedTime secondary;
    public ElapsedTime tertiary;

    static {
        LogHolder holder = Log2.holder;
    }

    @Override
    public final long getStableId() {
        return -12422252;
    }
}

package app.model;

import java.util.Arrays;
import java.util.Collection;
import support.Preconditions;
import ui.item.BaseItem;

public final class GroupItem extends BaseItem {
    public final int count;
    public final String detail;
    public final String extra;
    public final String subtitle;
    public final String title;

    public GroupItem(String title, final int count, final String subtitle, final String detail, final String extra, final BaseItem... elements) {
        this.title = title;
        this.count = count;
        this.subtitle = subtitle;
        this.detail = detail;
        this.extra = extra;
        // Children come from a copy of the varargs array, so later writes to that array do not
        // reach this item.
        this.children.addAll((Collection) Preconditions.asList(Arrays.copyOf(elements, elements.length)));
    }

    @Override
    public final long getStableId() {
        // The stable id depends on title alone; a null title throws NullPointerException.
        return this.title.hashCode();
    }
}

/*
 * Holds a named, versioned entry with url, path and region strings, plus child items.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;

public final class ContentKey extends EntryBase
{
    public final String name;
    public final int version;
    public final String url;
    public final String region;
    public final String path;

    public ContentKey(String s, int v, String url, String path, String region, ui.item.BaseItem... items)
    {
        this.name = s;
        this.version = v;
        this.url = url;
        this.path = path;
        this.region = region;
        // Adds the items, taken from a copy of the varargs array, to the inherited children list.
        this.children.addAll((Collection) ColumnListUtil.toList(Arrays.copyOf(items, items.length)));
    }

    @Override
    public final long getStableId()
    {
        // Equal names give equal ids.
        return (long)name.hashCode();
    }
}

/*
 * An entry whose stable id is the hash code of a prefix string, fixed at construction; equal
 * prefixes give equal ids, and a null prefix throws NullPointerException.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

import components.BadgeIcon;

public final class StableIdHolder extends EntryBase
{
    public BadgeIcon adapter;
    public final long stableId;
    public LinearLayoutManager layoutManager;


    public StableIdHolder(String prefix)
    {
        this.stableId = prefix.hashCode();
        this.layoutManager = null;
    }


    @Override
    public final long getStableId()
    {
        return this.stableId;
    }
}

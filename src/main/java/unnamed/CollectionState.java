/*
 * Adds a loaded flag, a title and an item list to EntryBase.
 */
package unnamed;

import java.util.ArrayList;

public final class CollectionState extends EntryBase {

    public boolean loaded;
    public String title;
    public ArrayList items;

}

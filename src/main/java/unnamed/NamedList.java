/*
 * Mutable pair of a name and a raw list of items.
 */
package unnamed;

import java.util.ArrayList;

public final class NamedList {

    public String name;
    public ArrayList items;
}

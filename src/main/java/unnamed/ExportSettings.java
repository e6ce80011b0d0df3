/*
 * Plain holder of export options, naming, path, format and included or excluded entries.
 */
package unnamed;

import java.util.ArrayList;

public final class ExportSettings extends EntryBase {
    public boolean enabled;
    public String name;
    public String path;
    public boolean includeArchived;
    public String format;
    public ArrayList entries;
    public ArrayList excludedEntries;
}

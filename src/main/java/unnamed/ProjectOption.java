/*
 * A plain data holder for a project choice, with a label, value, position, name, color and path
 * set through public fields.
 */
package unnamed;

public final class ProjectOption extends EntryBase {
    public String label;
    public String value;
    public int position;
    public String name;
    public int color;
    public String path;
}

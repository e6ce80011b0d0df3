package app.projects;

import app.model2.ElapsedTime;
import ui.item.BaseItem;

/**
 * A project row as the rounded row binding (RoundedItemBinding2) shows it: name, description,
 * colour (roundInt), the tracked time (status) and the active, archived and expanded flags;
 * childrenChanged is set once children are added (property 41): the row then shows its expand icon.
 */
public abstract class BaseProject extends BaseItem {
    public String name;
    public String description;
    public boolean active;
    public int roundInt;
    public ElapsedTime status;
    public boolean archived;
    public boolean expanded;
    public boolean childrenChanged;
}

/*
 * Mutable project record in a project tree, with a name, colour, archive flag and position, plus
 * links by UUID to a parent and a client. Children and ancestors are not kept here: getChildren,
 * getDepth and the methods built on them look projects up in the store from ServiceLocator.
 * Setters report changes through notifyPropertyChanged with numeric ids, and those for colour,
 * name and position also set changeFlag to 2. Equality depends only on uuid.
 */
package unnamed;

import app.ui2.SpecialUuids;
import android.content.Context;
import android.text.TextUtils;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.mediate.JUID;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class Project extends WorkTimeBase
{
    public long revision = -1L;
    public Project parentProject;

    public int position = 1;
    /**
     * Starts at Long.MIN_VALUE, so a project that was never stamped loses every comparison in
     * getLatestChange.
     */
    public transient long lastChanged2 = Long.MIN_VALUE;
    /**
     * Static and shared by every project; resolveColor composites each project's colour over it.
     */
    public static int defaultColor = 0xFFFFFFFF;

    public UUID parentId = JUID.nullUUID;

    public UUID clientId = JUID.nullUUID;

    public Integer color;

    public boolean archived;

    public boolean expanded;

    public String name;


    public final String getDisplayName(Context c)
    {
        // Null or empty names give the owner_no_name string, with no archive suffix even when
        // archived.
        if(TextUtils.isEmpty(name)) {
            return c.getString(R.string.owner_no_name);
        }

        if(archived)
            return name + c.getString(R.string.archive_suffix);
        else
            return name;
    }

    public final int getColorValue() {
        // A missing colour reads as opaque white.
        return (color == null) ? 0xFFFFFFFF : color;
    }

    public final int resolveColor()
    {
        return androidx.core.graphics.ColorUtils.compositeColors(getColorValue(), defaultColor);
    }

    public final long getLatestChange()
    {
        // Takes the maximum over this project and, recursively, each child from the store; a tree
        // in which no project was stamped yields Long.MIN_VALUE.
        long latest = lastChanged2;
        for (Project owner : this.getChildren()) {
            latest = Math.max(latest, owner.getLatestChange());
        }
        return latest;
    }

    public final int getDepth()
    {
        if (parentId.equals(JUID.nullUUID))
        {
            return 0;
        }

        // A linked parent object is walked recursively without consulting the store.
        if(parentProject != null)
        {
            return parentProject.getDepth() + 1;
        }

        // Walks the store's parent chain, recording each project seen so that a cycle ends the
        // walk instead of looping.
        HashSet<app.model2.Project> checked = new HashSet<>(4);

        app.model2.Project o = ServiceLocator.getProjectStore().findProject(parentId);
        checked.add(o);

        // level grows by one for each lookup that is not a repeat, including a final null lookup;
        // if the lookup of the parent's parent returns null, the loop adds one and stops at 1.
        int level = 0;
        while (o != null)
        {
            o = ServiceLocator.getProjectStore().findProject(o.parentUuid);
            if (checked.contains(o))
            {
                break;
            }
            else
            {
                checked.add(o);
            }
            level += 1;
        }

        return level;
    }

    public final List<Project> getDescendants()
    {
        Collection<Project> children = getActiveChildren();
        // Lists the active children first, then everything ChildrenMapper produces from each of
        // them.
        Stream<Project> stream = Stream.concat(children.stream(), children.stream()
                .flatMap(new ChildrenMapper((byte) 9)));
        return stream.collect(Collectors.toList());
    }

    public final List<Project> getActiveChildren()
    {
        return (List<Project>) getChildren().stream().filter(new EntryPredicate((byte) 8)).collect(Collectors.toList());
    }

    public final List<Project> getChildren()
    {
        // The store holds the app.model2 copy of each project, found by this one's id; each child
        // is copied into this class, as getLatestChange and the child filters read it.
        return (List<Project>) ServiceLocator.getProjectStore().getChildren(ServiceLocator.getProjectStore().findProject(getUuid())).stream().map(new ChildrenMapper((byte) 10)).collect(Collectors.toList());
    }


    public final boolean hasClient()
    {
        return !clientId.equals(SpecialUuids.nilUuid);
    }


    @Override
    public final boolean equals(Object obj)
    {
        if(this == obj) return true;
        if(obj == null) return false;

        // Requires the exact class, so an object of any other class never equals a Project, even
        // with the same uuid.
        if(Project.class != obj.getClass()) return false;

        Project other = (Project) obj;
        return uuid.equals(other.uuid);
    }


    @Override
    public final int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + (archived?1231:1237);
        result = prime * result + ((color == null) ? 0 : color.hashCode());
        result = prime * result + uuid.hashCode();
        result = prime * result + parentId.hashCode();
        result = prime * result + clientId.hashCode();
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result;
        result = prime * result + (int) (revision ^ (revision >>> 32));
        result = prime * result + position;
        // Equal projects share only their uuid, so the uuid alone gives the hash.
        result = uuid.hashCode();

        return result;
    }


    /**
     * The int colour is boxed as given, without the alpha forcing that setColor applies.
     */
    public Project(UUID uuid, long lastChanged, int rowState, UUID parentId, String name, int color, boolean archived, int position, UUID clientId)
    {
        this.uuid = uuid;
        this.lastChanged = lastChanged;
        this.rowState = rowState;
        this.parentId = parentId;
        this.name = name;
        this.color = color;
        this.archived = archived;
        this.position = position;
        this.clientId = clientId;
    }

    public Project()
    {
    }

    @Override
    public final String toString()
    {
        return '(' + uuid.toString() + ", parent:" + parentId.toString() + ") " + name;
    }

    public final boolean isActive() {
        // Active means not archived and rowState not matching 2 by StringUtils.same.
        return !(archived || StringUtils.same(rowState, 2));
    }

    public final void setArchived(boolean archived)
    {
        this.archived = archived;
        // Notifies ids 9 and 1 but leaves changeFlag untouched.
        notifyPropertyChanged(9);
        notifyPropertyChanged(1);
    }

    public final void setColor(Integer color)
    {
        if (color != null) {
            // Forces full alpha, so 0x00336699 becomes 0xFF336699; null clears the colour and
            // getColorValue then falls back to white.
            this.color = 0xFF000000 | color;
        } else {
            this.color = null;
        }
        notifyPropertyChanged(24);
        changeFlag = 2;
    }

    public final void setName(String name)
    {
        // Null becomes "" and other names are trimmed, so "  Home " is stored as "Home".
        this.name = (name == null) ? "" : name.trim();
        notifyPropertyChanged(63);
        changeFlag = 2;
    }


    public final void setParent(Project parent) {
        if (parent != null) {
            this.parentProject = parent;
            // The child inherits archiving from its parent, but this never un-archives it; a
            // parent that is not archived leaves the flag as it was.
            if (parent.archived) {
                this.archived = true;
            }
            final UUID uuid = parent.getUuid();
            // A parent with no uuid maps to JUID.nullUUID, which getDepth treats as a root and
            // reports as depth 0.
            parentId = (uuid == null) ? JUID.nullUUID : uuid;
        } else {
            throw new RuntimeException("can't set null as a parent " + toString());
        }
    }


    public final void setPosition(int position) {
        // Setting the current position is a no-op: changeFlag is not set and nothing is notified.
        if (this.position != position) {
            this.position = position;
            changeFlag = 2;
            notifyPropertyChanged(125);
        }
    }
}

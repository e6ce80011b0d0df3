package com.sybemex.jiffy.data;

import android.content.Context;
import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sybemex.jiffy.Constants;
import com.sybemex.jiffy.mediate.JUID;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Time Owner model object
 */
public final class TimeOwner extends DataObject {
    /**
     * Database id of the TimeOwner
     */
    private long databaseId = -1;
    /**
     * Stays null until assigned; writeValue/readValue carry the null through a parcel.
     */
    private Long timestamp = null;

    private ParcelUuid uuid;
    private String name;
    private Integer color = null;
    private boolean archived = false;
    private boolean enabled = true;
    private boolean selectable = false;
    private boolean pinned = false;

    // runtime only, not stored in database

    private transient TimeOwner parent;
    /**
     * Each child added through addChild is in children and in exactly one of activeChildren or
     * archivedChildren, chosen by its archived flag at the time it was added. setArchived does not
     * move it between the lists.
     */
    private transient List<TimeOwner> children = new ArrayList<TimeOwner>();
    private transient List<TimeOwner> activeChildren = new ArrayList<TimeOwner>();
    private transient List<TimeOwner> archivedChildren = new ArrayList<TimeOwner>();
    /**
     * Long.MIN_VALUE until setLastUsed is called, so an unset owner orders before any real value.
     */
    private transient long lastUsed = Long.MIN_VALUE;

    /**
     * Default constructor
     */
    public TimeOwner() {
    }

    /**
     * Recreates a TimeOwner from incoming parcel.
     * @param pc A parcel containing a TimeOwner
     */
    protected TimeOwner(final Parcel pc) {
        // Fields must be read in exactly the order writeToParcel writes them, after the DataObject
        // part that super reads.
        super(pc);
        databaseId = pc.readLong();
        // readValue is used instead of readLong so a null timestamp, and likewise a null color
        // below, survives the round trip.
        timestamp = (Long) pc.readValue(Long.class.getClassLoader());
        uuid = pc.readParcelable(ParcelUuid.class.getClassLoader());
        name = pc.readString();
        color = (Integer) pc.readValue(Integer.class.getClassLoader());
        archived = pc.readByte() != 0;
        enabled = pc.readByte() != 0;
        selectable = pc.readByte() != 0;
        pinned = pc.readByte() != 0;
        ParcelUuid parcelParent = pc.readParcelable(ParcelUuid.class.getClassLoader());
        parentUuid = parcelParent == null ? null : parcelParent.getUuid();
    }

    /**
     * Depth-first search through children that stops at the first archived node, including the
     * starting node itself.
     */
    private static boolean anySubtreeArchived(final TimeOwner to) {
        if (to.isArchived()) { return true; }
        for (int i = 0; i < to.children.size(); i++) {
            if (anySubtreeArchived(to.children.get(i))) { return true; }
        }
        return false;
    }

    /**
     * Get the ID from the Database
     * @return long
     */
    public long getDatabaseId() {
        return databaseId;
    }

    /**
     * Set the database ID
     * @param databaseId a long
     */
    public void setDatabaseId(final long databaseId) {
        this.databaseId = databaseId;
        markChanged();
    }

    /**
     * Get the name of the Time Owner
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * Set the Name of the Time Owner
     * @param name can be an empty string or null - which gets translated into ""
     */
    public void setName(final String name) {
        // Null is stored as "", so getName never returns null after this setter has run. It can
        // still be null if never set or if a null string was parcelled.
        this.name = name != null ? name : "";
        markChanged();
    }

    /**
     * Get a variation of the name for display use
     * @param context a Context
     * @return A String representing the name or a variation of the name
     */
    public String getDisplayName(final Context context) {
        // isEmpty covers both the unset (null) name and the empty one.
        if (TextUtils.isEmpty(name)) {
            return "(No name)";
        } else if (archived) {
            return name + " (Archived)";
        }
        return name;
    }

    /**
     * Get the Color
     * @return An Integer where bits are ARGB, or -1 if none is defined
     */
    public Integer getColor() {
        // An unset color reads as opaque white; as a signed int, 0xffffffff is -1.
        return color == null ? 0xffffffff : color;
    }

    /**
     * Set the color, the alpha channel is always made opaque.
     * @param color An Integer where bits are RGB or null
     */
    public void setColor(final Integer color) {
        if (color != null) {
            // OR-ing forces the alpha byte to 0xFF and drops any alpha passed in, e.g. 0x336699
            // becomes 0xFF336699.
            this.color = 0xFF000000 | color;
        } else {
            this.color = null;
        }
        markChanged();
    }

    /**
     * Get the UUID of this TimeOwner
     * @return UUID never null but maybe returns JUID.nullUUID
     */
    public UUID getUuid() {
        // Stores the null UUID so later calls and writeToParcel see a value, and callers never get
        // null.
        if (uuid == null) {
            uuid = new ParcelUuid(JUID.nullUUID);
        }
        return uuid.getUuid();
    }

    /**
     * Set the UUID for this Time Owner
     * @param value an UUID
     */
    public void setUuid(final UUID value) {
        uuid = new ParcelUuid(value);
    }

    public boolean isNotRoot() {
        return !getUuid().equals(Constants.ROOT_UUID);
    }

    public void setUuidBits(final long mostSigBits, final long leastSigBits) {
        uuid = new ParcelUuid(new UUID(mostSigBits, leastSigBits));
    }

    /**
     * Is the Time Owner archived?
     * @return a boolean
     */
    public boolean isArchived() {
        return archived;
    }

    /**
     * Archive (or obviously unarchive) the Time Owner
     * @param archived a boolean
     */
    public void setArchived(final boolean archived) {
        this.archived = archived;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Disable or enable the Time Owner
     * @param enabled a boolean
     */
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Get the depth of this node, root has 0
     * @return depth as int - 0 is top
     */
    public int getDepth() {
        // The null UUID counts as the root at depth 0.
        if (getUuid().equals(JUID.nullUUID)) {
            // Root
            return 0;
        } else if (parent == null) {
            //ensure not a cyclic graph of parent uuids
            int depth = 0;
            // Without a linked parent, depth is counted through repository lookups. The visited
            // set ends the walk when a lookup returns a node already seen.
            Set<TimeOwner> visited = new HashSet<TimeOwner>(4);
            TimeOwner node = TimeOwnerRepository.findTimeOwner((UUID) getUuid());
            visited.add(node);
            while (node != null) {
                node = TimeOwnerRepository.findTimeOwner(node.getParentUuid());
                if (!visited.contains(node)) {
                    visited.add(node);
                    depth++;
                } else {
                    return depth;
                }
            }
            return depth;
        } else {
            // Follows in-memory parent links, so these links must not form a cycle.
            return parent.getDepth() + 1;
        }
    }

    public String toString() {
        return String.format("(%s, parent:%s) %s", id, getUuid().toString(), name);
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        TimeOwner other = (TimeOwner) obj;
        // Equality rests on the DataObject id alone; name, color, uuid and flags are not compared.
        if (!id.equals(other.id)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes the id alone, matching equals.
        result = prime * result + (id == null ? 0 : id.hashCode());
        return result;
    }


    /**
     * Recreates a TimeOwner from an incoming parcel.
     */
    public static final Parcelable.Creator<TimeOwner> CREATOR = new TimeOwnerCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int arg1) {
        super.writeToParcel(dest, arg1);
        // Write order must match the Parcel constructor field for field.
        dest.writeLong(databaseId);
        dest.writeValue(timestamp);
        dest.writeParcelable(uuid, 0);
        dest.writeString(name);
        dest.writeValue(color);
        dest.writeByte(archived ? (byte) 1 : 0);
        dest.writeByte(enabled ? (byte) 1 : 0);
        dest.writeByte(selectable ? (byte) 1 : 0);
        dest.writeByte(pinned ? (byte) 1 : 0);
        final UUID parentId = getParentUuid();
        dest.writeParcelable(parentId == null ? null : new ParcelUuid(parentId), 0);
    }

    /** The parent's id as stored with the owner, when no parent object is linked. */
    private UUID parentUuid;

    public void setParentUuid(final UUID parentUuid) {
        this.parentUuid = parentUuid;
    }

    /** The linked parent's id, else the stored one; null when neither is known. */
    public UUID getParentUuid() {
        return parent != null ? parent.getUuid() : parentUuid;
    }

    public TimeOwner getParent() {

        return parent;
    }

    // built-in support for hierarchy

    public void setParent(final TimeOwner p) {

        parent = p;
    }

    public void addChild(final TimeOwner child) {
        // The parent is set before the duplicate check, so re-adding an existing child still
        // points it at this node. Duplicates are detected with equals, i.e. by id.
        child.setParent(this);
        if (children.contains(child)) {
            return;
        }
        children.add(child);
        if (child.isArchived()) {
            archivedChildren.add(child);
        } else {
            activeChildren.add(child);
        }
    }

    public void removeChild(final TimeOwner child) {
        // Removing from all three lists keeps them consistent; List.remove does nothing when the
        // child is absent. The child's parent field is left as it was.
        children.remove(child);
        activeChildren.remove(child);
        archivedChildren.remove(child);
    }

    public List<TimeOwner> getChildren() {
        // Returns the live list, not a copy. Sorting or editing it changes this node's children,
        // and ProjectPageChildListFragment sorts it in place.
        return children;
    }

    public List<TimeOwner> getActiveChildren() {
        return activeChildren;
    }

    public boolean hasArchivedSubtree() {
        return anySubtreeArchived(this);
    }

    public void removeFromParent() {
        if (parent != null) {
            // Only unlinks from the parent's lists; this node's parent field stays set.
            parent.removeChild(this);
        }
    }

    public long getLastUsed() {
        return lastUsed;
    }

    public void setLastUsed(long lastUsed) {
        this.lastUsed = lastUsed;
    }

}

/*
 * Project entity that forms a tree through parentUuid, with an optional cached parent reference,
 * and that tracks name, color, archive state, position and customer. Child lists come from the
 * settings view model on every call, so getChildren, getVisibleChildren, getDescendants and
 * getLatestActivity rebuild their results each time instead of caching them. setName, setColor and
 * setPosition set syncState to 2 and fire property-change notifications. equals and hashCode
 * depend on the uuid alone.
 */
package app.model2;

import android.content.Context;
import android.text.TextUtils;

import app.di.AppContainer;
import app.sort.Checks;
import app.ui2.SpecialUuids;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.mediate.JUID;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class Project extends BaseEntity {
    public boolean archived;
    public Integer color;
    public UUID customerUuid;

    public long localId;

    public String name;
    public UUID parentUuid;
    public int position;
    public boolean pending;
    public transient long lastUpdated;
    public Project parent;
    public static int defaultSortOrder = -1;

    public Project() {
        // A localId of -1 and a parentUuid of JUID.nullUUID mean no local row and no parent, so
        // getDepth returns 0.
        this.localId = -1;
        parentUuid = JUID.nullUUID;
        this.customerUuid = JUID.nullUUID;
        this.color = null;
        this.archived = false;
        this.position = 1;
        pending = false;
        this.lastUpdated = Long.MIN_VALUE;
    }

    public Project(UUID id, long lastChanged, int rowState, UUID parentId, String name, int color, boolean archived, int position, UUID customerUuid) {
        this.localId = -1;
        this.customerUuid = JUID.nullUUID;
        this.color = null;
        this.archived = false;
        this.position = 1;
        pending = false;
        this.lastUpdated = Long.MIN_VALUE;
        this.uuid = id;
        this.lastChanged = lastChanged;
        this.rowState = rowState;
        this.parentUuid = parentId;
        this.name = name;
        // The color is stored as given, without the opaque alpha that setColor adds.
        this.color = color;
        this.archived = archived;
        this.position = position;
        this.customerUuid = customerUuid;
    }

    public final List<Project> getVisibleChildren() {
        // Keeps only children that pass isActive, which drops archived ones and those with
        // rowState 2.
        return (List)this.getChildren().stream().filter(new ProjectPredicate(0)).collect(Collectors.toList());
    }

    public final List<Project> getDescendants() {
        Collection vc = this.getVisibleChildren();
        // Lists all visible children first, then each child's own descendants through
        // ProjectFunction(0), which calls this method again. An inactive child's whole subtree is
        // skipped. Example: children A and B, with A holding A1, give [A, B, A1].
        return (List) Stream.concat(vc.stream(), vc.stream().flatMap(new ProjectFunction(0))).collect(Collectors.toList());
    }

    public final List<Project> getChildren() {
        return AppContainer.getSettingsViewModel().getChildren(this);
    }

    public final int getColor() {
        Integer value = this.color;
        // A null color reads as -1, which is opaque white (0xFFFFFFFF).
        return value == null ? -1 : value;
    }

    public final int getColorIndex() {
        // Composites this project's color over defaultSortOrder, used as the background color.
        return androidx.core.graphics.ColorUtils.compositeColors(this.getColor(), defaultSortOrder);
    }

    public final long getLatestActivity() {
        // Starts at Long.MIN_VALUE and takes the maximum over the whole subtree, inactive children
        // included. Example: own 5, children 9 and 3 give 9.
        long latest = this.lastUpdated;
        Iterator iterator = this.getChildren().iterator();

        while(iterator.hasNext()) {
            latest = Math.max(latest, ((Project) iterator.next()).getLatestActivity());
        }

        return latest;
    }

    public final int getDepth() {
        if (this.parentUuid.equals(JUID.nullUUID)) {
            return 0;
        } else if (this.parent != null) {
            Project parentProject = this.parent;
            return parentProject.getDepth() + 1;
        } else {
            int depth = 0;
            // Guards against cycles in the parent chain
            HashSet visited = new HashSet(4);
            // Walks up through findTimer lookups and counts each ancestor found. It stops when a
            // lookup repeats an ancestor already visited or the walk reaches null. Example: this →
            // P → Q, with Q's parent lookup giving null, returns 2. If the first lookup gives
            // null, the result is 0.
            Project ancestor = AppContainer.getSettingsViewModel().findTimer(this.parentUuid);

            for(visited.add(ancestor); ancestor != null; visited.add(ancestor)) {
                ancestor = AppContainer.getSettingsViewModel().findTimer(ancestor.parentUuid);
                if (visited.contains(ancestor)) {
                    return depth;
                }

                ++depth;
            }

            return depth;
        }
    }

    public final String getDisplayName(Context context) {
        // An empty or null name shows the no-name string. An archived project gets the archive
        // suffix appended.
        return TextUtils.isEmpty(this.name) ? context.getString(R.string.owner_no_name) : (this.archived ? this.name + context.getString(R.string.archive_suffix) : this.name);
    }

    public final boolean isActive() {
        // Inactive when archived, or when Checks.equal matches rowState against 2.
        return !this.archived && !Checks.equal(this.rowState, 2);
    }

    public final boolean hasCustomer() {
        // The customer counts as present unless customerUuid equals SpecialUuids.nilUuid.
        return !this.customerUuid.equals(SpecialUuids.nilUuid);
    }

    public final void setArchived(boolean newValue) {
        this.archived = newValue;
        // Notifies property ids 9 and 1 but, unlike the other setters, leaves syncState unchanged.
        this.notifyPropertyChanged(9);
        this.notifyPropertyChanged(1);
    }

    public final void setColor(Integer newColor) {
        // ORing with -16777216 (0xFF000000) forces full alpha. Example: 0x336699 becomes
        // 0xFF336699. A null argument clears the color.
        this.color = newColor != null ? newColor | -16777216 : null;
        this.notifyPropertyChanged(24);
        this.syncState = 2;
    }

    public final void setName(String newName) {
        // A null name becomes "", and anything else is trimmed.
        this.name = newName == null ? "" : newName.trim();
        this.notifyPropertyChanged(63);
        this.syncState = 2;
    }

    public final void setParent(Project newParent) {
        if (newParent == null) {
            // The message includes this project's toString.
            throw new RuntimeException("can't set null as a parent " + this.toString());
        }
        this.parent = newParent;
        // Archiving is only inherited toward true. An unarchived parent never clears this
        // project's archived flag.
        if (newParent.archived) {
            this.archived = true;
        }

        UUID parentId = newParent.getUuid();
        // A parent with no uuid maps to JUID.nullUUID, so getDepth returns 0 even though parent is
        // set.
        if (parentId == null) {
            parentId = JUID.nullUUID;
        }

        this.parentUuid = parentId;
    }

    public final void setPosition(int newPosition) {
        // An unchanged position skips the notification and the sync mark.
        if (this.position != newPosition) {
            this.position = newPosition;
            this.syncState = 2;
            this.notifyPropertyChanged(125);
        }

    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (Project.class != other.getClass()) {
            return false;
        } else {
            Project that = (Project)other;
            // Compares uuids only, so two Projects with different fields but the same uuid are
            // equal. A null uuid throws NullPointerException.
            return this.uuid.equals(that.uuid);
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (this.archived ? 1231 : 1237);
        result = 31 * result + (this.color == null ? 0 : this.color.hashCode());
        result = 31 * result + this.uuid.hashCode();
        result = 31 * result + this.parentUuid.hashCode();
        result = 31 * result + this.customerUuid.hashCode();
        result = 31 * result + (this.name == null ? 0 : this.name.hashCode());
        result = 31 * result + 0;
        result = 31 * result + (int)(this.localId ^ this.localId >>> 32);
        result = 31 * result + this.position;
        // Equal projects share only their uuid, so the uuid alone gives the hash.
        result = this.uuid.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Example output: "(<uuid>, parent:<parentUuid>) Name".
        return String.format("(%s, parent:%s) %s", this.uuid.toString(), this.parentUuid.toString(), this.name);
    }

}

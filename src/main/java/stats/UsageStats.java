package stats;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import app.calendar2.TimeRange;
import app.di.AppContainer;
import app.model2.Project;
import app.model3.RoomTimeEntry;
import app.time.Clock;
import app.ui2.SummaryScope;
import app.util2.LongDefaultMap;
import com.sybemex.jiffy.mediate.JUID;

/**
 * The tracked time of one summary range, computed from the saved entries: the total, the time of
 * each owner, and the entries that carry a note. When ownerIds is not empty only entries of those
 * owners are counted. A filter of 1 keeps only work time (an owner in work-time group 1, its
 * position), 0 only the rest, and -1 keeps all.
 */
public final class UsageStats {
    public static final int DEFAULT_COUNT = 0;

    public final Set<UUID> ownerIds = new HashSet<>();
    /** The same set as ownerIds, under the name the summary reads. */
    public final Set<UUID> filters = ownerIds;
    public final TimeRange range;
    public final SummaryScope scope;
    public final int filter;
    public final UUID noProjectId;
    public final UUID selectedProjectId;
    public final Collection entries;
    public final Map<UUID, Long> projectTotals = new LongDefaultMap();
    public final ArrayList notedEntries = new ArrayList();
    public long total;

    /** A selected project (not the null UUID) limits the stats to it and its descendants. */
    public UsageStats(TimeRange range, Collection entries, SummaryScope scope, int filter, UUID selectedProjectId) {
        this.range = range;
        this.scope = scope;
        this.filter = filter;
        this.noProjectId = JUID.nullUUID;
        this.selectedProjectId = selectedProjectId;
        if (!JUID.isEmpty(selectedProjectId)) {
            ownerIds.addAll(descendantIds(findProject(selectedProjectId)));
        }
        // The entries are those that count: of the selected owners, in the filter's group.
        if (filter >= 0 || !ownerIds.isEmpty()) {
            ArrayList kept = new ArrayList();
            for (Object element : entries) {
                Project owner = ((RoomTimeEntry) element).ownerId == null ? null : findProject(((RoomTimeEntry) element).ownerId);
                if ((filter < 0 || (owner != null && owner.position == 1 ? 1 : 0) == filter)
                        && (ownerIds.isEmpty() || ownerIds.contains(((RoomTimeEntry) element).ownerId))) {
                    kept.add(element);
                }
            }
            entries = kept;
        }
        this.entries = entries;
        // Running entries are measured against one instant for the whole range.
        ZonedDateTime lockTime = Clock.getZonedDateTime();
        for (Object element : entries) {
            RoomTimeEntry entry = (RoomTimeEntry) element;
            long usage = entry.millisInRangeAt(range, lockTime);
            UUID owner = entry.ownerId == null ? noProjectId : entry.ownerId;
            projectTotals.put(owner, projectTotals.get(owner) + usage);
            total += usage;
            if (entry.note != null && !entry.note.trim().isEmpty()) {
                notedEntries.add(entry);
            }
        }
    }

    /** The time of the project with this id and of all its descendants. */
    public final Long totalFor(UUID projectId) {
        long sum = 0L;
        for (Object id : descendantIds(findProject(projectId))) {
            sum += projectTotals.get(id);
        }
        return sum;
    }

    public static Project findProject(UUID id) {
        return AppContainer.getSettingsViewModel().findTimer(id);
    }

    /** The id of the project followed by the ids of all its descendants; empty for null. */
    public static ArrayList descendantIds(Project project) {
        ArrayList ids = new ArrayList();
        if (project != null) {
            ids.add(project.getUuid());
            for (Project child : project.getDescendants()) {
                ids.add(child.getUuid());
            }
        }
        return ids;
    }
}

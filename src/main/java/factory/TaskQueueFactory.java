package factory;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.model2.Project;
import app.sort.Checks;
import app.ui2.AppContainer;
import app.ui2.PreferenceRepository;

import provider.ValueProvider;

/**
 * Stores the timer held in target as its jiffy_time_tree row, replacing the row with the same
 * UUID, and gives the timer back. Columns are those ListRowMapper reads. kind is the caller's job
 * number.
 */
public final class TaskQueueFactory implements ValueProvider {
    public final int kind;
    public final Object target;

    public TaskQueueFactory(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object get() {
        Project project = (Project) target;
        // Set on the object first, as a loaded row would give them.
        project.localId = PreferenceRepository.currentUserId;
        project.syncState = 2;
        ContentValues values = new ContentValues();
        values.put("userId", project.localId);
        values.put("name", project.name);
        values.put("color", project.color);
        values.put("uuidM", project.getUuid().getMostSignificantBits());
        values.put("uuidL", project.getUuid().getLeastSignificantBits());
        values.put("parentUuidM", project.parentUuid.getMostSignificantBits());
        values.put("parentUuidL", project.parentUuid.getLeastSignificantBits());
        values.put("sharedFromUuidM", project.customerUuid.getMostSignificantBits());
        values.put("sharedFromUuidL", project.customerUuid.getLeastSignificantBits());
        values.put("archived", project.archived ? 1 : 0);
        values.put("worktime", project.position);
        values.put("local", project.local ? 1 : 0);
        values.put("expanded", project.pending ? 1 : 0);
        values.put("lastStartTime", project.lastUpdated);
        values.put("rowState", Checks.ordinal(project.rowState));
        values.put("lastChanged", project.lastChanged);
        AppContainer.database.insertWithOnConflict("jiffy_time_tree", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return project;
    }
}

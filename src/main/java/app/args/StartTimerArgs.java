/*
 * Carries a request to start a timer: a time, a maximum time, the owning project, the time entry,
 * two flags and an optional ResultReceiver. The project and the entry travel by id. fillBundle
 * registers the project with the settings repository and the entry with EntryRegistry, and the
 * Bundle constructor looks both up again by those ids. The Calendar is stored as a Serializable
 * and the receiver as a Parcelable.
 */
package app.args;

import android.os.Bundle;
import android.os.ResultReceiver;

import app.data.query.TimerOwnerRepo;
import app.di.AppContainer;
import app.di.EntryRegistry;
import app.maps.MapSupport;
import app.model2.Project;
import app.model3.RoomTimeEntry;

import com.sybemex.jiffy.mediate.JUID;

import java.util.Calendar;
import java.util.UUID;

public class StartTimerArgs extends MapSupport {

    private static final String
            EXTRA_START_TIMER = "start",
            EXTRA_TIME_OWNER_ID = "timeOwnerId",
            EXTRA_TIME_ENTRY_ID = "timeEntryId",
            EXTRA_RUNNING_ALLOWED = "runningAllowed",
            EXTRA_RECEIVER = "receiver",
            EXTRA_MAX_TIME = "maxTime",
            EXTRA_TIME = "time"
    ;

    public final Calendar time;
    public final Project timeOwner;
    public final RoomTimeEntry timeEntry;
    public final long maxTime;
    public final boolean startTimer, runningAllowed;
    public final ResultReceiver receiver;

    public StartTimerArgs(
            final long maxTime,
            final Calendar time,
            final boolean startTimer,
            final Project timeOwner,
            final RoomTimeEntry timeEntry,
            final boolean runningAllowed,
            final ResultReceiver receiver) {
        this.maxTime = maxTime;
        this.time = time;
        this.startTimer = startTimer;
        this.timeOwner = timeOwner;
        this.timeEntry = timeEntry;
        this.runningAllowed = runningAllowed;
        this.receiver = receiver;
    }

    public StartTimerArgs(final Bundle bundle) {
        super(bundle);
        // Bundle.getLong returns 0 and getBoolean returns false for an absent key, so a missing
        // maxTime or flag reads as zero or false.
        maxTime = bundle.getLong(EXTRA_MAX_TIME);
        time = (Calendar) bundle.getSerializable(EXTRA_TIME);
        startTimer = bundle.getBoolean(EXTRA_START_TIMER);
        final TimerOwnerRepo repo = AppContainer.getSettingsViewModel();
        final UUID ownerId = JUID.fromString(bundle.getString(EXTRA_TIME_OWNER_ID));
        // A null owner id gives a null owner; otherwise the registered project is cast back from
        // the repository's timers map.
        timeOwner = ownerId == null ? null : (Project) repo.timers.get(ownerId);
        final UUID entryId = JUID.fromString(bundle.getString(EXTRA_TIME_ENTRY_ID));
        // The entry is resolved from EntryRegistry, which fillBundle populated before writing the
        // id.
        timeEntry = (RoomTimeEntry) EntryRegistry.entries.get(entryId);
        runningAllowed = bundle.getBoolean(EXTRA_RUNNING_ALLOWED);
        receiver = bundle.getParcelable(EXTRA_RECEIVER);
    }

    @Override
    public final boolean isValidBundle(final Bundle bundle) {
        // The receiver key is not required, so a bundle without a ResultReceiver still validates,
        // and receiver then reads as null.
        return bundle != null
                && bundle.containsKey(EXTRA_MAX_TIME)
                && bundle.containsKey(EXTRA_TIME)
                && bundle.containsKey(EXTRA_START_TIMER)
                && bundle.containsKey(EXTRA_TIME_OWNER_ID)
                && bundle.containsKey(EXTRA_TIME_ENTRY_ID)
                && bundle.containsKey(EXTRA_RUNNING_ALLOWED)
        ;
    }

    @Override
    public final Bundle fillBundle(final Bundle bundle) {
        final Project owner = this.timeOwner;

        // Both registrations happen before the ids are written, so the reading constructor can
        // resolve them; entry must be non-null because its id is read below.
        AppContainer.getSettingsViewModel().registerTimer(owner);
        final RoomTimeEntry entry = this.timeEntry;
        EntryRegistry.register(entry);
        bundle.putLong(EXTRA_MAX_TIME, maxTime);
        bundle.putSerializable(EXTRA_TIME, time);
        bundle.putBoolean(EXTRA_START_TIMER, startTimer);
        bundle.putString(EXTRA_TIME_OWNER_ID, owner == null ? null : owner.getUuidString());
        bundle.putString(EXTRA_TIME_ENTRY_ID, entry.id.toString());
        bundle.putBoolean(EXTRA_RUNNING_ALLOWED, runningAllowed);
        bundle.putParcelable(EXTRA_RECEIVER, receiver);
        return bundle;
    }
}

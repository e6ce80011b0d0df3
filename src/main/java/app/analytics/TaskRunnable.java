package app.analytics;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.data.query.TimerOwnerRepo;
import app.model2.Project;
import app.model2.WorkDay;
import app.sort.Checks;
import app.ui2.AppContainer;
import app.ui2.PreferenceRepository;

import provider.ValueProvider;
import tasks.TaskQueue;

import java.util.List;

/**
 * One small job per kind. Kind 2 takes the loaded time tree into a TimerOwnerRepo; kind 3 stores
 * a WorkDay row in jiffy_base_worktimes and gives it back.
 */
public final class TaskRunnable implements ValueProvider, TaskQueue.Listener, eventbus.Subscriber {
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object get() {
        WorkDay day = (WorkDay) target;
        ContentValues values = new ContentValues();
        values.put("userid", PreferenceRepository.currentUserId);
        values.put("uuidM", day.uuid.getMostSignificantBits());
        values.put("uuidL", day.uuid.getLeastSignificantBits());
        values.put("weekday", day.day);
        values.put("worktime", day.workHours);
        values.put("rowState", Checks.ordinal(day.rowState));
        values.put("lastChanged", day.lastChanged);
        values.put("local", day.local ? 1 : 0);
        AppContainer.database.insertWithOnConflict("jiffy_base_worktimes", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return day;
    }

    /** Kind 0: a flow chip of OnboardingWork was picked; marks it and enables the next button. */
    @Override
    public void onEvent(Object event) {
        com.sybemex.jiffy.onboarding.OnboardingWork work = (com.sybemex.jiffy.onboarding.OnboardingWork) target;
        work.flows.forEach(new OnboardingBinder(work, event, 6));
        ((app.binding.OnboardingWorkBinding) work.binding).actionButton
                .setEnabled(work.flows.stream().anyMatch(new unnamed.EntryPredicate((byte) 2)));
    }

    @Override
    public void onResult(Object result) {
        TimerOwnerRepo repo = (TimerOwnerRepo) target;
        synchronized (repo.lock) {
            for (Object item : (List) result) {
                Project project = (Project) item;
                repo.timers.put(project.getUuid(), project);
            }
            for (Object pending : repo.pendingTimers.values()) {
                repo.timers.put(((Project) pending).getUuid(), pending);
            }
            repo.pendingTimers.clear();
            repo.dirty = true;
        }
        repo.loadedLatch.countDown();
        repo.readyLatch.countDown();
        // Publishes the loaded lists; a null id tells no single-owner observer.
        repo.notifyTimerChanged(null);
    }
}

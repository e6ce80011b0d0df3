/*
 * Holds the choices made during onboarding and writes them out in saveOnboardingData. The
 * constructor logs an "onboarding_started" event, sets range to a TimeOffset of 8, 0, 0, and sets
 * startOfDay to the calendar from CalendarFactory.nowCalendar at 09:00. indexOfName and addNames
 * work on the workTimeNames list of OnboardingChoice entries. Saving updates every existing
 * WorkDay row and inserts one WorkDay per selected day. It then reloads the work time DAO, stores
 * the start-of-day preferences and reschedules SmartReminder.
 */
package unnamed;

import android.content.Context;

import app.analytics.OnboardingChoice;
import app.data.query.TimeEntryCache;
import app.db.ValueCollector;
import app.model2.DataQueries;
import app.model2.WorkDay;
import app.ui2.PreferenceRepository;
import app.util.AppUtils;
import app.util2.TimeOffset;

import com.sybemex.jiffy.data.entity.PreferenceName;
import com.sybemex.jiffy.onboarding.SelectedFlow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.UUID;

public final class OnboardingViewModel extends androidx.lifecycle.ViewModel {
    public TimeOffset range;
    public String name;
    public List entries;
    public String label;
    public SelectedFlow selectedFlow = SelectedFlow.Work;
    /**
     * Seven flags, one per day; saveOnboardingData stores each true flag's index plus 1, so the
     * defaults save day numbers 2 to 6.
     */
    public final Boolean[] workDays = {false, true, true, true, true, true, false};
    public final ArrayList workTimeNames = new ArrayList();
    public final Calendar startOfDay;

    public OnboardingViewModel() {
        this.entries = new ArrayList();
        this.range = new TimeOffset(8, 0, 0);
        ServiceLocator.analytics().logEvent(null, "onboarding_started");
        Calendar calendar = CalendarFactory.nowCalendar();
        // Fields 11 to 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, giving exactly
        // 9:00:00.000.
        calendar.set(11, 9);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        this.startOfDay = calendar;
    }

    /**
     * Case-insensitive match using Locale.ROOT, so the result does not depend on the device
     * locale; returns -1 when nothing matches. Example: names Office and Home with query "HOME"
     * give 1.
     */
    public final int indexOfName(String query) {
        ArrayList names = this.workTimeNames;
        ArrayList lowerNames = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(names, 10));
        for (Object item : names) {
            lowerNames.add(((OnboardingChoice) item).name.toLowerCase(Locale.ROOT));
        }
        String lowerCase = query.toLowerCase(Locale.ROOT);
        return lowerNames.indexOf(lowerCase);
    }

    public final void addNames(ArrayList names) {
        // Existing names are sorted first; the new ones, flagged true, are then inserted at the
        // front in their given order, unsorted.
        kotlin.collections.CollectionsKt.sortWith(this.workTimeNames, new NameComparator((byte) 10));
        ArrayList workTimeNames = this.workTimeNames;
        ArrayList newNames = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(names, 10));
        for (Object item : names) {
            newNames.add(new OnboardingChoice((String) item, true));
        }
        workTimeNames.addAll(0, newNames);
    }

    public final void saveOnboardingData(Context context) {
        // Each WorkDay returned by now() gets rowState 2 on the object, and its row is written
        // with rowState 1, the current time as lastChanged and local true, all before any new rows
        // are inserted.
        List<WorkDay> workTimes = (List<WorkDay>) new tasks.TaskQueueImpl(new actions.SwitchedFactory(7)).now();
        for (WorkDay record : workTimes) {
            record.rowState = 2;
            PreferenceRepository repository = (PreferenceRepository) DataQueries.database;
            UUID uuid = record.uuid;
            // Updates the stored base work time row identified by its UUID halves
            String sql = AppUtils.buildUpdateQuery("jiffy_base_worktimes", new String[]{"rowState", "lastChanged", "local"},
                    new String[]{"uuidM", "uuidL"});
            ValueCollector parameters = new ValueCollector();
            parameters.add(4, 1, "rowState");
            parameters.add(-5, System.currentTimeMillis(), "lastChanged");
            parameters.add(16, Boolean.TRUE, "local");
            parameters.add(-5, uuid.getMostSignificantBits(), "uuidM");
            parameters.add(-5, uuid.getLeastSignificantBits(), "uuidL");
            repository.queries.execute(sql, parameters);
        }
        Boolean[] workDays = this.workDays;
        ArrayList selectedDays = new ArrayList();
        int index = 0;
        int position = 0;
        // Pairs each flag with its index and keeps the pairs whose flag is true.
        while (position < workDays.length) {
            int nextIndex = index + 1;
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Boolean selected;
            try {
                selected = workDays[position];
            } catch (ArrayIndexOutOfBoundsException e) {
                throw new NoSuchElementException(e.getMessage());
            }
            position++;
            kotlin.collections.IndexedValue indexedDay = new kotlin.collections.IndexedValue(index, selected);
            if ((Boolean) indexedDay.getValue()) {
                selectedDays.add(indexedDay);
            }
            index = nextIndex;
        }
        for (Object item : selectedDays) {
            kotlin.collections.IndexedValue day = (kotlin.collections.IndexedValue) item;
            TimeEntryCache dao = ServiceLocator.workTimeDao();
            UUID randomUUID = UUID.randomUUID();
            // Each selected day becomes a WorkDay with a fresh random UUID, day number index + 1
            // and range.millis; execute() runs each insert in turn.
            dao.addEntry(new WorkDay(randomUUID, day.getIndex() + 1, this.range.millis)).execute();
        }
        // Reloads after all inserts and before the preferences are written.
        ServiceLocator.workTimeDao().load();
        // Hour and minute come from startOfDay, 9 and 0 unless changed; the notification offset is
        // then set to 30.
        ServiceLocator.preferences().setPreference(PreferenceName.StartOfDayTime, new app.util2.TimeOfDay(this.startOfDay.get(11), this.startOfDay.get(12)));
        ServiceLocator.preferences().setPreference(PreferenceName.StartOfDayNotificationMinutesOffset, 30);
        // Rescheduling runs last, after both preferences are written.
        com.sybemex.jiffy.reminders.SmartReminder.reschedule(context);
    }

    public final void setSelectedFlow(SelectedFlow selectedFlow) {
        this.selectedFlow = selectedFlow;
    }
}

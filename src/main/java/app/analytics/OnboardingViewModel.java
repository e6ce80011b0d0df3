/*
 * Holds the answers gathered during onboarding: chosen flow, named choices, working week days,
 * daily hours and start of day. It writes them out when onboarding ends. Screens change the public
 * fields and call setFlow. saveOnboarding then updates every existing base work time row, inserts
 * one WorkDay per selected day, reloads, stores the start-of-day preferences and reschedules
 * reminders, in that order. Construction also logs an onboarding_started analytics event.
 */
package app.analytics;

import androidx.lifecycle.ViewModel;

import app.billing.PreferenceStore;
import app.db.ValueCollector;
import app.di.AppContainer;
import app.model2.BaseEntity;
import app.model2.DataQueries;
import app.model2.WorkDay;
import com.sybemex.jiffy.reminders.SmartReminder;
import app.time.Clock;
import app.ui2.PreferenceRepository;
import app.util.AppUtils;
import app.util2.TimeOfDay;
import app.util2.TimeOffset;

import com.sybemex.jiffy.data.entity.PreferenceName;
import com.sybemex.jiffy.onboarding.OnBoardingActivity;
import com.sybemex.jiffy.onboarding.SelectedFlow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public final class OnboardingViewModel extends ViewModel {
    public final ArrayList choices;
    public SelectedFlow flow;
    public final Calendar startOfDay;
    public final Boolean[] selectedDays;
    public TimeOffset workHours;
    public List selectedNames;
    public String selectedName;
    public String text;

    public OnboardingViewModel() {
        this.flow = SelectedFlow.Work;
        this.choices = new ArrayList();
        this.selectedNames = new ArrayList();
        // Seven slots indexed 0 to 6. Indices 1 to 5 start true and 0 and 6 start false, so by
        // default five days are saved.
        Boolean[] boolArr = new Boolean[7];
        boolArr[0] = Boolean.FALSE;
        boolArr[1] = Boolean.TRUE;
        boolArr[2] = Boolean.TRUE;
        boolArr[3] = Boolean.TRUE;
        boolArr[4] = Boolean.TRUE;
        boolArr[5] = Boolean.TRUE;
        boolArr[6] = Boolean.FALSE;
        this.selectedDays = boolArr;
        // Its millis become the duration stored in each WorkDay that saveOnboarding creates.
        this.workHours = new TimeOffset(8, 0, 0);
        AppContainer.getFirebaseAnalytics().logEvent(null, "onboarding_started");
        this.startOfDay = Clock.newCalendar();
        // Today's date from Clock at 09:00:00.000. Only the hour and minute are saved later.
        this.startOfDay.set(Calendar.HOUR_OF_DAY, 9);
        this.startOfDay.set(Calendar.MINUTE, 0);
        this.startOfDay.set(Calendar.SECOND, 0);
        this.startOfDay.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Case-insensitive lookup that lowercases every choice name and the query with Locale.ROOT. It
     * returns the first match, or -1 when there is none, and a null query throws
     * NullPointerException. Example: with choices "Design" and "design", "DESIGN" gives 0.
     */
    public final int indexOfChoice(String str) {
        ArrayList lc = this.choices;
        ArrayList mapped = new ArrayList(lc.size());

        for (Object o : lc) {
            String lowerName = ((OnboardingChoice) o).name.toLowerCase(Locale.ROOT);
            mapped.add(lowerName);
        }

        ArrayList wrapped = mapped;
        str = str.toLowerCase(Locale.ROOT);
        return wrapped.indexOf(str);
    }

    public final void addChoices(ArrayList names) {
        ArrayList existing = this.choices;
        // Drops the previously preselected choices before adding the new ones
        existing.removeIf(choice -> (Boolean) CheckedSelector.INSTANCE.invoke(choice));
        // The new names are all marked selected and inserted at the front in their given order,
        // with no duplicate check. Example: choices [A selected, B not] plus names [C, D] become
        // [C, D, B], with C and D selected.
        ArrayList added = new ArrayList(names.size());

        for (Object element : names) {
            added.add(new OnboardingChoice((String) element, true));
        }

        existing.addAll(0, added);
    }

    public final void saveOnboarding(OnBoardingActivity onboarder) {
        Iterator worktimes = DataQueries.listBaseWorktimes().iterator();

        while(worktimes.hasNext()) {
            // Marks the in-memory entity with rowState 2. The database row is changed separately
            // through the SQL below.
            BaseEntity worktime = (WorkDay) worktimes.next();
            worktime.setRowState(2);
            PreferenceRepository repository = (PreferenceRepository) DataQueries.database;
            UUID uuid = worktime.uuid;
            // Builds an UPDATE whose SET columns come first and WHERE keys second. The values
            // below are added in that same order, which the placeholders depend on.
            String sql = AppUtils.buildUpdateQuery("jiffy_base_worktimes", new String[]{"rowState", "lastChanged", "local"},
                    new String[]{"uuidM", "uuidL"});
            ValueCollector values = new ValueCollector();
            // The type codes 4, -5 and 16 match java.sql.Types INTEGER, BIGINT and BOOLEAN.
            values.add(4, 1, "rowState");
            values.add(-5, System.currentTimeMillis(), "lastChanged");
            values.add(16, Boolean.TRUE, "local");
            // The UUID is split into its high and low 64-bit halves to match the uuidM and uuidL
            // key columns.
            values.add(-5, uuid.getMostSignificantBits(), "uuidM");
            values.add(-5, uuid.getLeastSignificantBits(), "uuidL");
            repository.queries.execute(sql, values);
        }

        // Indices of the selected week days
        ArrayList<Integer> selectedIndices = new ArrayList<>();
        for (int index = 0; index < this.selectedDays.length; index++) {
            // Auto-unboxes each Boolean, so a null slot would throw NullPointerException.
            if (this.selectedDays[index]) {
                selectedIndices.add(index);
            }
        }

        for (Integer index : selectedIndices) {
            // Stores index + 1, so the default days at indices 1 to 5 are saved as days 2 to 6.
            // Each insert is executed immediately.
            AppContainer.getFallback().addEntry(new WorkDay(UUID.randomUUID(), index + 1, this.workHours.millis)).execute();
        }

        // Reloads the stored work days before any preference is written.
        AppContainer.getFallback().load();
        PreferenceStore store = AppContainer.getExport();
        TimeOfDay startTime = new TimeOfDay(this.startOfDay.get(Calendar.HOUR_OF_DAY), this.startOfDay.get(Calendar.MINUTE));
        store.setPreference(PreferenceName.StartOfDayTime, startTime);
        store = AppContainer.getExport();
        // Stored as the start-of-day notification offset, in minutes as the preference name gives
        // it.
        Integer offsetMinutes = 30;
        store.setPreference(PreferenceName.StartOfDayNotificationMinutesOffset, offsetMinutes);
        // Runs last, after the work days and both preferences have been written.
        SmartReminder.reschedule(onboarder);
    }

    public final void setFlow(SelectedFlow flow) {
        this.flow = flow;
    }
}

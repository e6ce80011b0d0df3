/*
 * No-argument Kotlin function whose id decides which repository or service invoke builds; there is
 * one shared instance for each id from 0 to 9. Each call to invoke builds a new object, and the
 * lazies in AppContainer hold these instances. Most cases read databases or repositories through
 * AppContainer's getters, so AppContainer.initialize must have run first.
 */
package app.di;

import app.billing.AbsenceRepository;
import app.billing.BalanceAdjustmentRepository;
import app.billing.DayStartRepository;
import app.billing.DismissedRepository;
import app.billing.PreferenceStore;
import app.billing.SummaryCacheRepository;
import app.billing.WorkTimeAdjustmentRepository;
import app.billing.WorkTimeService;

import app.data.query.TimeEntryCache;
import app.data.query.TimerOwnerRepo;

import app.jiffy.util.DefaultFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UseCaseFactory extends Lambda implements Function0 {
    /**
     * Fixed at construction; every value outside 0 to 8 produces a TimeEntryCache.
     */
    public final int id;

    public static final UseCaseFactory PAIR_FACTORY = new UseCaseFactory(0);
    public static final UseCaseFactory SUMMARY_FACTORY = new UseCaseFactory(1);
    public static final UseCaseFactory TIME_ENTRY_FACTORY = new UseCaseFactory(2);
    public static final UseCaseFactory CALENDAR_FACTORY = new UseCaseFactory(3);
    public static final UseCaseFactory SETTINGS_FACTORY = new UseCaseFactory(4);
    public static final UseCaseFactory VIEW_MODEL_FACTORY = new UseCaseFactory(5);
    public static final UseCaseFactory EXPORT_FACTORY = new UseCaseFactory(6);
    public static final UseCaseFactory SETTINGS_VIEW_MODEL_FACTORY = new UseCaseFactory(7);
    public static final UseCaseFactory ARCHIVE_FACTORY = new UseCaseFactory(8);
    public static final UseCaseFactory FALLBACK_FACTORY = new UseCaseFactory(9);

    public UseCaseFactory(int id) {
        super(0);
        this.id = id;
    }

    public final Object invoke() {
        switch (this.id) {
            case 0:
                // Both DAOs come from the develop database, not the main one.
                return new AbsenceRepository(AppContainer.getDevDatabase().getAbsenceDao(), AppContainer.getDevDatabase().getAbsenceTypeDao());
            case 1:
                return new BalanceAdjustmentRepository(AppContainer.getDatabase().getBalanceAdjustmentDao());
            case 2:
                return new DayStartRepository(AppContainer.getDatabase().getDayStartDao());
            case 3:
                return new DismissedRepository(AppContainer.getDatabase().getDismissedDao());
            case 4:
                // Reads archiveLazy, so the service wraps the repository held by that lazy.
                return new WorkTimeService(AppContainer.getArchive());
            case 5: {
                DefaultFilter localeState = app.ui2.AppContainer.getApp().devicePrefs;
                // The app's onCreate must already have set devicePrefs when id 5 is first invoked.
                Intrinsics.checkNotNull(localeState);
                return new PreferenceStore(AppContainer.getDatabase().getPreferencesDao(), localeState);
            }
            case 6:
                // Needs the id 0 absence repository from pairLazy and the time entry repository
                // set in initialize.
                return new SummaryCacheRepository(AppContainer.getDatabase().getSummaryCacheDao(), (AbsenceRepository) AppContainer.pairLazy.getValue(), AppContainer.getTimeEntryRepo());
            case 7:
                return new TimerOwnerRepo();
            case 8:
                return new WorkTimeAdjustmentRepository(AppContainer.getDatabase().getWorkTimeAdjustmentDao());
        }

        // Reached for id 9 and for any id without a case.
        return new TimeEntryCache();
    }
}

/*
 * Zero-argument function used as a lazy initializer; its level decides which AppContainer object
 * invoke returns. Level 2 yields getTimeEntry() and level 3 yields getSettings(). Every other
 * level, including BALANCE_PROVIDER (1) and TIME_PROVIDER (4), goes through provideRepository,
 * which returns getTimeEntryViewModel() whatever the level. The balance and work time repositories
 * cast that result to SummaryCacheRepository.
 */
package app.billing;

import app.di.AppContainer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DaoProvider extends Lambda implements Function0 {

    public static final DaoProvider BALANCE_PROVIDER = new DaoProvider(1);
    public static final DaoProvider DAY_PROVIDER = new DaoProvider(2);
    public static final DaoProvider SETTINGS_PROVIDER = new DaoProvider(3);
    public static final DaoProvider TIME_PROVIDER = new DaoProvider(4);

    public final int level;

    public DaoProvider(int level) {
        super(0);
        this.level = level;
    }

    public final SummaryCacheRepository provideRepository() {
        switch (this.level) {
            case 0:
                return AppContainer.INSTANCE.getTimeEntryViewModel();
            case 1:
                return AppContainer.INSTANCE.getTimeEntryViewModel();
            default:
                return AppContainer.INSTANCE.getTimeEntryViewModel();
        }
    }

    @Override
    public final Object invoke() {
        switch (this.level) {
            case 0:
                return provideRepository();
            case 1:
                return provideRepository();
            case 2:
                return AppContainer.getTimeEntry();
            case 3:
                return AppContainer.getSettings();
            default:
                return provideRepository();
        }
    }
}

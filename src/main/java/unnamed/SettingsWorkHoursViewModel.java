package unnamed;

/** Presenter of the work hours settings list. */
public final class SettingsWorkHoursViewModel extends SettingsListViewModel {
}

package unnamed;

/** Presenter of the "other settings" list. */
public final class SettingsOtherViewModel extends SettingsListViewModel {
}

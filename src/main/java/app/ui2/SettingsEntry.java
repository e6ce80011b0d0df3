package app.ui2;

/**
 * The More screen's entry that opens the settings page when it is posted: the settings row's
 * IndexedCallback.
 */
public interface SettingsEntry {
}

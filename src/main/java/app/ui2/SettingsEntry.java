package app.ui2;

import app.event.Action;

/**
 * The More screen's entry that opens the settings page when it is posted.
 */
public final class SettingsEntry extends Action {
}

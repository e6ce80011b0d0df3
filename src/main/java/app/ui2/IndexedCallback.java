/*
 * Declares a NumberEvent with an int value that is also a SettingsEntry.
 */
package app.ui2;

public final class IndexedCallback extends NumberEvent implements SettingsEntry {
    public IndexedCallback(int value) {
        super(value);
    }
}

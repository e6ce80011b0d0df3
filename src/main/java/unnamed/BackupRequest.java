package unnamed;

import app.event.Action;

/**
 * The More screen's entry that opens backup and restore when it is posted; a "backup" deep link
 * posts it too.
 */
public final class BackupRequest extends Action {
}

/*
 * Defers one of three small actions into a Runnable. The constructor stores a numeric kind with a
 * target and a payload, and run casts both to the types that kind expects before acting on them.
 * Kind 23 observes a backup provider's status for a dialog, 25 saves preferences inside a database
 * transaction, and 26 moves a note field's cursor. Any other kind does nothing.
 */
package app.receiver;

import app.backup.BackupProvider;
import app.billing.PreferenceStore;
import app.model3.Preference;
import com.sybemex.jiffy.backuprestore.BackProviderResultObserver;
import com.sybemex.jiffy.backuprestore.SelectBackProviderDialog;
import com.sybemex.jiffy.dialogs.EditNoteDialog;
import app.model3.RoomTimeEntry;
import unnamed.PreferencesDao;
import status.ProviderStatus;

/**
 * Runs one of several small tasks, selected by {@link #kind}, on {@link #target} and {@link #payload}.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * Arguments are not checked here. A target or payload of the wrong type fails later with a
     * ClassCastException when run casts it.
     */
    public TaskRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 23:
                {
                    BackupProvider provider = (BackupProvider) target;
                    SelectBackProviderDialog dialog = (SelectBackProviderDialog) payload;
                    // The dialog is both the owner passed to observe and an argument of the new
                    // observer, alongside the provider.
                    ProviderStatus.forProvider(provider).observe(dialog, new BackProviderResultObserver(dialog, provider, 0));
                    return;
                }
            case 25:
                {
                    PreferenceStore repository = (PreferenceStore) target;
                    Preference newPrefs = (Preference) payload;
                    PreferencesDao dao = repository.prefsDao;
                    dao.database.assertNotSuspendingTransaction();
                    // The transaction is marked successful only after the insert returns. If the
                    // insert throws, that step is skipped, and the finally block still ends the
                    // transaction.
                    dao.database.beginTransaction();
                    try {
                        dao.insertAdapter.insert(newPrefs);
                        dao.database.setTransactionSuccessful();
                    } finally {
                        dao.database.endTransaction();
                    }
                    return;
                }
            case 26:
                {
                    EditNoteDialog dialog = (EditNoteDialog) target;
                    RoomTimeEntry entry = (RoomTimeEntry) payload;
                    String note = entry.note;
                    // Puts the cursor at the end of the existing note.
                    int position = note != null ? note.length() : 0;
                    // A null note gives position 0, and a five-character note gives 5, just past
                    // its last character.
                    dialog.getBinding().autoCompleteInput.setSelection(position);
                    return;
                }
        }
    }
}

/*
 * Bottom sheet offering restore, delete and share for a backup file, whose chosen work runs only
 * when the sheet is dismissed. onCreateView builds a titled list of three action rows, each
 * carrying a BackupActionEvent, and renders it through the item type registry with a lazily made
 * EventBus. onDismiss reads the selected backup from the target BackupRestoreFragment's view
 * model, runs whatever pendingAction holds, then clears the selection. Restore loads non-archived
 * projects and asks for confirmation first. Delete and share hand the work to asynchronous tasks
 * with callbacks bound to the same fragment.
 */
package unnamed;

import actions.ItemTypeRegistry;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import app.animation.RowKey;
import app.animation.TaggedBadgeRecord;
import app.model.ChildrenItem;
import app.ui2.DialogButtonListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import eventbus.EventBus;
import ui.item.BaseItem;
import app.backup.BackupFile;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybemex.jiffy.backuprestore.BackupRestoreFragment;

import java.util.ArrayList;
import java.util.Iterator;

public final class BackupActionsDialog extends BottomSheetDialogFragment {
    /**
     * Read once in onDismiss; while it stays dismissed, dismissal runs no action but still clears
     * the fragment's selected file.
     */
    public BackupAction pendingAction;
    /**
     * Built on first use in onCreateView and reused after that; the value is cast to EventBus
     * there.
     */
    public final kotlin.Lazy paramsLazy = kotlin.LazyKt.lazy(() -> new app.sort.SwitchTask(18, this).provideCertificates());

    public BackupActionsDialog() {
        this.pendingAction = BackupAction.dismissed;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(com.sybemex.jiffy.R.layout.horizontal_group_comp,
                container, false);
        ItemTypeRegistry factory = ItemTypeRegistry.instance;
        BaseBundle args = getArguments();
        // The title comes from the fragment arguments; with no arguments, the title row gets null.
        String title = args != null ? args.getString("title") : null;
        // Row order sets the on-screen order: title, then restore, delete and share, each row
        // bound to a BackupActionEvent for its action.
        ChildrenItem group = new ChildrenItem("bottomsheet", new BaseItem[]{
                new TaggedBadgeRecord("title", title, null),
                new RowKey(com.sybemex.jiffy.R.drawable.ic_settings_backup_restore_black_24dp,
                        com.sybemex.jiffy.R.string.restore, new BackupActionEvent(BackupAction.restore)),
                new RowKey(com.sybemex.jiffy.R.drawable.ic_delete_black_24dp,
                        com.sybemex.jiffy.R.string.delete, new BackupActionEvent(BackupAction.delete)),
                new RowKey(com.sybemex.jiffy.R.drawable.ic_share_black_24dp,
                        com.sybemex.jiffy.R.string.share, new BackupActionEvent(BackupAction.share))});
        EventBus theme = (EventBus) paramsLazy.getValue();
        // The created holder's itemView goes into the root, which was inflated with attachToRoot
        // false so the dialog can attach it when it is returned.
        root.addView(factory.create(0, 0, ChildrenItem.class, group, root, this, true, theme).itemView);
        return root;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        BackupRestoreFragment fragment;
        super.onDismiss(dialog);
        Fragment target = this.getTargetFragment();
        // Only a BackupRestoreFragment target is acted on; any other target, or none, skips both
        // the action and the selection reset.
        if (target instanceof BackupRestoreFragment) {
            fragment = (BackupRestoreFragment) target;
        } else {
            fragment = null;
        }

        if (fragment != null) {
            BackupAction action = pendingAction;
            com.sybemex.jiffy.backuprestore.BackupItem selectedFile = fragment.getViewModel().getSelectedFile();
            // Without a selected file no action runs, but the selection is still cleared below.
            if (selectedFile != null) {
                BackupFile document = selectedFile.backupInfo;
                switch (action) {
                    case dismissed:
                        break;
                    case restore: {
                        // Restore first loads projects from jiffy_time_tree filtered on rowState
                        // and archived; the prepared statement is cached on the repository and
                        // built only on the first restore.
                        app.ui2.PreferenceRepository queries = (app.ui2.PreferenceRepository) app.model2.DataQueries.database;
                        app.db.DatabaseConnection database = (app.db.DatabaseConnection) queries.queries.value;
                        String[] columns = app.db.ListRowMapper.columns;
                        if (queries.archivedStatement == null) {
                            String sql = app.util.AppUtils.buildSelectQuery("jiffy_time_tree", columns,
                                    new String[]{"rowState", "archived"});
                            queries.archivedStatement = new app.db.NamedParamStatement(database, sql);
                        }
                        app.db.ValueCollector queryArgs = new app.db.ValueCollector();
                        app.ui2.PreferenceRepository.bindRowState(queryArgs);
                        // Binds archived to false, so only non-archived rows are read.
                        queryArgs.add(16, Boolean.FALSE, "archived");
                        app.util.AppUtils.buildSelectQuery("jiffy_time_tree", columns, new String[]{"rowState", "archived"});
                        app.db.NamedParamStatement query = queries.archivedStatement;
                        app.db.ListRowMapper mapper = core.RowMappers.PROJECT_ROW_MAPPER;
                        Cursor cursor = query.query(queryArgs);
                        com.google.android.gms.internal.auth.m_2 reader = new com.google.android.gms.internal.auth.m_2(cursor);
                        ArrayList entries = new ArrayList<>();
                        // Rows are mapped until the cursor is exhausted; an exception stops
                        // mapping and keeps the rows read so far, and the cursor is closed either
                        // way.
                        try {
                            mapper.writeValue(reader);
                            while (((Cursor) reader.q).moveToNext()) {
                                entries.add(mapper.parseValue(reader));
                            }
                        } catch (Exception e) {
                        } finally {
                            cursor.close();
                        }
                        // Drops projects whose localId is negative, such as -1, and keeps 0 and
                        // above.
                        Iterator iterator = entries.iterator();
                        while (iterator.hasNext()) {
                            if (((app.model2.Project) iterator.next()).localId < 0L) {
                                iterator.remove();
                            }
                        }
                        // The syncEnabled preference picks the message: with sync on, the user is
                        // warned that other devices will fully re-sync; otherwise the
                        // restore_no_warnings string is shown.
                        String message = api.client.SettingsHelper.prefs.getBoolean("syncEnabled", false)
                                ? "This action will force a full re-syncronization of all other connected devices.\n"
                                : String.valueOf(fragment.getString(com.sybemex.jiffy.R.string.restore_no_warnings));
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                        // The dialog cannot be cancelled by tapping outside it, so the user must
                        // press OK, which hands the fragment and backup file to
                        // BackupConfirmClickListener, or press cancel.
                        builder.setCancelable(false);
                        builder.setMessage(message);
                        builder.setPositiveButton(com.sybemex.jiffy.R.string.ok,
                                new com.sybemex.jiffy.backuprestore.BackupConfirmClickListener(fragment, document));
                        builder.setNegativeButton(com.sybemex.jiffy.R.string.cancel,
                                new DialogButtonListener(2));
                        builder.show();
                        break;
                    }
                    case delete:
                        document.toString();
                        // Deletion runs as a task, which is handed a list-reloading BackupRestoreCallback for the
                        // same fragment.
                        new com.sybemex.jiffy.backuprestore.BackupRestoreTask(fragment, document).execute(new com.sybemex.jiffy.backuprestore.BackupRestoreCallback(fragment, 5));
                        break;
                    case share: {
                        // The context is taken now, while the fragment is attached, and passed to
                        // both the job and its callback.
                        Context context = fragment.requireContext();
                        // Sharing loads the file asynchronously, and ShareIntentCallback receives
                        // the outcome.
                        new util.async.TaskLauncher(new export.ShareBackupJob(1, fragment, selectedFile, context))
                                .execute2(new intents.ShareIntentCallback(3, selectedFile, context, fragment));
                        break;
                    }
                    default:
                        // Reached only for a BackupAction not handled above; it returns before the
                        // selection is cleared.
                        SwitchDispatch.throwNoWhenBranch();
                        return;
                }
            }
            // Runs after every handled action, including dismissed, so the next sheet starts with
            // no selection.
            fragment.getViewModel().setSelectedFile(null);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Assumes the base class creates a BottomSheetDialog; any other type fails the cast.
        ColorUtils.setupBottomSheet((BottomSheetDialog) dialog);
        return dialog;
    }
}

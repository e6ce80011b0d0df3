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

/**
 * Bottom sheet with restore, delete and share for the backup selected in the target
 * BackupRestoreFragment. The chosen action runs only once the sheet has closed.
 */
public final class BackupActionsDialog extends BottomSheetDialogFragment {
    public BackupAction pendingAction;
    public final LazyValue paramsLazy = new LazyValue(new FragmentLambda(this, (byte) 1));

    public BackupActionsDialog() {
        // Starts as dismissed, so closing the sheet without tapping an action only clears the
        // selection.
        this.pendingAction = BackupAction.dismissed;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(com.sybemex.jiffy.R.layout.horizontal_group_comp,
                container, false);
        ItemTypeRegistry factory = ItemTypeRegistry.instance;
        BaseBundle args = getArguments();
        // With no arguments, the title component gets a null title.
        String title = args != null ? args.getString("title") : null;
        ChildrenItem group = new ChildrenItem("bottomsheet", new BaseItem[]{
                new TaggedBadgeRecord("title", title, null),
                new RowKey(com.sybemex.jiffy.R.drawable.ic_settings_backup_restore_black_24dp,
                        com.sybemex.jiffy.R.string.restore, new BackupActionEvent(BackupAction.restore)),
                new RowKey(com.sybemex.jiffy.R.drawable.ic_delete_black_24dp,
                        com.sybemex.jiffy.R.string.delete, new BackupActionEvent(BackupAction.delete)),
                new RowKey(com.sybemex.jiffy.R.drawable.ic_share_black_24dp,
                        com.sybemex.jiffy.R.string.share, new BackupActionEvent(BackupAction.share))});
        EventBus theme = (EventBus) paramsLazy.getValue();
        root.addView(factory.create(0, 0, ChildrenItem.class, group, root, this, true, theme).itemView);
        return root;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        BackupRestoreFragment fragment;
        super.onDismiss(dialog);
        Fragment target = this.getTargetFragment();
        if (target instanceof BackupRestoreFragment) {
            fragment = (BackupRestoreFragment) target;
        } else {
            fragment = null;
        }

        if (fragment != null) {
            BackupAction action = pendingAction;
            BackupFile selectedFile = fragment.getViewModel().getSelectedFile();
            if (selectedFile != null) {
                StoredDocument document = selectedFile.document;
                switch (action) {
                    case dismissed:
                        break;
                    case restore: {
                        TimeTreeQueries queries = Queries.timeTree;
                        DatabaseHandle database = (DatabaseHandle) queries.database;
                        String[] columns = TimeTreeMapper.COLUMNS;
                        // The select over jiffy_time_tree is prepared once, cached on the queries
                        // object and reused on later restores.
                        if ((PreparedQuery) queries.activeQuery == null) {
                            String sql = CommonUtils.buildSelect("jiffy_time_tree", columns,
                                    new String[]{"rowState", "archived"});
                            queries.activeQuery = new PreparedQuery((MultiBehaviorAdapter) database.driver, sql);
                        }
                        QueryArgs queryArgs = new QueryArgs((byte) 1);
                        TimeTreeQueries.addDefaultFilters(queryArgs);
                        // Only rows that are not archived are read.
                        queryArgs.bind("archived", Boolean.FALSE, 16);
                        CommonUtils.buildSelect("jiffy_time_tree", columns, new String[]{"rowState", "archived"});
                        PreparedQuery query = (PreparedQuery) queries.activeQuery;
                        TimeTreeMapper mapper = Mappers.timeTree;
                        Cursor cursor = query.execute(queryArgs);
                        CursorReader reader = new CursorReader(cursor);
                        ArrayList entries = new ArrayList<>();
                        // Rows are mapped until the cursor is exhausted, and the cursor is closed
                        // even if mapping throws.
                        try {
                            mapper.prepare(reader);
                            while (((Cursor) reader.cursor).moveToNext()) {
                                entries.add(mapper.map(reader));
                            }
                        } catch (Exception e) {
                        } finally {
                            cursor.close();
                        }
                        Iterator iterator = entries.iterator();
                        while (iterator.hasNext()) {
                            // Entries with a negative id are dropped.
                            if (((TimeTreeEntry) iterator.next()).id < 0L) {
                                iterator.remove();
                            }
                        }
                        // With sync enabled, the warning says other connected devices will be
                        // fully re-synchronized. Otherwise the restore_no_warnings text is shown.
                        String message = AppPreferences.prefs.getBoolean("syncEnabled", false)
                                ? "This action will force a full re-syncronization of all other connected devices.\n"
                                : String.valueOf(fragment.getString(com.sybemex.jiffy.R.string.restore_no_warnings));
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                        // Not cancelable, so the user must pick OK, which restores this document,
                        // or Cancel.
                        builder.setCancelable(false);
                        builder.setMessage(message);
                        builder.setPositiveButton(com.sybemex.jiffy.R.string.ok,
                                new RestoreClickListener(fragment, document));
                        builder.setNegativeButton(com.sybemex.jiffy.R.string.cancel,
                                new DialogButtonListener(2));
                        builder.show();
                        break;
                    }
                    case delete:
                        document.toString();
                        // Deletion runs as a task, which is handed a BackupListRefresher for the
                        // same fragment.
                        new DeleteBackupTask(fragment, document).execute(new BackupListRefresher(fragment, (byte) 0));
                        break;
                    case share: {
                        Context context = fragment.requireContext();
                        // Sharing loads the file asynchronously, and ShareResultHandler receives
                        // the outcome.
                        new MultiBehaviorAdapter(new ShareLoader(fragment, selectedFile, context))
                                .fetchSettingsAsync(new ShareResultHandler(selectedFile, context, fragment, (byte) 0));
                        break;
                    }
                    default:
                        // Returns without clearing the selection.
                        SwitchDispatch.throwNoWhenBranch();
                        return;
                }
            }
            // The selection is cleared after every handled action, including dismissed, so the
            // next sheet starts with no file.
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

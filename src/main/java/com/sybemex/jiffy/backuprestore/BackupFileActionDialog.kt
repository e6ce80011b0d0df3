package com.sybemex.jiffy.backuprestore

import android.app.Dialog
import android.content.DialogInterface
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.sort.Checks
import util.async.TaskLauncher
import com.sybemex.jiffy.R
import app.model2.DataQueries
import data.TimeTreeItem
import database.Database
import database.QueryParams
import database.QueryStatement
import database.RowMapper
import eventbus.EventBus
import export.ShareBackupJob
import actions.ItemTypeRegistry
import intents.ShareIntentCallback
import app.model.ChildrenItem
import prefs.PreferenceStore
import app.animation.RowKey
import app.animation.TaggedBadgeRecord
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui2.DialogButtonListener
import store.RowMappers
import store.TimeTreeDao
import app.sort.SwitchTask
import unnamed.ColorUtils
import app.util.AppUtils

class BackupFileActionDialog : BottomSheetDialogFragment() {
    private val actionHandler: EventBus by lazy {
        SwitchTask(18, this).provideCertificates()
    }
    /**
     * fileAction stays NONE unless an action is chosen, and onDismiss then performs nothing but
     * clearing the selection.
     */
    var fileAction = Checks.NONE

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        ColorUtils.setupBottomSheet(dialog as BottomSheetDialog)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.horizontal_group_comp, container, false) as ViewGroup
        val rowKeys = ItemTypeRegistry.instance.create(0, 0, ChildrenItem::class.java,
            ChildrenItem("bottomsheet", TaggedBadgeRecord("title",
                arguments?.getString("title"), null),
                RowKey(R.drawable.ic_settings_backup_restore_black_24dp, R.string.restore, BackupActionEvent(Checks.RESTORE)),
                RowKey(R.drawable.ic_delete_black_24dp, R.string.delete, BackupActionEvent(Checks.DELETE)),
                RowKey(R.drawable.ic_share_black_24dp, R.string.share, BackupActionEvent(Checks.SHARE))),
            v, this, true, actionHandler)

        v.addView(rowKeys.itemView)

        return v
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Only a BackupRestoreFragment target is handled. For any other target the selection is
        // left as is.
        val restoreFragment = targetFragment as? BackupRestoreFragment
        if (restoreFragment != null) {
            val action = fileAction
            val selectedFile = restoreFragment.getModel().selectedFile
            if (selectedFile != null) {
                val backupInformation = selectedFile.backupInfo
                when (action) {
                    Checks.RESTORE -> {
                        val timestamp = backupInformation.timestamp
                        val dao = DataQueries.timeTreeQueries as TimeTreeDao
                        val statement = dao.archivedStatement
                        val columns = RowMapper.COLUMNS
                        val databaseRef = dao.databaseRef
                        // The statement is built once and cached on the DAO
                        if (statement == null) {
                            val sql = AppUtils.buildSelect("jiffy_time_tree", columns, arrayOf("rowState", "archived"))
                            dao.archivedStatement = QueryStatement(databaseRef.value as Database, sql)
                        }
                        // The defaults are added first, then archived is bound to false.
                        val params = QueryParams()
                        TimeTreeDao.addDefaultParameters(params)
                        params.add(16, false, "archived")
                        AppUtils.buildSelect("jiffy_time_tree", columns, arrayOf("rowState", "archived"))
                        val cachedStatement = dao.archivedStatement
                        val mapper = RowMappers.timeTreeMapper
                        val cursor = cachedStatement.query(params)
                        val cursorWrapper = com.google.android.gms.internal.auth.m_2(cursor)
                        val list = ArrayList<Any?>()
                        // Any exception while mapping ends the loop with the rows read so far. The
                        // cursor is closed in every case.
                        try {
                            mapper.prepare(cursorWrapper)
                            while ((cursorWrapper.q as Cursor).moveToNext()) {
                                list.add(mapper.map(cursorWrapper))
                            }
                        } catch (e: Exception) {
                        } finally {
                            cursor.close()
                        }
                        val iterator = list.iterator()
                        // Rows with a negative rowId are removed from the list.
                        while (iterator.hasNext()) {
                            if ((iterator.next() as TimeTreeItem).rowId < 0L) {
                                iterator.remove()
                            }
                        }

                        // The warning depends on the "syncEnabled" preference, which reads as
                        // false when unset.
                        val message = if (PreferenceStore.shared.getBoolean("syncEnabled", false))
                            "This action will force a full re-syncronization of all other connected devices.\n"
                        else
                            "" + restoreFragment.getString(R.string.restore_no_warnings)
                        val builder = AlertDialog.Builder(restoreFragment.requireContext())
                        // The dialog cannot be cancelled, so the user must choose OK or Cancel.
                        builder.setCancelable(false)
                        builder.setMessage(message)
                        // The restore runs only from the OK button.
                        builder.setPositiveButton(R.string.ok, RestoreConfirmListener(restoreFragment, backupInformation))
                        builder.setNegativeButton(R.string.cancel, DialogButtonListener(2))
                        builder.show()
                    }
                    Checks.DELETE -> {
                        backupInformation.toString()
                        // Deletion starts at once, with no confirmation step.
                        DeleteBackupTask(restoreFragment, backupInformation).execute(RestoreFragmentCallback(restoreFragment, 5))
                    }
                    Checks.SHARE -> {
                        val context = restoreFragment.requireContext()
                        // The share job runs first, and the callback builds the share from the
                        // same file and context.
                        TaskLauncher(ShareBackupJob(1, restoreFragment, selectedFile, context))
                            .execute(ShareIntentCallback(3, selectedFile, context, restoreFragment))
                    }
                    else -> {
                    }
                }
            }

            // The selection is cleared after every action, NONE included, so a later dismissal
            // does not repeat it.
            restoreFragment.getModel().selectedFile = null
        }
    }
}

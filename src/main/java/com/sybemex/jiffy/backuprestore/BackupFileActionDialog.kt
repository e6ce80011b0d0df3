/*
 * Shows a bottom sheet with restore, delete and share rows for one backup, then carries out the
 * chosen action when the sheet closes. Each row carries a BackupActionEvent that goes to
 * actionHandler. fileAction starts as dismissed, and onDismiss acts on whatever value it holds at
 * that point. The backup comes from the target BackupRestoreFragment's view model, and that
 * selection is cleared after the action starts. Restore loads project rows through a statement
 * cached on the DAO and then asks for confirmation. Delete and share start background work whose
 * callbacks are bound to the fragment.
 */
package com.sybemex.jiffy.backuprestore

import android.app.Dialog
import android.content.DialogInterface
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import unnamed.BackupAction
import unnamed.BackupActionEvent
import com.sybemex.jiffy.R
import app.model2.DataQueries
import app.model2.Project
import app.db.DatabaseConnection
import app.db.ValueCollector
import app.db.NamedParamStatement
import app.db.ListRowMapper
import eventbus.EventBus
import export.ShareBackupJob
import actions.ItemTypeRegistry
import intents.ShareIntentCallback
import app.model.ChildrenItem
import api.client.SettingsHelper
import app.animation.RowKey
import app.animation.TaggedBadgeRecord
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui2.DialogButtonListener
import core.RowMappers
import app.ui2.PreferenceRepository
import app.sort.SwitchTask
import unnamed.ColorUtils
import app.util.AppUtils
import util.async.TaskLauncher

class BackupFileActionDialog : BottomSheetDialogFragment() {
    /**
     * Lazy, so the SwitchTask is built on first access, which is when onCreateView passes it to
     * the row factory.
     */
    private val actionHandler: EventBus by lazy {
        SwitchTask(18, this).provideCertificates()
    }
    /**
     * Read only in onDismiss. The dismissed default matches none of the handled branches, so
     * closing the sheet without a choice runs no action.
     */
    var fileAction = BackupAction.dismissed

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The cast holds because BottomSheetDialogFragment.onCreateDialog returns a
        // BottomSheetDialog.
        ColorUtils.setupBottomSheet(dialog as BottomSheetDialog)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.horizontal_group_comp, container, false) as ViewGroup
        // Builds one item from a ChildrenItem: a header tagged "title" showing the title argument
        // (null when there are no arguments), then one row per action. actionHandler receives the
        // row events.
        val rowKeys = ItemTypeRegistry.instance.create(0, 0, ChildrenItem::class.java,
            ChildrenItem("bottomsheet", TaggedBadgeRecord("title",
                arguments?.getString("title"), null),
                RowKey(R.drawable.ic_settings_backup_restore_black_24dp, R.string.restore, BackupActionEvent(BackupAction.restore)),
                RowKey(R.drawable.ic_delete_black_24dp, R.string.delete, BackupActionEvent(BackupAction.delete)),
                RowKey(R.drawable.ic_share_black_24dp, R.string.share, BackupActionEvent(BackupAction.share))),
            v, this, true, actionHandler)

        // Only the built item's itemView is attached. The inflated group is just its container.
        v.addView(rowKeys.itemView)

        return v
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // If the target fragment is unset or of another type, the cast gives null and nothing
        // below runs, including the reset of the selection.
        val restoreFragment = targetFragment as? BackupRestoreFragment
        if (restoreFragment != null) {
            val action = fileAction
            val selectedFile = restoreFragment.viewModel.selectedFile
            // With no selected file, no action runs, but the selection is still reset below.
            if (selectedFile != null) {
                val backupInformation = selectedFile.backupInfo
                when (action) {
                    BackupAction.restore -> {
                        val timestamp = backupInformation.timestamp
                        val dao = DataQueries.database as PreferenceRepository
                        val statement = dao.archivedStatement
                        val columns = ListRowMapper.columns
                        val databaseRef = dao.queries
                        // The statement is built once and cached on the DAO
                        if (statement == null) {
                            // Selects the mapper's columns from jiffy_time_tree, with conditions
                            // on the rowState and archived parameters that are bound below.
                            val sql = AppUtils.buildSelectQuery("jiffy_time_tree", columns, arrayOf("rowState", "archived"))
                            dao.archivedStatement = NamedParamStatement(databaseRef.value as DatabaseConnection, sql)
                        }
                        // Parameters are collected by name: bindRowState supplies rowState, and
                        // archived is bound to false.
                        val params = ValueCollector()
                        PreferenceRepository.bindRowState(params)
                        params.add(16, false, "archived")
                        AppUtils.buildSelectQuery("jiffy_time_tree", columns, arrayOf("rowState", "archived"))
                        val cachedStatement = dao.archivedStatement
                        val mapper = RowMappers.PROJECT_ROW_MAPPER
                        // The non-null assertion holds because the block above stores a statement
                        // whenever the cached one was null.
                        val cursor = cachedStatement!!.query(params)
                        val cursorWrapper = com.google.android.gms.internal.auth.m_2(cursor)
                        val list = ArrayList<Any?>()
                        // writeValue is called once on the wrapper before the loop. Then each row
                        // reached by moveToNext is parsed into the list. The finally closes the
                        // cursor even when mapping throws, and the list keeps the rows parsed
                        // before the exception.
                        try {
                            mapper.writeValue(cursorWrapper)
                            while ((cursorWrapper.q as Cursor).moveToNext()) {
                                list.add(mapper.parseValue(cursorWrapper))
                            }
                        } catch (e: Exception) {
                        } finally {
                            cursor.close()
                        }
                        // Removes projects whose localId is negative. For example, a project with
                        // localId -1 is dropped and one with localId 0 is kept.
                        val iterator = list.iterator()
                        while (iterator.hasNext()) {
                            if ((iterator.next() as Project).localId < 0L) {
                                iterator.remove()
                            }
                        }

                        // When the "syncEnabled" preference is true, the resync warning comes
                        // first, followed by the restore_no_warnings text. Otherwise only that
                        // text is shown.
                        val message = (if (SettingsHelper.prefs!!.getBoolean("syncEnabled", false))
                            "This action will force a full re-syncronization of all other connected devices.\n"
                        else
                            "") + restoreFragment.getString(R.string.restore_no_warnings)
                        val builder = AlertDialog.Builder(restoreFragment.requireContext())
                        // Not cancelable, so the dialog closes only through OK or Cancel. Only OK
                        // hands the fragment and the backup info to BackupConfirmClickListener.
                        builder.setCancelable(false)
                        builder.setMessage(message)
                        builder.setPositiveButton(R.string.ok, BackupConfirmClickListener(restoreFragment, backupInformation))
                        builder.setNegativeButton(R.string.cancel, DialogButtonListener(2))
                        builder.show()
                    }
                    BackupAction.delete -> {
                        backupInformation.toString()
                        // Delete runs a BackupRestoreTask for this backup, and its completion goes
                        // to a BackupRestoreCallback bound to the fragment.
                        BackupRestoreTask(restoreFragment, backupInformation).execute(BackupRestoreCallback(restoreFragment, 5))
                    }
                    BackupAction.share -> {
                        val context = restoreFragment.requireContext()
                        // requireContext throws if the fragment is detached. The same file and
                        // context are given to both the share job and the callback that receives
                        // its result.
                        TaskLauncher(ShareBackupJob(1, restoreFragment, selectedFile, context))
                            .execute2(ShareIntentCallback(3, selectedFile, context, restoreFragment))
                    }
                    else -> {
                    }
                }
            }

            // Clearing the selection after the action has started means each selection is acted on
            // at most once. The action objects already hold the file or backup info they need.
            restoreFragment.viewModel.selectedFile = null
        }
    }
}

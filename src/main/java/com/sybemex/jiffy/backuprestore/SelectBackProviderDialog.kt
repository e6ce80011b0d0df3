/*
 * Shows a dialog listing backup destinations and stores the one picked. The list contains an
 * optional disabled entry, Google Drive, Dropbox and this device. Each row carries a BackupMessage
 * with a key string, handled through actionHandler. provider, when set, receives activity results,
 * and on resume it completes authorization and has its status observed. selectProvider saves the
 * key to preferences and the view model, closes the dialog and asks the target fragment to reload.
 * onDismiss then publishes the view model's value as the "selectedItem" fragment result.
 */
package com.sybemex.jiffy.backuprestore

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.receiver.TaskRunnable
import app.backup.BackupProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.sybemex.jiffy.R
import app.projects.ItemGroup
import actions.ItemTypeRegistry
import unnamed.BackupSettings
import app.animation.RowKey
import app.animation.TaggedBadgeRecord
import status.ProviderStatus
import app.sort.SwitchTask

class SelectBackProviderDialog : DialogFragment() {
    /**
     * Set in onCreateView. It must be set before selectProvider or onDismiss read it.
     */
    lateinit var model: BackupStateViewModel
    lateinit var preferences: BackupSettings
    /**
     * While null, onActivityResult and onResume do nothing beyond the superclass calls.
     */
    var provider: BackupProvider? = null
    val actionHandler = SwitchTask(22, this)

    fun buildProviderList(root: ViewGroup) {
        // The default is used both when the key is missing and when there is no arguments bundle
        // at all.
        val titleValue = arguments?.getInt("title", R.string.select_backup_location_title) ?: R.string.select_backup_location_title
        val subtitleValue = arguments?.getInt("subtitle", R.string.select_backup_location_subtitle) ?: R.string.select_backup_location_subtitle
        val hasDisableOption = arguments?.getBoolean("showDisable", true) ?: true

        // A false showDisable leaves a null slot, which filterNotNull removes. The order stays
        // header, optional disabled row, Google Drive, Dropbox, device.
        val entries = listOf(
            TaggedBadgeRecord("title", getString(titleValue), getString(subtitleValue)),
            if(hasDisableOption) RowKey(R.drawable.ic_do_not_disturb_alt_black_24dp, R.string.disabled, BackupMessage("null")) else null,
            RowKey(R.drawable.ic_logo_google_drive, R.string.google_drive, BackupMessage("googleDrive")),
            RowKey(R.drawable.ic_logo_dropbox, R.string.dropbox, BackupMessage("dropbox")),
            RowKey(R.drawable.ic_logo_this_device, R.string.locally, BackupMessage("sdcard"))
        ).filterNotNull()

        val v = ItemTypeRegistry.instance.create(0, 0, ItemGroup::class.java, ItemGroup("dialog", entries),
            root, this, true, actionHandler.provideCertificates())

        // Clearing the content first means a second call replaces the rows instead of adding
        // duplicates.
        root.findViewById<ViewGroup>(R.id.content)!!.removeAllViews()
        root.findViewById<ViewGroup>(R.id.content)!!.addView(v.itemView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        provider?.let {
            // The result goes to the provider together with a TaskRunnable that holds the provider
            // and this dialog.
            it.onActivityResult(requestCode, resultCode, data, TaskRunnable(it, 23, this))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.transparent_rectangle)

        // Scoped to this dialog, so the value that onDismiss reads is the one selectProvider wrote
        // here.
        model = ViewModelProvider(this).get(BackupStateViewModel::class.java)
        preferences = BackupSettings(requireContext())
        val root = inflater.inflate(R.layout.empty_dialog_activity, container, false) as ViewGroup

        buildProviderList(root)

        return root
    }

    override fun onResume() {
        super.onResume()

        provider?.let {
            // Authorization is completed before observing status, so the observer sees the state
            // that follows completion.
            it.completeAuthorization()

            ProviderStatus.forProvider(it).observe(this, BackProviderResultObserver(this, it, 1))
        }
    }

    fun selectProvider(value: String) {
        // The key is written both to preferences and to model.selectedFile, which onDismiss
        // publishes.
        preferences.setProvider(value)
        model.selectedFile = value
        dismissAllowingStateLoss()
        // Without a target fragment, the dialog still closes but nothing is reloaded. The two type
        // checks are independent.
        val target = targetFragment ?: return
        if (target is BackupSettingsFragment) {
            target.reloadBackupList()
        }
        if (target is BackupRestoreFragment) {
            target.viewModel.reloadList()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The result key and the bundle key are both "selectedItem". This runs on every dismissal,
        // including dismissals without a selection.
        parentFragmentManager.setFragmentResult(
            "selectedItem",
            bundleOf("selectedItem" to model.selectedFile)
        )
    }

}

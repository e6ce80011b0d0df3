package com.sybemex.jiffy.backuprestore

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.receiver.TaskRunnable
import app.backup.BackupProvider
import trace.ClickableBindings
import com.sybemex.jiffy.R
import components.GroupViewHolder
import app.projects.ItemGroup
import factory.MainFactory
import prefs.AppPreferences
import app.maps.MapSupport
import app.animation.RowKey
import app.animation.TaggedBadgeRecord
import status.ProviderStatus
import app.sort.SwitchTask
import viewmodels.ModelProvider

class SelectBackProviderDialog : androidx.fragment.app.q_2() {
    lateinit var model: BackupStateViewModel
    lateinit var preferences: AppPreferences
    var provider: BackupProvider? = null
    val actionHandler = SwitchTask(22, this)

    fun buildProviderList(root: ViewGroup) {
        // Each value falls back to its default both when the key is missing and when w is null.
        val titleValue = w?.getInt("title", R.string.select_backup_location_title) ?: R.string.select_backup_location_title
        val subtitleValue = w?.getInt("subtitle", R.string.select_backup_location_subtitle) ?: R.string.select_backup_location_subtitle
        val hasDisableOption = w?.getBoolean("showDisable", true) ?: true

        // When showDisable is false, the disabled row is null and filterNotNull drops it.
        val entries = listOf(
            TaggedBadgeRecord("title", E(titleValue), E(subtitleValue)),
            if(hasDisableOption) RowKey(R.drawable.ic_do_not_disturb_alt_black_24dp, R.string.disabled, BackupMessage("null")) else null,
            RowKey(R.drawable.ic_logo_google_drive, R.string.google_drive, BackupMessage("googleDrive")),
            RowKey(R.drawable.ic_logo_dropbox, R.string.dropbox, BackupMessage("dropbox")),
            RowKey(R.drawable.ic_logo_this_device, R.string.locally, BackupMessage("sdcard"))
        ).filterNotNull()

        val v = MainFactory.getAdapter(0, 0, ItemGroup::class.java, ItemGroup("dialog", entries),
            root, this, true, actionHandler.compute()) as GroupViewHolder

        // The content is cleared first, so rebuilding does not stack a second list.
        root.findViewById<ViewGroup>(R.id.content).removeAllViews()
        root.findViewById<ViewGroup>(R.id.content).addView(v.view)
    }

    override fun O(requestCode: Int, resultCode: Int, data: Intent?) {
        super.O(requestCode, resultCode, data)

        // The result goes to the current provider, and is ignored when none is set.
        provider?.let {
            it.onActivityResult(requestCode, resultCode, data, TaskRunnable(it, 23, this))
        }
    }

    override fun T(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        A0?.setCanceledOnTouchOutside(true)
        A0?.window?.setBackgroundDrawableResource(R.drawable.transparent_rectangle)

        model = ModelProvider(this).get(BackupStateViewModel::class.java)
        preferences = AppPreferences(p0())
        val root = inflater.inflate(R.layout.empty_dialog_activity, container, false) as ViewGroup

        buildProviderList(root)

        return root
    }

    override fun f0() {
        super.f0()

        // Authorization is completed before observing, so the observer sees the state that follows
        // it. The dialog is the lifecycle owner.
        provider?.let {
            it.completeAuthorization()

            ProviderStatus.forProvider(it).observe(this, BackProviderResultObserver(this, it, 1))
        }
    }

    fun selectProvider(value: String) {
        // The name is saved before the target is refreshed, so populateItems and reloadList read
        // the new value.
        preferences.writeProviderName(value)
        model.selectedFile = value
        A0(true, false)
        // With no target fragment, nothing is refreshed after dismissal.
        val target = F(true) ?: return
        if (target is BackupSettingsFragment) {
            target.populateItems()
        }
        if (target is BackupRestoreFragment) {
            target.getModel().reloadList()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // model.selectedFile is delivered even when it is null.
        MapSupport.deliverFragmentResult(
            this,
            "selectedItem",
            ClickableBindings.bundleOf("selectedItem" to model.selectedFile)
        )
    }

}

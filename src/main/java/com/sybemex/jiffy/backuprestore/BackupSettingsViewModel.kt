/*
 * Picks a backup provider from the stored provider name, lists that provider's backups inside a
 * TaskLauncher block and hands the result to the presenter as a BadgeIcon adapter. Each load first
 * shows a loading adapter, then either the sorted backups under a header with a "backup now"
 * action, or an auto-backup hint when there is no provider or it is not authenticated. oldProvider
 * is updated by every loadFiles call, and reloadIfNecessary compares it with the stored name to
 * skip needless reloads. setProvider stores the new name and then reloads, and permission results
 * are forwarded to the current provider before its files are listed again.
 */
package com.sybemex.jiffy.backuprestore

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.sybemex.jiffy.JiffyApp
import com.sybemex.jiffy.R
import com.sybemex.jiffy.backuprestore.exceptions.BackupNotAuthenticatedException
import java.text.DateFormat
import unnamed.AutoBackupHintAction
import app.model.FileInfoItem
import app.model.BackupFileItem
import app.event.Action
import unnamed.BackupManagerBase
import unnamed.BackupNowAction
import unnamed.BackupManagerFactory
import unnamed.BackupSettings
import unnamed.BackupStorageImpl
import eventbus.EventBus
import unnamed.DriveBackupManager
import unnamed.DropboxBackupStorage
import app.model.IconHeaderItem
import app.model.EmptyTextItem
import app.model.SizedItem
import util.async.TaskLauncher
import unnamed.NullBackupManager
import ui.item.BaseItem
import components.BadgeIcon
import actions.ItemTypeRegistry

/**
 * Holds the backup settings screen state. The screen is redrawn only by handing a new BadgeIcon
 * to the presenter.
 */
class BackupSettingsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Typed as JiffyApp and used for string lookups and the date formats set up in init.
     */
    val context = getApplication<JiffyApp>()
    val presenter = SettingsBackupPresenter()

    /**
     * Assigned in init; the source of the provider name read by reloadList and reloadIfNecessary.
     */
    var preferences: BackupSettings
    /**
     * Has no backing field: reads and writes go straight through to preferences.
     */
    var destinationPath: String
        get() = preferences.path
        set(value) = preferences.setPath(value)

    /**
     * Both formats follow the device's locale and settings and are handed to every BackupItem
     * built in loadFiles.
     */
    private var longDateFormat: DateFormat
    private var timeFormat: DateFormat

    /**
     * These keys must match those in getProviderImage. Any unknown or stored-but-unsupported name
     * falls back to NullBackupManager.
     */
    fun getProvider(path: String): BackupManagerBase {
        return when (path) {
            "sdcard" -> BackupStorageImpl(getApplication())
            "googleDrive" -> DriveBackupManager(getApplication())
            "dropbox" -> DropboxBackupStorage(getApplication())
            else -> NullBackupManager()
        }
    }

    /**
     * Keys must match getProvider; null or any unknown name gives the "none" illustration.
     */
    fun getProviderImage(path: String?): Int {
        return when (path) {
            "sdcard" -> R.drawable.ic_illustration_backup_device
            "googleDrive" -> R.drawable.ic_illustration_backup_drive
            "dropbox" -> R.drawable.ic_illustration_backup_dropbox
            else -> R.drawable.ic_illustration_backup_none
        }
    }

    /**
     * Read each time createAdapter runs, so adapters built before this is assigned carry null.
     */
    var actionHandler: EventBus? = null

    var selectedFile: BackupItem? = null

    /**
     * The provider passed to the most recent loadFiles call, kept so later calls can tell whether
     * the provider changed.
     */
    var oldProvider: BackupManagerBase? = null

    /**
     * Set by reloadList and setProvider; the target of forwarded permission results.
     */
    var provider: BackupManagerBase? = null

    init {
        longDateFormat = android.text.format.DateFormat.getMediumDateFormat(context)
        timeFormat = android.text.format.DateFormat.getTimeFormat(context)
        preferences = BackupSettings(context)
    }

    /**
     * Only grantResults reach the provider; requestCode and permissions are not used, and nothing
     * happens before a provider exists.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val currentProvider = provider
        if (currentProvider != null) {
            currentProvider.onRestoreIds(grantResults)
            loadFiles(currentProvider)
        }
    }

    fun reloadIfNecessary() {
        // With no earlier load the right side is null, so any non-null stored name triggers a
        // reload.
        if (preferences.provider != oldProvider?.let { BackupManagerFactory.nameOf(it) }) {
            reloadList()
        }
    }

    fun reloadList() {
        // The completion callback is empty; the adapters reach the presenter from inside
        // loadFiles.
        TaskLauncher {
            provider = getProvider(preferences.provider)
            loadFiles(provider)
        }.execute2 { }
    }

    fun loadFiles(newProvider: BackupManagerBase?) {
            if (newProvider != null) {
                // Compared before oldProvider is overwritten, so it describes the previous load.
                val sameProvider = BackupManagerFactory.nameOf(newProvider) == oldProvider?.let { BackupManagerFactory.nameOf(it) }
                oldProvider = newProvider

                // The null provider has nothing to list, so the hint with its Enable action is
                // shown directly.
                if (newProvider is NullBackupManager){
                    presenter
                            .setAdapter(createAdapter(listOf(),
                                    R.drawable.ic_illustration_backup_none,
                                    context.getString(R.string.autobackup_hint_title),
                                    context.getString(R.string.autobackup_hint_text),
                                    context.getString(R.string.enable),
                                    AutoBackupHintAction()))
                } else {

                    // Loading indicator; the provider illustration is only kept when the provider did not change
                    val loading = createAdapter(arrayListOf(
                            SizedItem("over_indicator_spacer", R.dimen.padding_large),
                            EmptyTextItem("loading_indicator", R.dimen.project_card_min_height)
                    ), if (sameProvider) getProviderImage(BackupManagerFactory.nameOf(newProvider)) else 0)
                    // Shown until the listing finishes, then replaced at the final setAdapter
                    // call.
                    presenter.setAdapter(loading)

                    val adapter = try {
                        // The header date comes from the first item after sorting, so BackupItem's
                        // ordering decides which backup is shown as the latest.
                        val items = newProvider.listBackups().map { BackupItem(it as app.backup.BackupFile,
                                longDateFormat, timeFormat) }.sorted()
                                .map { BackupFileItem(it, FileInfoItem(it)) }.toList()
                        val latestBackupInfo = items.firstOrNull()

                        // With no backups the date is null and the header keeps the provider
                        // illustration.
                        createAdapter(items, getProviderImage(BackupManagerFactory.nameOf(newProvider)),
                                latestBackupInfo?.fileInfo?.formatDateTime(),
                                context.getString(R.string.latest_backup),
                                context.getString(R.string.backup_now),
                                BackupNowAction())
                    } catch (e: BackupNotAuthenticatedException) {
                        // Not being authenticated is shown with the same hint adapter as having no
                        // provider.
                        createAdapter(listOf(),
                                R.drawable.ic_illustration_backup_none,
                                context.getString(R.string.autobackup_hint_title),
                                context.getString(R.string.autobackup_hint_text),
                                context.getString(R.string.enable),
                                AutoBackupHintAction())
                    }

                    presenter.setAdapter(adapter)
                }
            }
    }


    /**
     * The IconHeaderItem is always the first row and the given items follow in order; an
     * illustration of 0 is what the loading adapter passes when the provider changed.
     */
    private fun createAdapter(items: Collection<BaseItem>,
                              illustration: Int,
                              date: String? = null,
                              header: String? = null,
                              button: String? = null,
                              clickListener: Action? = null) =
            BadgeIcon(ItemTypeRegistry.instance, arrayListOf<BaseItem>(
                    IconHeaderItem("BackupSettingsHeader",
                        illustration,
                        date,
                        header,
                        button,
                        clickListener),
                    *items.toTypedArray()),
                    actionHandler, true)


    /**
     * The provider and stored name are set inside the block; reloadList then builds the provider
     * again from preferences in the completion callback.
     */
    fun setProvider(provider: String) {
        TaskLauncher {
            this.provider = getProvider(provider)
            preferences.setProvider(provider)
        }.execute2 { reloadList() }
    }
}

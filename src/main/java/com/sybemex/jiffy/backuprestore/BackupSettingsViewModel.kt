package com.sybemex.jiffy.backuprestore

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.sybemex.jiffy.JiffyApp
import com.sybemex.jiffy.R
import com.sybemex.jiffy.backuprestore.exceptions.BackupNotAuthenticatedException
import java.text.DateFormat
import unnamed.AutoBackupHintAction
import unnamed.BackupException2
import unnamed.BackupFileAction
import unnamed.BackupFileEntry
import unnamed.BackupFileItem
import unnamed.BackupHeaderListener
import unnamed.BackupManagerBase
import unnamed.BackupNowAction
import unnamed.BackupProviders
import unnamed.BackupSettings
import unnamed.BackupSettingsPresenter
import unnamed.BackupStorageImpl
import unnamed.ColorValue
import unnamed.DriveBackupManager
import unnamed.DropboxBackupStorage
import unnamed.HeaderItem
import unnamed.MultiBehaviorAdapter
import unnamed.NoBackupProvider
import unnamed.ReportItem
import unnamed.SpacerItem
import components.BadgeIcon
import actions.ItemTypeRegistry

/**
 * Holds the backup settings screen state. The screen is redrawn only by handing a new BadgeIcon
 * to the presenter.
 */
class BackupSettingsViewModel(application: Application) : AndroidViewModel(application) {

    val context = getApplication<JiffyApp>()
    val presenter = BackupSettingsPresenter()

    var preferences: BackupSettings
    var destinationPath: String
        get() = preferences.path
        set(value) = preferences.setPath(value)

    private var longDateFormat: DateFormat
    private var timeFormat: DateFormat

    /**
     * These keys must match those in getProviderImage. Any unknown or stored-but-unsupported name
     * falls back to NoBackupProvider.
     */
    fun getProvider(path: String): BackupManagerBase {
        return when (path) {
            "sdcard" -> BackupStorageImpl(getApplication())
            "googleDrive" -> DriveBackupManager(getApplication())
            "dropbox" -> DropboxBackupStorage(getApplication())
            else -> NoBackupProvider()
        }
    }

    fun getProviderImage(path: String?): Int {
        return when (path) {
            "sdcard" -> R.drawable.ic_illustration_backup_device
            "googleDrive" -> R.drawable.ic_illustration_backup_drive
            "dropbox" -> R.drawable.ic_illustration_backup_dropbox
            else -> R.drawable.ic_illustration_backup_none
        }
    }

    var actionHandler: ColorValue? = null

    var selectedFile: BackupFileItem? = null

    var oldProvider: BackupManagerBase? = null

    var provider: BackupManagerBase? = null

    init {
        // The date and time formats are read once, at creation, from the context's settings.
        longDateFormat = android.text.format.DateFormat.getMediumDateFormat(context)
        timeFormat = android.text.format.DateFormat.getTimeFormat(context)
        preferences = BackupSettings(context)
    }

    /**
     * requestCode and permissions are ignored; only grantResults reach the provider. Nothing
     * happens while no provider is set.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val currentProvider = provider
        if (currentProvider != null) {
            currentProvider.onRestoreIds(grantResults)
            loadFiles(currentProvider)
        }
    }

    fun reloadIfNecessary() {
        // Before anything has loaded, oldProvider is null, so a stored provider name always
        // differs and triggers a reload.
        if (preferences.provider != oldProvider?.let { BackupProviders.nameOf(it) }) {
            reloadList()
        }
    }

    fun reloadList() {
        // The provider is rebuilt from the stored name each time, so setProvider's save must
        // happen before this runs.
        MultiBehaviorAdapter {
            provider = getProvider(preferences.provider)
            loadFiles(provider)
        }.execute { }
    }

    private fun loadFiles(newProvider: BackupManagerBase?) {
            if (newProvider != null) {
                // This must be computed before oldProvider is overwritten on the next line, or it
                // would always be true.
                val sameProvider = BackupProviders.nameOf(newProvider) == oldProvider?.let { BackupProviders.nameOf(it) }
                oldProvider = newProvider

                // Having no provider shows the same enable hint as a failed authentication.
                if (newProvider is NoBackupProvider){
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
                            SpacerItem("over_indicator_spacer", R.dimen.padding_large),
                            BackupException2("loading_indicator", R.dimen.project_card_min_height)
                    ), if (sameProvider) getProviderImage(BackupProviders.nameOf(newProvider)) else 0)
                    // The loading state is shown first and then replaced once listBackups returns
                    // or fails.
                    presenter.setAdapter(loading)

                    val adapter = try {
                        val items = newProvider.listBackups().map { BackupFileItem(it,
                                longDateFormat, timeFormat) }.sorted()
                                .map { BackupFileEntry(it, BackupFileAction(it)) }.toList()
                        // The header date comes from the first entry after sorting, so it depends
                        // on BackupFileItem's ordering. With no backups the date is null.
                        val latestBackupInfo = items.firstOrNull()

                        createAdapter(items, getProviderImage(BackupProviders.nameOf(newProvider)),
                                latestBackupInfo?.file?.formattedDate(),
                                context.getString(R.string.latest_backup),
                                context.getString(R.string.backup_now),
                                BackupNowAction())
                    } catch (e: BackupNotAuthenticatedException) {
                        // An unauthenticated provider is shown as if none were chosen. Other
                        // exceptions are not caught here.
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
     * The header is always the first item, followed by the given items in order.
     */
    private fun createAdapter(items: Collection<ReportItem>,
                              illustration: Int,
                              date: String? = null,
                              header: String? = null,
                              button: String? = null,
                              clickListener: BackupHeaderListener? = null) =
            BadgeIcon(ItemTypeRegistry.instance, arrayListOf<ReportItem>(
                    HeaderItem("BackupSettingsHeader",
                        illustration,
                        lastBackupDate = date,
                        subText = header,
                        button = button,
                        clickListener = clickListener),
                    *items.toTypedArray()),
                    actionHandler, true)


    /**
     * The value set here is replaced when reloadList reads the saved name back.
     */
    fun setProvider(provider: String) {
        MultiBehaviorAdapter {
            this.provider = getProvider(provider)
            preferences.setProvider(provider)
        }.execute { reloadList() }
    }
}

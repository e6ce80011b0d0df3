package app.sort


import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

import com.sybemex.jiffy.MoreFragment
import com.sybemex.jiffy.R
import com.sybemex.jiffy.SettingsOtherActivity
import com.sybemex.jiffy.SettingsPageFragment
import com.sybemex.jiffy.SettingsWorkHoursActivity
import com.sybemex.jiffy.SummaryFragment
import com.sybemex.jiffy.backuprestore.BackupSettingsFragment
import com.sybemex.jiffy.backuprestore.BackupSettingsViewModel
import com.sybemex.jiffy.backuprestore.SelectBackProviderDialog
import com.sybemex.jiffy.backuprestore.BackupActionEvent
import com.sybemex.jiffy.backuprestore.BackupMigrationFromVersion3
import com.sybemex.jiffy.backuprestore.BackupMigrationVariantA
import com.sybemex.jiffy.backuprestore.BackupMigrationVariantB
import com.sybemex.jiffy.backuprestore.BackupMessage
import com.sybemex.jiffy.backuprestore.BackupCreator
import com.sybemex.jiffy.backuprestore.BackupFileActionDialog
import com.sybemex.jiffy.backuprestore.BackupSettingsHandler
import com.sybemex.jiffy.backuprestore.JsonBackup
import com.sybemex.jiffy.backuprestore.exceptions.BackupException

import java.io.File
import java.io.UnsupportedEncodingException
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.nio.charset.Charset
import java.security.cert.X509Certificate

import kotlin.jvm.internal.Lambda

import eventbus.EventBus
import eventbus.Subscriber
import actions.DelegateRegistry
import app.event.RangeEvent

import api.client.SettingsHelper
import app.data.adjustment.DayStartDao
import app.ui2.ClassBoundRefA
import app.ui2.ClassBoundRefB
import app.ui2.ClassBoundRefC
import app.ui2.EntryMigrator
import app.model3.DayStart
import app.di.AppContainer
import app.ui2.EntryIdEvent
import app.ui2.HostFragment
import app.work2.IncludedLayouts
import app.ui2.IndexedCallback
import app.ui2.MoreActionListener
import app.ui2.MoreFragmentListener
import app.ui2.NavigationTarget
import app.ui2.NullClassRef
import app.ui2.NumberEvent
import app.ui2.SecondaryActivityEntry
import app.ui2.SettingsOtherListener
import app.ui2.SettingsPageListener
import app.ui2.SummaryActionCallback
import app.ui2.TabActivityEntry
import app.ui2.TimeOwnerAction
import app.ui2.TimeOwnerActionsSheet
import app.ui2.ViewTypeKey
import app.ui2.ViewTypeKeyAlt
import app.ui2.WorkHoursEvent
import app.ui2.WorkHoursListener
import app.backup.BackupProvider
import clock.Clock
import database.Database
import handlers.DispatchHandler
import naming.BackupNaming
import app.sync.NetworkClients

import t1.h0_2

// Each value selects the body of one deferred action run on invoke
class SwitchTask(
    @JvmField val value: Int,
    @JvmField val instance: Any?
) : Lambda<Any?>(0), () -> Any? {
    /**
     * value must match the runtime type of instance, or the cast throws ClassCastException. Values
     * not listed here fall through to listResult.
     */
    override fun invoke(): Any? =
        when (value) {
            3 -> chosenFile(instance as h0_2)
            4 -> perform()
            5 -> androidx.lifecycle.e1_2.e(instance as androidx.lifecycle.u1)
            6 -> (instance as NavController).navInflater
            7 -> (instance as NavHostFragment).navController
            8 -> (instance as Database).open()
            9 -> FrameworkSQLiteOpenHelperFactory().create(instance as SupportSQLiteOpenHelper.Configuration)
            // Every one of these values builds an EventBus in provideCertificates.
            17, 11, 10, 13, 14, 15, 18, 20, 22, 16 -> provideCertificates()
            // These run for their side effect; perform returns Unit.
            12, 0, 19, 21, 23 -> perform()
            24 -> (instance as Array<Any?>).iterator()
            25 -> instance
            else -> listResult()
        }

    /**
     * Apart from 26, this maps the handshake's items to X509Certificate. A null e throws
     * NullPointerException, and any other item type throws ClassCastException.
     */
    fun listResult(): List<*> =
        when (value) {
            26 -> instance as List<*>
            else -> {
                val handshake = (instance as te.j_2).e!!
                (handshake.a() as Iterable<*>).map { it as X509Certificate }
            }
        }

    fun perform() {
        when (value) {
            4 -> clientPreview(instance as androidx.lifecycle.k_2)
            21 -> chosenFile(instance as BackupSettingsViewModel)
            19 -> unsubscribe(instance as BackupProvider)
            // clientPreview for PendingTask always throws, so value 0 never returns normally.
            0 -> clientPreview(instance as PendingTask)
            12 -> chosenFile(instance as EntryMigrator)
            else -> chosenFile(instance as Subscriber)
        }
    }

    fun provideCertificates(): EventBus {
        val obj = instance
        return when (value) {
            11 -> getAchievementsRequest(obj as MoreFragment)
            17 -> broadcastClientImpressionChanged(obj as TimeOwnerActionsSheet)
            13 -> wrapContentDescriptor(obj as SettingsOtherActivity)
            14 -> chooseCaptureMaxSize(obj as SettingsPageFragment)
            15 -> providePackageExists(obj as SettingsWorkHoursActivity)
            16 -> isNetworkAvailable(obj as SummaryFragment)
            18 -> addClientSideCertificate(obj as BackupFileActionDialog)
            20 -> bindClientSideCertificate(obj as BackupSettingsFragment)
            // Value 10 is the only case here that builds its bus around the HostFragment's o0()
            // result instead of registering handlers.
            10 -> EventBus(DelegateRegistry((obj as HostFragment).requireActivity()))
            else -> computeSampleSize(obj as SelectBackProviderDialog)
        }
    }

    private companion object {

        /**
         * Each file path may be claimed by only one DataStore. The check and the add share lock k,
         * so two callers cannot both claim the same path. A second claim throws
         * IllegalStateException, and nothing here releases the path.
         */
        fun chosenFile(dataStore: h0_2): File {
            val f: File = dataStore.a.invoke() as File
            val s: String = f.absolutePath

            synchronized(h0_2.k) {
                val v = h0_2.j
                if (!v.contains(s)) {
                    v.add(s)
                } else {
                    error(
                        "There are multiple DataStores active for the same file: $f. " +
                                "You should either maintain your DataStore as a singleton or confirm that there is no two " +
                                "DataStore's active on the same file (by confirming that the scope is cancelled)."
                    )
                }
            }

            return f
        }

        fun chosenFile(s: Subscriber) {
            s.refresh()
        }

        /**
         * The provider is resolved from the saved selection before its files are loaded.
         */
        private fun chosenFile(s: BackupSettingsViewModel) {
            s.provider = s.getProvider(s.preferences.provider)
            s.loadFiles(s.provider)
        }

        private fun chosenFile(s: EntryMigrator) {
            val discriminator = emptyList<DayStart>()
            (AppContainer.getDatabase().getDayStartDao() as DayStartDao).insertAll(discriminator)
            // After the legacy import every stored sum of schedule 1, from the first day on, is
            // computed again.
            AppContainer.getTimeEntryViewModel().invalidateFrom(SettingsHelper.toDateValue(app.time.Clock.calendarOf(0L)), 1)
        }

        /**
         * The last backup time is set only after upload returns without an exception. On any
         * failure finish is skipped. UnsupportedEncodingException is swallowed silently,
         * BackupException is only printed, and other exceptions propagate.
         */
        private fun unsubscribe(backupProvider: BackupProvider) {
            try {
                val passwordHash = BackupNaming.newName()
                val creator = BackupCreator()
                val input = creator.create() as JsonBackup.BackupJson
                val output = NetworkClients.gson.toJson(input)
                val stream: InputStream = ByteArrayInputStream(output.toByteArray(Charset.forName("UTF-8")))
                backupProvider.upload(stream, passwordHash)
                SettingsHelper.setLastBackupTime(Clock.now())
                backupProvider.finish()
            } catch (e: UnsupportedEncodingException) {
            } catch (e: BackupException) {
                e.printStackTrace()
            }
        }

        fun clientPreview(owner: androidx.lifecycle.k_2) {
            owner.m = null
        }

        fun clientPreview(task: PendingTask): Nothing {
            throw NullPointerException()
        }

        private fun addClientSideCertificate(backupFileActionDialog: BackupFileActionDialog) = EventBus(null).apply {
            register(
                BackupActionEvent::class.java,
                DispatchHandler(21, backupFileActionDialog)
            )
        }

        private fun bindClientSideCertificate(backupSettingsFragment: BackupSettingsFragment) = EventBus(null).apply {
            register(
                BackupMigrationFromVersion3::class.java,
                BackupSettingsHandler(backupSettingsFragment, 0)
            )
            register(
                BackupMigrationVariantB::class.java,
                BackupSettingsHandler(backupSettingsFragment, 1)
            )
            register(
                BackupMigrationVariantA::class.java,
                BackupSettingsHandler(backupSettingsFragment, 2)
            )
        }

        /**
         * The registry is built only when the fragment has an activity; otherwise the bus gets null.
         */
        private fun isNetworkAvailable(summaryFragment: SummaryFragment) = (summaryFragment.activity?.let { EventBus(DelegateRegistry(it)) } ?: EventBus(null)).apply {
            register(
                EntryIdEvent::class.java,
                SummaryActionCallback(summaryFragment, 0)
            )
            register(
                RangeEvent::class.java,
                SummaryActionCallback(summaryFragment, 1)
            )
        }

        private fun broadcastClientImpressionChanged(timeOwnerActionsSheet: TimeOwnerActionsSheet) =
            EventBus(DelegateRegistry(timeOwnerActionsSheet.requireActivity())).apply {
                // The handler receives this bus as well as the sheet.
                register(
                    TimeOwnerAction::class.java,
                    androidx.fragment.app.f_2(timeOwnerActionsSheet, 6, this)
                )
            }

        private fun wrapContentDescriptor(settingsOtherActivity: SettingsOtherActivity) = EventBus(null).apply {
            register(
                SecondaryActivityEntry::class.java,
                SettingsOtherListener(settingsOtherActivity, 0)
            )
            register(
                ClassBoundRefA::class.java,
                SettingsOtherListener(settingsOtherActivity, 1)
            )
            register(
                ClassBoundRefB::class.java,
                SettingsOtherListener(settingsOtherActivity, 2)
            )
            register(
                ClassBoundRefC::class.java,
                SettingsOtherListener(settingsOtherActivity, 3)
            )
            register(
                NullClassRef::class.java,
                SettingsOtherListener(settingsOtherActivity, 4)
            )
        }

        private fun providePackageExists(settingsWorkHoursActivity: SettingsWorkHoursActivity) = EventBus(null).apply {
            register(
                NavigationTarget::class.java,
                WorkHoursListener(settingsWorkHoursActivity, 0)
            )
            register(
                WorkHoursEvent::class.java,
                WorkHoursListener(settingsWorkHoursActivity, 1)
            )
            register(
                ViewTypeKeyAlt::class.java,
                WorkHoursListener(settingsWorkHoursActivity, 2)
            )
            register(
                ViewTypeKey::class.java,
                WorkHoursListener(settingsWorkHoursActivity, 3)
            )
        }

        private fun computeSampleSize(selectBackProviderDialog: SelectBackProviderDialog) = EventBus(null).apply {
            register(
                BackupMessage::class.java,
                DispatchHandler(22, selectBackProviderDialog)
            )
        }

        private fun chooseCaptureMaxSize(settingsPageFragment: SettingsPageFragment) = EventBus(null).apply {
            register(
                NavigationTarget::class.java,
                SettingsPageListener(settingsPageFragment, 0)
            )
            register(
                NumberEvent::class.java,
                SettingsPageListener(settingsPageFragment, 1)
            )
        }

        private fun getAchievementsRequest(moreFragment: MoreFragment) = EventBus(null).apply {
            register(
                MoreFragmentListener::class.java,
                MoreActionListener(moreFragment, 0)
            )
            register(
                TabActivityEntry::class.java,
                MoreActionListener(moreFragment, 1)
            )
            register(
                IncludedLayouts::class.java,
                MoreActionListener(moreFragment, 2)
            )
            register(
                IndexedCallback::class.java,
                MoreActionListener(moreFragment, 3)
            )
            register(
                NavigationTarget::class.java,
                MoreActionListener(moreFragment, 4)
            )
        }
    }
}

/*
 * Packs a numeric selector and one receiver object into a zero-argument function. invoke switches
 * on value, casts instance to the type that selector expects, and either reads a property, builds
 * a helper, or hands off to perform or provideCertificates. perform runs side effects and returns
 * Unit. provideCertificates builds an EventBus whose subscribers are bound to the receiver. The
 * same selector must be used in all three switches, because each one re-reads value and instance
 * on its own.
 */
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
import unnamed.BackupActionEvent
import unnamed.AppPreferences
import com.sybemex.jiffy.backuprestore.BackupMigrationFromVersion3
import com.sybemex.jiffy.backuprestore.BackupMigrationVariantA
import com.sybemex.jiffy.backuprestore.BackupMigrationVariantB
import com.sybemex.jiffy.backuprestore.BackupMessage
import com.sybemex.jiffy.backuprestore.BackupCreator
import com.sybemex.jiffy.backuprestore.BackupSettingsCallback
import com.sybemex.jiffy.backuprestore.BackupFileActionDialog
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
import app.ui2.ProjectManagementEntry
import unnamed.BackupRequest
import app.ui2.DelegatingWrapper
import app.ui2.IndexedCallback
import app.ui2.BackupRestoreActivityEntry
import app.ui2.MoreFragmentListener
import app.ui2.NavigationTarget
import app.ui2.NullClassRef
import app.ui2.NumberEvent
import app.ui2.SecondaryActivityEntry
import app.ui2.SettingsOtherListener
import app.ui2.SettingsPageListener
import app.ui2.SummaryActionCallback
import app.ui2.TabActivityEntry
import app.ui2.TimeOwnerActionsSheet
import app.ui2.ViewTypeKey
import app.ui2.ViewTypeKeyAlt
import app.ui2.WorkHoursListener
import app.ui2.TypedCacheKey
import app.backup.BackupProvider
import clock.Clock
import app.sync.NetworkClients


// Each value selects the body of one deferred action run on invoke
class SwitchTask(
    @JvmField val value: Int,
    @JvmField val instance: Any?
) : Lambda<Any?>(0), () -> Any? {
    /**
     * value must match the runtime type of instance, or the cast throws ClassCastException. Values
     * not listed here return instance as a list.
     */
    override fun invoke(): Any? =
        when (value) {
            6 -> (instance as NavController).navInflater
            7 -> (instance as NavHostFragment).navController
            9 -> FrameworkSQLiteOpenHelperFactory().create(instance as SupportSQLiteOpenHelper.Configuration)
            // These selectors all yield a freshly built EventBus. Selector 22 has no branch of its
            // own in provideCertificates and so reaches its else branch, which expects a
            // SelectBackProviderDialog.
            17, 11, 10, 13, 14, 15, 18, 20, 22, 16 -> provideCertificates()
            // perform returns Unit, so invoke yields Unit for these selectors. Selector 23 falls
            // to the else branch of perform and refreshes a Refreshable.
            12, 19, 21, 23 -> perform()
            // Hands back an iterator over the array itself, so later writes to the array show
            // through it.
            24 -> (instance as Array<Any?>).iterator()
            25 -> instance
            else -> instance as List<*>
        }

    /**
     * Runs one of four receiver-specific actions. The overload of chosenFile is chosen at compile
     * time from the cast type, not from the runtime class of instance.
     */
    fun perform() {
        when (value) {
            21 -> chosenFile(instance as BackupSettingsViewModel)
            19 -> unsubscribe(instance as BackupProvider)
            12 -> chosenFile(instance as EntryMigrator)
            else -> chosenFile(instance as unnamed.Refreshable)
        }
    }

    /**
     * Reads instance once into obj, then wires a bus for the matching screen or dialog. Each bus
     * is new, so subscribers registered on one call are never shared with another.
     */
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
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // selector 10 must be invoked only while it is.
            10 -> EventBus(DelegateRegistry((obj as androidx.fragment.app.Fragment).requireActivity()))
            else -> computeSampleSize(obj as SelectBackProviderDialog)
        }
    }

    private companion object {

        fun chosenFile(s: unnamed.Refreshable) {
            s.refresh()
        }

        /**
         * The provider is looked up from the stored preference and assigned first, so loadFiles
         * receives the newly resolved provider rather than the earlier one.
         */
        private fun chosenFile(s: BackupSettingsViewModel) {
            s.provider = s.getProvider(s.preferences.provider)
            s.loadFiles(s.provider)
        }

        /**
         * Inserts an empty list into the day-start table, then invalidates stored sums starting
         * from the calendar day of instant 0.
         */
        private fun chosenFile(s: EntryMigrator) {
            val discriminator = emptyList<DayStart>()
            (AppContainer.getDatabase().getDayStartDao() as DayStartDao).insertAll(discriminator)
            // After the legacy import every stored sum of schedule 1, from the first day on, is
            // computed again.
            AppContainer.getTimeEntryViewModel().invalidateFrom(SettingsHelper.toDateValue(app.time.Clock.calendarOf(0L)), 1)
        }

        private fun unsubscribe(backupProvider: BackupProvider) {
            try {
                // Builds the backup file name from the stored name, or backup when getName returns
                // null, plus the clock's whole seconds. For example, with a null name and a clock
                // of 12_345_678 ms, the name is jiffy-backup-12345.json.
                val passwordHash = "jiffy-" + (AppPreferences.getName() ?: "backup") + "-" + (app.time.Clock.getMillis() / 1000L) + ".json"
                val creator = BackupCreator()
                // run fills the creator's result, and that result is then serialised to JSON with
                // Gson and encoded as UTF-8 bytes.
                val input = creator.apply { run() }.result
                val output = com.sybemex.jiffy.mediate.Json.gson.toJson(input)
                val stream: InputStream = ByteArrayInputStream(output.toByteArray(Charset.forName("UTF-8")))
                backupProvider.saveBackup(stream as ByteArrayInputStream, passwordHash)
                // The backup time is recorded and old backups are cleaned only after saveBackup
                // returns. If saveBackup throws a BackupException, both steps are skipped and the
                // stack trace is printed.
                SettingsHelper.saveBackupTime(app.time.Clock.newCalendar())
                backupProvider.cleanOldBackups()
            } catch (e: UnsupportedEncodingException) {
            } catch (e: BackupException) {
                e.printStackTrace()
            }
        }

        private fun addClientSideCertificate(backupFileActionDialog: BackupFileActionDialog) = EventBus(null).apply {
            register(
                BackupActionEvent::class.java,
                Subscriber {
                    // The chosen action is stored on the dialog before dismiss is called, so it is
                    // already set when the dismissal runs.
                    backupFileActionDialog.fileAction = (it as BackupActionEvent).action
                    backupFileActionDialog.dismiss()
                }
            )
        }

        /**
         * Registers one callback per backup migration event type. Each callback is bound to the
         * same fragment and told apart by its index 0, 1 or 2.
         */
        private fun bindClientSideCertificate(backupSettingsFragment: BackupSettingsFragment) = EventBus(null).apply {
            register(
                BackupMigrationFromVersion3::class.java,
                BackupSettingsCallback(backupSettingsFragment, 0)
            )
            register(
                BackupMigrationVariantB::class.java,
                BackupSettingsCallback(backupSettingsFragment, 1)
            )
            register(
                BackupMigrationVariantA::class.java,
                BackupSettingsCallback(backupSettingsFragment, 2)
            )
        }

        /**
         * The registry is built only when the fragment has an activity; otherwise the bus gets null.
         */
        private fun isNetworkAvailable(summaryFragment: SummaryFragment) = (summaryFragment.activity?.let { EventBus(DelegateRegistry(it)) } ?: EventBus(null)).apply {
            // Entry-id events and range events reach the same fragment through callbacks with
            // indices 0 and 1.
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
                // On a DelegatingWrapper, the sheet is dismissed first, and then the wrapped
                // delegate is posted on this same bus, so another registration or the activity's
                // registry can handle it.
                register(
                    DelegatingWrapper::class.java,
                    Subscriber {
                        timeOwnerActionsSheet.dismiss()
                        post((it as DelegatingWrapper).delegate)
                    }
                )
            }

        /**
         * Five event types are routed to the activity, each through a listener carrying its own
         * index from 0 to 4.
         */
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

        /**
         * Four navigation and view-type events go to the activity through listeners indexed 0 to
         * 3.
         */
        private fun providePackageExists(settingsWorkHoursActivity: SettingsWorkHoursActivity) = EventBus(null).apply {
            register(
                NavigationTarget::class.java,
                WorkHoursListener(settingsWorkHoursActivity, 0)
            )
            register(
                TypedCacheKey::class.java,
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
            // The absences row opens the list of absences, a page of the main screen.
            register(
                app.event.QueryEvent::class.java,
                actions.ActionHandler(DelegateRegistry(settingsWorkHoursActivity.requireActivity()), 14)
            )
        }

        /**
         * Passes the message carried by each BackupMessage straight to selectProvider.
         */
        private fun computeSampleSize(selectBackProviderDialog: SelectBackProviderDialog) = EventBus(null).apply {
            register(
                BackupMessage::class.java,
                Subscriber { selectBackProviderDialog.selectProvider((it as BackupMessage).message) }
            )
        }

        /**
         * NavigationTarget events go to listener index 0 and NumberEvent events to listener index
         * 1 of the page fragment.
         */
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
                BackupRequest::class.java,
                MoreFragmentListener(moreFragment, 0)
            )
            register(
                TabActivityEntry::class.java,
                MoreFragmentListener(moreFragment, 1)
            )
            register(
                ProjectManagementEntry::class.java,
                MoreFragmentListener(moreFragment, 2)
            )
            register(
                IndexedCallback::class.java,
                MoreFragmentListener(moreFragment, 3)
            )
            // NavigationTarget and BackupRestoreActivityEntry both use index 4, so the listener
            // cannot tell these two events apart by index.
            register(
                NavigationTarget::class.java,
                MoreFragmentListener(moreFragment, 4)
            )
            register(
                BackupRestoreActivityEntry::class.java,
                MoreFragmentListener(moreFragment, 4)
            )
        }
    }
}

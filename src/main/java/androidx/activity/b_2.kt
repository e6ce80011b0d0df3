/*
 * Runs one of several small tasks, chosen by the integer q, against the object r, which each
 * branch casts to the type it needs; an unlisted q does nothing, and an r of the wrong type fails
 * with a ClassCastException. Most branches make a single view or activity call. Branch 23 migrates
 * stored preferences through the repository's DAO in a fixed order, reloads them into the
 * repository cache, fills in missing values and finally counts down the repository's initLatch.
 * Branch 26 computes totals, shares, day counts and nearby points for a project page and writes
 * them into the view model's state objects, notifying bindings at the end.
 */
package androidx.activity

import android.app.Activity
import androidx.core.app.ActivityCompat
import android.app.Application
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.view.View
import tasks.TaskQueueImpl
import actions.SwitchedFactory
import unnamed.StrokeStyle
import app.time.Clock
import com.sybemex.jiffy.EditCustomerActivity
import com.sybemex.jiffy.JiffyApp
import com.sybemex.jiffy.SelectOwnerDialog
import com.sybemex.jiffy.data.entity.PreferenceName
import com.sybemex.jiffy.dialogs.EditBackupNameDialog
import app.dialog.CustomRangeDialog
import app.model2.GeoPoint
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import app.util.Log2
import app.model3.Preference
import app.model3.RoomTimeEntry
import app.sort.FieldComparator
import app.di.AppContainer
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import app.projectpage.ProjectPageViewModel
import app.calendar2.RangeUnit
import app.calendar2.TimeRange
import app.util2.DateRanges
import app.util2.TimeOfDay

/**
 * q selects the branch in run and r is the single argument that branch works on, so callers must
 * pair each id with an object of the matching type.
 */
class b_2(
    @JvmField val q: Int,
    @JvmField val r: Any?,
) : Runnable {

    override fun run() {
        // Ids 1 to 3 and 5 to 18 have no branch, so for them run returns without doing anything.
        when (q) {
            // Ids 0 to 18, 3 and 12 included, were copies of androidx's and other libraries' own
            // runnables (fragment, lifecycle, Room, WorkManager, Material and Firebase internals).
            // The libraries run their own and the app starts none of them; the two with a public
            // form hand on to it.
            0 -> (r as Activity).invalidateOptionsMenu()
            4 -> ActivityCompat.recreate(r as Activity)
            19 -> (r as EditCustomerActivity).binding.projectInput.requestFocus()
            20 -> (r as SelectOwnerDialog).binding.progressBar.setVisibility(View.GONE)
            21 -> (r as Icon).setTint(-1)
            22 -> ((r as Drawable) as Animatable).start()
            23 -> {
                // The delete must finish before the rename, and the rename before getAll, so that
                // the reloaded cache already holds the preference under its new name.
                val repository = r as app.billing.PreferenceStore
                val dao = repository.prefsDao
                dao.database.assertNotSuspendingTransaction()
                // Each compiled statement is acquired from the DAO and given back in the finally
                // block, so it is returned even when the update throws, and the transaction is
                // ended whether or not it was marked successful.
                val deleteStatement = dao.deleteStatement.acquire()
                deleteStatement.bindString(1, "LongPauseNotificationMinutesOffset")
                dao.database.beginTransaction()
                try {
                    deleteStatement.executeUpdateDelete()
                    dao.database.setTransactionSuccessful()
                } finally {
                    dao.database.endTransaction()
                    dao.deleteStatement.release(deleteStatement)
                }

                val name = PreferenceName.StartOfDayNotificationMinutesOffset
                dao.database.assertNotSuspendingTransaction()
                // Parameter 1 takes the new name, binding null when needed, and parameter 2 the
                // old name.
                val renameStatement = dao.renameStatement.acquire()
                val nameValue: String? = name.toString()
                if (nameValue == null) {
                    renameStatement.bindNull(1)
                } else {
                    renameStatement.bindString(1, nameValue)
                }
                renameStatement.bindString(2, "StartOfDayNotificationOffset")
                dao.database.beginTransaction()
                try {
                    renameStatement.executeUpdateDelete()
                    dao.database.setTransactionSuccessful()
                } finally {
                    dao.database.endTransaction()
                    dao.renameStatement.release(renameStatement)
                }

                // Every stored row replaces its cache entry, and a listener registered for that
                // name, if any, gets the value through postValue, which delivers it asynchronously
                // to active observers.
                for (item in dao.getAll()) {
                    val preference = item as Preference
                    repository.cache[preference.name] = preference
                    val observer = repository.listeners[preference.name] as androidx.lifecycle.MutableLiveData<Any?>?
                    observer?.postValue(preference)
                }
                val cache = repository.cache

                // Values missing from the database are taken over from the legacy settings.
                val startOffsetName = PreferenceName.StartOfDayNotificationMinutesOffset
                // A legacy delay above zero is carried over; a legacy value of 0, a negative value
                // or the -1 default for a missing key all store null, so 15 becomes 15 while 0
                // becomes null.
                if (!cache.keys.contains(startOffsetName)) {
                    val storedDelay = app.prefs.PreferenceUtils.preferences.getInt("reminderNotificationMinutesDelay", -1)
                    storedDelay.toString()
                    if (storedDelay > 0) {
                        val delay = app.prefs.PreferenceUtils.preferences.getInt("reminderNotificationMinutesDelay", -1)
                        delay.toString()
                        repository.setPreference(startOffsetName, delay)
                    } else {
                        repository.setPreference(startOffsetName, null)
                    }
                }

                val startTimeName = PreferenceName.StartOfDayTime
                if (!cache.keys.contains(startTimeName)) {
                    // When the legacy key is absent the string "9:0" is handed to TimeOfDay
                    // instead.
                    val storedTime = app.prefs.PreferenceUtils.preferences.getString("reminderTime", "9:0")
                    repository.setPreference(startTimeName, TimeOfDay(storedTime))
                }

                val pauseDurationOffsetName = PreferenceName.MidWorkDayPauseDurationNotificationMinutesOffset
                if (!cache.containsKey(pauseDurationOffsetName)) {
                    // The new pause-duration offset starts with whatever the cache holds for the
                    // older pause offset, which is null when that name was never stored.
                    repository.setPreference(pauseDurationOffsetName, cache[PreferenceName.MidWorkDayPauseNotificationMinutesOffset])
                }
                // Written only when no value is stored yet.
                if (!cache.containsKey(PreferenceName.MidWorkDayPauseDuration)) {
                    repository.setPreference(PreferenceName.MidWorkDayPauseDuration, 10)
                }
                // Comes last, after the cache and every default are written, so code that waits on
                // this latch finds them in place.
                repository.initLatch.countDown()
            }
            24 -> {
                val dialog = r as CustomRangeDialog
                dialog.getViewModel().setMode(2)
            }
            25 -> {
                val dialog = r as EditBackupNameDialog
                val binding = dialog.getBinding()
                val text: CharSequence? = dialog.getBinding().nameInput.text
                // A null text counts as length 0, so the cursor goes to the end of the name, or to
                // position 0 when there is none.
                val end = if (text != null) text.length else 0
                binding.nameInput.setSelection(end)
            }
            26 -> {
                val viewModel = r as ProjectPageViewModel
                // When no project matches ownerId, the whole branch is skipped and the state is
                // left as it was.
                val owner = AppContainer.getSettingsViewModel().find(viewModel.ownerId)
                if (owner != null) {
                    // Runs from the epoch in the system zone up to Clock's current time; the
                    // sibling total below is clipped to this range.
                    val untilNow = TimeRange(RangeUnit.Custom, ZonedDateTime.ofInstant(Instant.ofEpochMilli(0L), ZoneId.systemDefault()), Clock.getZonedDateTime(), null, 16)
                    val owners = AppContainer.getSettingsViewModel().getSubtree(owner) as List<app.model2.Project>
                    // Turning the subtree into a hash set drops repeated projects, so no owner's
                    // entries are added twice.
                    val ownerSet = owners.toHashSet()
                    val ownerEntries = ArrayList<RoomTimeEntry>()
                    for (child in ownerSet) {
                        ownerEntries.addAll(AppContainer.getTimeEntryRepo().getEntriesForOwner(child.getUuid()) as List<RoomTimeEntry>)
                    }
                    // After this sort the first and last entries give the ends of the project's
                    // active range used below.
                    val entries = ownerEntries.sortedWith(FieldComparator(13) as Comparator<RoomTimeEntry>).toList()
                    val entryIds = entries.map { it.id }.toSet()

                    // With no entries only the changed flag is set to true and notified; nothing
                    // else in the state is computed.
                    if (entries.isEmpty()) {
                        val state = viewModel.getState()
                        state.changed = true
                        state.notifyPropertyChanged(37)
                    } else {
                        val state = viewModel.getState()
                        state.changed = false
                        state.notifyPropertyChanged(37)
                        val first = entries.first()
                        val last = entries.last()
                        val activeRange = TimeRange(RangeUnit.Day, first.startTime.instant.atZone(ZoneId.systemDefault()), RoomTimeEntry.stopTimeOrNow(last).instant.atZone(ZoneId.systemDefault()), null, 16).asDays()

                        val parent = AppContainer.getSettingsViewModel().getParent(owner)
                        // With a parent, the comparison set is the parent's whole subtree; without
                        // one it is every loaded project, and ensureLoaded must run first so
                        // timers is filled.
                        val siblings = if (parent != null) {
                            (AppContainer.getSettingsViewModel().getSubtree(parent) as List<app.model2.Project>).toHashSet()
                        } else {
                            val ownerRepo = AppContainer.getSettingsViewModel()
                            ownerRepo.ensureLoaded()
                            ArrayList(ownerRepo.timers.values as Collection<app.model2.Project>).toHashSet()
                        }

                        // An entry longer than ten hours is only logged; its duration still counts
                        // toward ownerTotal.
                        val durations = entries.map { entry ->
                            val millis = RoomTimeEntry.durationNow(entry).toMillis()
                            if (millis > TimeUnit.HOURS.toMillis(10L)) {
                                Log2.debug("Error", entry.toString())
                            }
                            millis
                        }
                        val ownerTotal = durations.sum()

                        val startedAt = System.currentTimeMillis()
                        val siblingIds = siblings.map { it.getUuid() }.toHashSet()
                        // Every entry in the all-time range is kept only if its owner is in the
                        // sibling set, and each one contributes just its milliseconds inside that
                        // range.
                        val siblingTotal = AppContainer.getTimeEntryRepo().getEntriesInRange(untilNow)
                            .filter { siblingIds.contains((it as RoomTimeEntry).ownerId) }
                            .map { RoomTimeEntry.millisInRangeNow(it as RoomTimeEntry, untilNow) }
                            .sum()
                        Log2.debug("Q_S", "loop2: " + (System.currentTimeMillis() - startedAt))

                        // Component formatting with hours as the largest unit.
                        val hours = when {
                            // The constant comparison is equal, so hours takes the else branch and
                            // is not wrapped at 24: 5,400,000 ms gives 1.
                            3.compareTo(3) < 0 -> 0
                            3.compareTo(3) > 0 -> TimeUnit.MILLISECONDS.toHours(ownerTotal).toInt() % 24
                            else -> TimeUnit.MILLISECONDS.toHours(ownerTotal).toInt()
                        }
                        viewModel.getState().projectInfo.subtitle = hours.toString()
                        // Here 3 is greater than 2, so minutes wraps at 60: 5,400,000 ms is 90
                        // minutes, which gives 30 and pairs with the 1 hour above.
                        val minutes = when {
                            3.compareTo(2) < 0 -> 0
                            3.compareTo(2) > 0 -> TimeUnit.MILLISECONDS.toMinutes(ownerTotal).toInt() % 60
                            else -> TimeUnit.MILLISECONDS.toMinutes(ownerTotal).toInt()
                        }
                        viewModel.getState().projectInfo.code = minutes.toString()

                        val dateSummary = viewModel.getState().projectInfo
                        val nowCalendar = Clock.newCalendar()
                        val startCalendar = GregorianCalendar.from(activeRange.start)
                        val endCalendar = GregorianCalendar.from(activeRange.stop)
                        // Field 5 of Calendar is the day of month, so the end date shown is one
                        // day before the active range's stop; field 1, read below, is the year.
                        endCalendar.add(5, -1)
                        nowCalendar.get(1)
                        // The separator between day-month and year depends on whether the locale
                        // puts the day first.
                        val separator = if (DateRanges.dayFirstLocale) " " else ", "
                        dateSummary.label = DateRanges.dayMonthFormat.format(startCalendar.time) + separator +
                            startCalendar.get(1).toString() + " - " +
                            DateRanges.dayMonthFormat.format(endCalendar.time) + separator +
                            endCalendar.get(1).toString()
                        viewModel.getState().projectInfo.entryCount = entries.size

                        // The set keeps each day start once, so two entries on the same day add
                        // one day, while an entry running past midnight adds two.
                        val days = LinkedHashSet<Any?>()
                        for (entry in entries) {
                            for (day in TimeRange(RangeUnit.Day, entry.startTime.instant.atZone(ZoneId.systemDefault()), RoomTimeEntry.stopTimeOrNow(entry).instant.atZone(ZoneId.systemDefault()), null, 16).asDays()) {
                                days.add((day as TimeRange).start)
                            }
                        }
                        viewModel.getState().projectInfo.dayCount = days.size

                        // Both totals are cut to whole hours before dividing, so 2 h 59 min counts
                        // as 2 hours.
                        val activeTotalHours = TimeUnit.MILLISECONDS.toHours(
                            AppContainer.getTimeEntryRepo().getEntriesInRange(activeRange).map { RoomTimeEntry.millisInRangeNow(it as RoomTimeEntry, activeRange) }.sum()
                        )
                        val ownerHours = TimeUnit.MILLISECONDS.toHours(ownerTotal)
                        var siblingShare = 0.0F
                        // A zero denominator gives a share of 0; otherwise 3 owner hours out of 12
                        // active hours gives 0.25, shown below as "25".
                        val totalShare = if (activeTotalHours == 0L) 0.0F else ownerHours.toFloat() / activeTotalHours

                        val shares = viewModel.getState().ownerInfo
                        shares.items = arrayListOf(
                            StrokeStyle(owner.getColor(), totalShare),
                            StrokeStyle(viewModel.color, 1 - totalShare),
                        )
                        val siblingHours = TimeUnit.MILLISECONDS.toHours(siblingTotal)
                        // siblingShare stays 0 when the siblings add up to less than one whole
                        // hour.
                        if (siblingHours != 0L) {
                            siblingShare = ownerHours.toFloat() / siblingHours
                        }
                        viewModel.getState().ownerInfo.tasks = arrayListOf(
                            StrokeStyle(owner.getColor(), siblingShare),
                            StrokeStyle(viewModel.color, 1 - siblingShare),
                        )
                        viewModel.getState().ownerInfo.name = (totalShare * 100).roundToInt().toString()
                        viewModel.getState().ownerInfo.description = (siblingShare * 100).roundToInt().toString()
                        // archived and color are filled from the parent, so both are false or null
                        // for a top-level project.
                        viewModel.getState().ownerInfo.archived = parent != null
                        viewModel.getState().ownerInfo.color = if (parent != null) parent.name else null

                        // Only points whose locationUuid matches one of this project's entry ids
                        // are kept for the extras section.
                        val surroundings = TaskQueueImpl(SwitchedFactory(9)).now() as Iterable<*>
                        val matchingSurroundings = surroundings.filter { entryIds.contains((it as GeoPoint).locationUuid) }
                        try {
                            val app = (viewModel as androidx.lifecycle.AndroidViewModel).getApplication<Application>() as JiffyApp
                            val lastLocation = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(app).lastLocation
                            // The listener runs later, possibly after the final notify calls
                            // below, so it sets the children and notifies extras again on its own.
                            lastLocation.addOnSuccessListener {
                                viewModel.getState().extras.children = matchingSurroundings
                                viewModel.getState().extras.notifyPropertyChanged(0)
                            }
                        } catch (e: SecurityException) {
                            // When location access is refused, the matching points are set
                            // directly and reach the view through the notify at the end.
                            viewModel.getState().extras.children = matchingSurroundings
                        }

                        val timeSummary = viewModel.getState().projectInfo
                        // The hidden and flagged flags are cleared and notified before the final
                        // round of notify calls for all three state objects.
                        timeSummary.hidden = false
                        timeSummary.notifyPropertyChanged(61)
                        val shareSummary = viewModel.getState().ownerInfo
                        shareSummary.flagged = false
                        shareSummary.notifyPropertyChanged(61)
                        viewModel.getState().extras.archived = false
                        viewModel.getState().projectInfo.notifyPropertyChanged(0)
                        viewModel.getState().ownerInfo.notifyPropertyChanged(0)
                        viewModel.getState().extras.notifyPropertyChanged(0)
                    }
                }
            }
        }
    }
}

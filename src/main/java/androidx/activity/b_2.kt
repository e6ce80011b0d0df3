package androidx.activity

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.os.Build
import androidx.fragment.app.b1_2
import androidx.fragment.app.x
import androidx.lifecycle.q0_2
import androidx.lifecycle.v_2
import androidx.lifecycle.x0_2
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import async.Deferred
import async.Delivery
import chart.PieSlice
import clock.Now
import com.google.android.material.sidesheet.SideSheetBehavior
import com.sybemex.jiffy.EditCustomerActivity
import com.sybemex.jiffy.JiffyApp
import com.sybemex.jiffy.SelectOwnerDialog
import com.sybemex.jiffy.data.entity.PreferenceName
import com.sybemex.jiffy.dialogs.EditBackupNameDialog
import app.work.c0_2
import database.PreferenceDao_Impl
import app.dialog.CustomRangeDialog
import domain.Surrounding
import e3.b0_2
import app.receiver.l0_2
import java.io.Closeable
import java.lang.reflect.Method
import java.util.ArrayDeque
import java.util.Arrays
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import logging.AppLog
import app.model3.Preference
import model.TimeEntry
import preferences.PreferenceRepository
import app.projectpage.ProjectPageViewModel
import q2.f0_2
import range.RangeType
import app.calendar2.TimeRange
import services.Services
import settings.LegacySettings
import app.util2.DateRanges
import app.util2.TimeOfDay

class b_2(
    @JvmField val q: Int,
    @JvmField val r: Any?,
) : Runnable {

    override fun run() {
        when (q) {
            0 -> (r as l_2).invalidateOptionsMenu()
            1 -> {
                val executor = r as k_2
                // Cleared after running so a second post of this runnable does not run the same
                // task again.
                val pending = executor.r
                if (pending != null) {
                    pending.run()
                    executor.r = null
                }
            }
            2 -> m_2.a(r as m_2)
            4 -> {
                val activity = r as Activity
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        // Below API 28 the recreate goes through the reflected activity thread fields;
                        // a plain recreate() is the fallback whenever that is not possible.
                        val usesPerformStop = sdk == 26 || sdk == 27
                        val performStop: Method? = x0.k_2.f
                        var recreated = false
                        // Reflection is tried only when, on 26 and 27, performStop was found, and
                        // on every level at least one of x0.k_2.e or x0.k_2.d is present.
                        // Otherwise the plain recreate below runs.
                        if ((!usesPerformStop || performStop != null) && (x0.k_2.e != null || x0.k_2.d != null)) {
                            try {
                                val token = x0.k_2.c.get(activity)
                                val activityThread = if (token != null) x0.k_2.b.get(activity) else null
                                if (token != null && activityThread != null) {
                                    val application = activity.application
                                    val callbacks = x0.j_2(activity)
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    val handler = x0.k_2.g
                                    handler.post(k.j_2(callbacks, token, 2))
                                    try {
                                        if (!usesPerformStop) {
                                            activity.recreate()
                                        } else {
                                            // The ten arguments must match the reflected signature
                                            // exactly. A mismatch throws, the catch swallows it,
                                            // and the plain recreate runs instead.
                                            performStop!!.invoke(
                                                activityThread, token, null, null, 0, false, null, null, false, false
                                            )
                                        }
                                    } finally {
                                        // Posted from finally so it is queued even when the
                                        // recreate or the invoke throws.
                                        handler.post(k.j_2(application, callbacks, 3))
                                    }
                                    // Set only after the recreate call returned, so any throw on
                                    // the way leads to exactly one plain recreate below.
                                    recreated = true
                                }
                            } catch (e: Throwable) {
                                // Falls back to a plain recreate below.
                            }
                        }
                        if (!recreated) {
                            activity.recreate()
                        }
                    }
                }
            }
            5 -> {
                val transitioningViews = r as ArrayList<*>
                b1_2.a(4, transitioningViews)
            }
            6 -> {
                val fragment = r as x
                val viewLifecycleOwner = fragment.h0
                val savedState = fragment.t
                viewLifecycleOwner.v.b(savedState)
                // The saved state is handed over once and then dropped, so it cannot be restored
                // twice.
                fragment.t = null
            }
            7 -> {
                val processOwner = r as x0_2
                if (processOwner.r == 0) {
                    processOwner.s = true
                    processOwner.v.e(v_2.ON_PAUSE)
                }

                // Needs s, which the branch above sets, so when both counters are zero ON_PAUSE is
                // always dispatched before ON_STOP.
                if (processOwner.q == 0 && processOwner.s) {
                    processOwner.v.e(v_2.ON_STOP)
                    processOwner.t = true
                }
            }
            8 -> {
                val closer = r as q2.t_2
                // Locks are taken m first, then tracker. Any other code holding both must keep
                // this order or the two can deadlock. The close also happens under m.
                synchronized(closer.m) {
                    closer.g = false
                    val tracker = closer.i
                    synchronized(tracker) {
                        Arrays.fill(tracker.b, false)
                        tracker.d = true
                    }
                    val closeable: Closeable? = closer.h
                    closeable?.close()
                }
            }
            9 -> {
                val worker = r as CoroutineWorker
                if (worker.v.q is o3.a_2) {
                    worker.u.a(null)
                }
            }
            10 -> {
                val worker = r as ConstraintTrackingWorker
                // Each path below that does not start the delegate completes x with an l_2 or m_2
                // result.
                if (worker.x.q !is o3.a_2) {
                    val argument = worker.r.b.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    // A non-String argument is treated like a missing one.
                    val className: String? = if (argument is String) argument else null
                    d3.q_2.a()
                    if (className != null && className.length != 0) {
                        val delegate = c0_2.a(worker.q, className, worker.u)
                        worker.y = delegate
                        if (delegate == null) {
                            worker.x.j(d3.l_2())
                        } else {
                            val workManager = b0_2.v(worker.q)
                            val specDao = workManager.d.x()
                            val spec = specDao.j(worker.r.a.toString())
                            if (spec == null) {
                                worker.x.j(d3.l_2())
                            } else {
                                val tracker = i3.c_2(workManager.k, worker)
                                tracker.b(listOf(spec))
                                if (tracker.a(worker.r.a.toString())) {
                                    try {
                                        val startWork = worker.y!!.e()
                                        startWork.a(l0_2(worker, 12, startWork), worker.r.c)
                                    } catch (e: Throwable) {
                                        // w is read under the v lock, so the l_2 or m_2 choice
                                        // sees one consistent value.
                                        synchronized(worker.v) {
                                            if (worker.w) {
                                                worker.x.j(d3.m_2())
                                            } else {
                                                worker.x.j(d3.l_2())
                                            }
                                        }
                                    }
                                } else {
                                    worker.x.j(d3.m_2())
                                }
                            }
                        }
                    } else {
                        worker.x.j(d3.l_2())
                    }
                }
            }
            11 -> {
                val loader = r as u4.l_2
                (loader.d as v4.k_2).E(m1.d_2(7, loader))
            }
            13 -> {
                val tracker = r as k5.u_2
                // Cleared first so a later call can schedule this runnable again.
                tracker.c = false
                val dragHelper = (tracker.e as SideSheetBehavior<*>).i
                // Repeats while dragHelper.f() is true. Otherwise the target is applied only if
                // behavior.h is still 2.
                if (dragHelper != null && dragHelper.f()) {
                    tracker.b(tracker.b)
                } else {
                    val behavior = tracker.e as SideSheetBehavior<*>
                    if (behavior.h == 2) {
                        behavior.s(tracker.b)
                    }
                }
            }
            14 -> (r as o7.d_2).t(true)
            15 -> {
                val delegate = r as o7.k_2
                // Read once so t() and m get the same value.
                val popupShowing = delegate.h.isPopupShowing
                delegate.t(popupShowing)
                delegate.m = popupShowing
            }
            16 -> (r as q9.c_2).a(false)
            17 -> {
                val queue = r as r3.c_2
                // Each item is followed by the separator, the last one included. With items "a"
                // and "b" and separator "," the stored string is "a,b,". The deque stays locked
                // until the synchronous commit finishes.
                synchronized(queue.d) {
                    val editor = (queue.c as SharedPreferences).edit()
                    val key = queue.a
                    val builder = StringBuilder()
                    @Suppress("UNCHECKED_CAST")
                    for (item in queue.d as ArrayDeque<String>) {
                        builder.append(item)
                        builder.append(queue.b)
                    }
                    editor.putString(key, builder.toString()).commit()
                }
            }
            18 -> {
                val request = r as v9.c0_2
                request.a.action
                request.b.d(null)
            }
            19 -> (r as EditCustomerActivity).binding.nameField.requestFocus()
            // 8 is View.GONE.
            20 -> (r as SelectOwnerDialog).binding.loadingIndicator.setVisibility(8)
            // -1 is opaque white as an ARGB int.
            21 -> (r as Icon).setTint(-1)
            // r must be a Drawable that also implements Animatable, otherwise the cast throws.
            22 -> ((r as Drawable) as Animatable).start()
            23 -> {
                val repository = r as app.billing.PreferenceStore
                val dao = repository.prefsDao
                dao.database.assertNotSuspendingTransaction()
                // Each statement is handed back through r in the finally, so it is released even
                // when execution throws.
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

                // The delete runs before this rename, and both run before getAll below, so the
                // cache only ever sees the new name.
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

                for (item in dao.getAll()) {
                    val preference = item as Preference
                    repository.cache[preference.name] = preference
                    val observer = repository.listeners[preference.name] as androidx.lifecycle.MutableLiveData<Any?>?
                    observer?.postValue(preference)
                }
                val cache = repository.cache

                // Values missing from the database are taken over from the legacy settings.
                val startOffsetName = PreferenceName.StartOfDayNotificationMinutesOffset
                if (!cache.keys.contains(startOffsetName)) {
                    // -1 marks a missing legacy value. Only a positive delay is carried over: 15
                    // stays 15, while 0 or a missing value stores null.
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
                    // Without a legacy value the start time defaults to "9:0".
                    val storedTime = app.prefs.PreferenceUtils.preferences.getString("reminderTime", "9:0")
                    repository.setPreference(startTimeName, TimeOfDay(storedTime))
                }

                val pauseDurationOffsetName = PreferenceName.MidWorkDayPauseDurationNotificationMinutesOffset
                if (!cache.containsKey(pauseDurationOffsetName)) {
                    // Copies the current MidWorkDayPauseNotificationMinutesOffset value. If that
                    // key is absent too, null is stored.
                    repository.setPreference(pauseDurationOffsetName, cache[PreferenceName.MidWorkDayPauseNotificationMinutesOffset])
                }
                // Written on every run, whatever value is already stored.
                repository.setPreference(PreferenceName.MidWorkDayPauseDuration, 10)
                // Released last, so anything waiting on loaded sees the migrated and defaulted
                // values.
                repository.initLatch.countDown()
            }
            24 -> {
                val dialog = r as CustomRangeDialog
                dialog.requireBinding().setState(2)
            }
            25 -> {
                val dialog = r as EditBackupNameDialog
                val binding = dialog.requireBinding()
                val text: CharSequence? = dialog.requireBinding().nameInput.text
                // A null text puts the cursor at 0.
                val end = if (text != null) text.length else 0
                binding.nameInput.setSelection(end)
            }
            26 -> {
                val viewModel = r as ProjectPageViewModel
                val owner = Services.timeOwnerRepo.find(viewModel.ownerId)
                if (owner != null) {
                    val untilNow = TimeRange.until(RangeType.Custom, 0L, Now.dateTime())
                    val owners = Services.timeOwnerRepo.getAllFor(owner)
                    // The HashSet drops repeated owners, so no owner's entries are added twice.
                    val ownerSet = owners.toHashSet()
                    val ownerEntries = ArrayList<TimeEntry>()
                    for (child in ownerSet) {
                        ownerEntries.addAll(Services.timeRepo.getAllForOwner(child.uuid()))
                    }
                    // activeRange below runs from the first entry's start to the last entry's end,
                    // so it depends on this ordering.
                    val entries = ownerEntries.sortedWith(v0.h_2(11)).toList()
                    val entryIds = entries.map { it.id }.toSet()

                    if (entries.isEmpty()) {
                        val state = viewModel.state()
                        state.noEntries = true
                        state.notifyPropertyChanged(37)
                    } else {
                        val state = viewModel.state()
                        state.noEntries = false
                        state.notifyPropertyChanged(37)
                        val first = entries.first()
                        val last = entries.last()
                        val activeRange = TimeRange.between(RangeType.Day, first.start.millis(), last.endTime().millis()).aligned()

                        val parent = Services.timeOwnerRepo.getParent(owner)
                        // With no parent, every loaded owner is counted as a sibling.
                        val siblings = if (parent != null) {
                            Services.timeOwnerRepo.getAllFor(parent).toHashSet()
                        } else {
                            val ownerRepo = Services.timeOwnerRepo
                            ownerRepo.load()
                            ArrayList(ownerRepo.owners.values).toHashSet()
                        }

                        val durations = entries.map { entry ->
                            val millis = entry.duration().toMillis()
                            // Entries over 10 hours (36,000,000 ms) are only logged; they still
                            // count toward the total.
                            if (millis > TimeUnit.HOURS.toMillis(10L)) {
                                AppLog.d("Error", entry.toString())
                            }
                            millis
                        }
                        val ownerTotal = durations.sum()

                        val startedAt = System.currentTimeMillis()
                        val siblingIds = siblings.map { it.uuid() }.toHashSet()
                        // Sibling time covers everything up to now and is clipped to untilNow,
                        // unlike activeRange used for the total share.
                        val siblingTotal = Services.timeRepo.getAllIn(untilNow)
                            .filter { siblingIds.contains((it as TimeEntry).ownerId) }
                            .map { (it as TimeEntry).durationIn(untilNow) }
                            .sum()
                        AppLog.d("Q_S", "loop2: " + (System.currentTimeMillis() - startedAt))

                        // Component formatting with hours as the largest unit.
                        val hours = when {
                            // The hours are not wrapped at 24. 95,400,000 ms gives hours "26" and
                            // minutes "30" (1,590 % 60).
                            3.compareTo(3) < 0 -> 0
                            3.compareTo(3) > 0 -> TimeUnit.MILLISECONDS.toHours(ownerTotal).toInt() % 24
                            else -> TimeUnit.MILLISECONDS.toHours(ownerTotal).toInt()
                        }
                        viewModel.state().timeSummary.hours = hours.toString()
                        val minutes = when {
                            3.compareTo(2) < 0 -> 0
                            3.compareTo(2) > 0 -> TimeUnit.MILLISECONDS.toMinutes(ownerTotal).toInt() % 60
                            else -> TimeUnit.MILLISECONDS.toMinutes(ownerTotal).toInt()
                        }
                        viewModel.state().timeSummary.minutes = minutes.toString()

                        val dateSummary = viewModel.state().timeSummary
                        val nowCalendar = Now.calendar()
                        val startCalendar = GregorianCalendar.from(activeRange.start)
                        val endCalendar = GregorianCalendar.from(activeRange.end)
                        // Calendar field 5 is DATE, so the label ends one day before
                        // activeRange.end. Field 1 is YEAR.
                        endCalendar.add(5, -1)
                        nowCalendar.get(1)
                        // Produces "start<sep>startYear - end<sep>endYear", and the year is always
                        // shown.
                        val separator = if (DateRanges.spaceBeforeYear) " " else ", "
                        dateSummary.dateRange = DateRanges.monthDayFormat.format(startCalendar.time) + separator +
                            startCalendar.get(1).toString() + " - " +
                            DateRanges.monthDayFormat.format(endCalendar.time) + separator +
                            endCalendar.get(1).toString()
                        viewModel.state().timeSummary.entryCount = entries.size

                        // Each start is kept once, so entries sharing an aligned piece count as
                        // one day.
                        val days = LinkedHashSet<Any?>()
                        for (entry in entries) {
                            for (day in TimeRange.between(RangeType.Custom, entry.start.millis(), entry.endTime().millis()).aligned()) {
                                days.add(day.start)
                            }
                        }
                        viewModel.state().timeSummary.dayCount = days.size

                        val activeTotalHours = TimeUnit.MILLISECONDS.toHours(
                            Services.timeRepo.getAllIn(activeRange).map { (it as TimeEntry).durationIn(activeRange) }.sum()
                        )
                        val ownerHours = TimeUnit.MILLISECONDS.toHours(ownerTotal)
                        var siblingShare = 0.0F
                        // Both shares use whole, truncated hours. With 90 minutes for the owner
                        // and 3 h 59 min active, 1 / 3 gives 0.333, shown as "33". An owner under
                        // one hour always gets 0, and a zero denominator gives 0 instead of
                        // dividing.
                        val totalShare = if (activeTotalHours == 0L) 0.0F else ownerHours.toFloat() / activeTotalHours

                        val shares = viewModel.state().shareSummary
                        shares.totalShareSlices = arrayListOf(
                            PieSlice(totalShare, owner.color()),
                            PieSlice(1 - totalShare, viewModel.restColor),
                        )
                        val siblingHours = TimeUnit.MILLISECONDS.toHours(siblingTotal)
                        if (siblingHours != 0L) {
                            siblingShare = ownerHours.toFloat() / siblingHours
                        }
                        viewModel.state().shareSummary.siblingShareSlices = arrayListOf(
                            PieSlice(siblingShare, owner.color()),
                            PieSlice(1 - siblingShare, viewModel.restColor),
                        )
                        viewModel.state().shareSummary.totalSharePercent = (totalShare * 100).roundToInt().toString()
                        viewModel.state().shareSummary.siblingSharePercent = (siblingShare * 100).roundToInt().toString()
                        viewModel.state().shareSummary.hasParent = parent != null
                        viewModel.state().shareSummary.parentName = if (parent != null) parent.name else null

                        val surroundings = Deferred(nb.e_2(12)).now() as Iterable<*>
                        val matchingSurroundings = surroundings.filter { entryIds.contains((it as Surrounding).entryId()) }
                        // Only a SecurityException is caught. In that case the matching
                        // surroundings are stored directly instead of going through the location
                        // callback.
                        try {
                            val app = viewModel.getApplication<Application>() as JiffyApp
                            val client: j5.g_2 = z5.e_2(app, z5.e_2.k, j5.b_2.n, j5.f_2.c)
                            val callBuilder = k5.u_2()
                            callBuilder.d = z5.a_2.s
                            callBuilder.b = 2414
                            val lastLocation: l6.o_2 = client.c(0, callBuilder.a())
                            lastLocation.k(androidx.fragment.app.f_2(matchingSurroundings, 1, viewModel))
                        } catch (e: SecurityException) {
                            viewModel.state().locationSummary.surroundings = matchingSurroundings
                        }

                        val timeSummary = viewModel.state().timeSummary
                        timeSummary.loading = false
                        timeSummary.notifyPropertyChanged(61)
                        val shareSummary = viewModel.state().shareSummary
                        shareSummary.loading = false
                        shareSummary.notifyPropertyChanged(61)
                        viewModel.state().locationSummary.loading = false
                        viewModel.state().timeSummary.notifyPropertyChanged(0)
                        viewModel.state().shareSummary.notifyPropertyChanged(0)
                        viewModel.state().locationSummary.notifyPropertyChanged(0)
                    }
                }
            }
            else -> {
                // Any code not matched above, 3 and 12 included, expects r to be a Delivery.
                val delivery = r as Delivery
                delivery.consumer.accept(delivery.value)
            }
        }
    }
}

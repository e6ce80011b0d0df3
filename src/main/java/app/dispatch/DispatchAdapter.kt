/*
 * Routes callbacks from many libraries and screens through one class: the constructor's tag picks
 * which body of an interface method runs, and instance is the object that body casts to and acts
 * on. A caller builds one adapter with a fixed tag and instance and hands it to the library, event
 * bus, fragment manager, task or keyboard that calls the matching method. A tag paired with the
 * wrong kind of instance fails with ClassCastException only when the method is called, not at
 * construction. The bodies cover onboarding navigation and final data creation, backup and restore
 * screens, autocomplete and note history results, a registration-token continuation, row inserts
 * for locations and projects, and keyboard content commits. The small event and fragment at the
 * end carry and show the backup state for tag 21.
 */
package app.dispatch

import eventbus.Subscriber as EventListener
import android.content.ClipData
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import actions.ActionHandler
import androidx.core.app.ActivityCompat
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.FragmentResultListener
import app.analytics.ActionQueue
import app.analytics.EntryAction
import app.analytics.NoOpAction
import app.analytics.OnboardingEventBus
import app.analytics.SelectionEvent
import app.binding.OnboardingStartBinding
import app.db.EntryLocationRowMapper
import app.db.ListRowMapper
import app.db.ValueCollector
import app.di.AppContainer
import app.event.BatchEvent
import app.model2.DataQueries
import app.model2.GeoPoint
import app.model2.Project
import app.projects.ProjectItem
import app.ui2.PreferenceRepository
import app.util.AppUtils
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Task
import com.sybemex.jiffy.EditTaskActivity
import com.sybemex.jiffy.EditTimeEntryActivity
import com.sybemex.jiffy.R
import com.sybemex.jiffy.RestoreFlowActivity
import com.sybemex.jiffy.onboarding.OnBoardingActivity
import com.sybemex.jiffy.onboarding.OnBoardingStartFragment
import com.sybemex.jiffy.onboarding.OnboardingCompany
import com.sybemex.jiffy.onboarding.OnboardingCustomer
import com.sybemex.jiffy.onboarding.OnboardingFreelance
import com.sybemex.jiffy.onboarding.OnboardingInternal
import com.sybemex.jiffy.onboarding.OnboardingWork
import com.sybemex.jiffy.onboarding.OnboardingWorkTime
import com.sybemex.jiffy.onboarding.SelectedFlow
import app.analytics.OnboardingLifeFragment
import app.analytics.OnboardingBinder
import unnamed.BackupManagerFactory
import unnamed.CallbackDispatcher2
import unnamed.EntryPredicate
import unnamed.StringUtils
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch

/**
 * Every method switches on tag, and each else branch is a catch-all rather than one named tag. For
 * example, onEvent with an unlisted tag such as 5 treats instance as OnboardingCustomer, and get()
 * with any tag but 24 treats it as a Project.
 */
class DispatchAdapter(val tag: Int, val instance: Any?) : EventListener, FragmentResultListener,
    SynchronizationGuard.CriticalSection<Any?>, java.util.function.Function<Any?, Any?>, Continuation<Any?, Any?>,
    java.util.function.Supplier<Any?>, InputConnectionCompat.OnCommitContentListener {

    /**
     * Datatransport's critical sections, handed on to the library: tag 4 cleans up events older
     * than the store's clean-up age and returns how many went; any other tag schedules work for
     * every active transport context.
     */
    override fun execute(): Any? {
        when (tag) {
            4 -> {
                val store = instance as SQLiteEventStore
                return store.cleanUp()
            }
            else -> {
                // Every tag other than 4 ends here, so any such adapter passed as a critical
                // section must hold a WorkInitializer.
                val uploader = instance as WorkInitializer
                uploader.ensureContextsScheduled()
                return null
            }
        }
    }

    /**
     * Reads rows of (id, key part 1, key part 2) into a set of key pairs per id.
     */
    override fun apply(input: Any?): Any? {
        // The map comes from the caller and is filled in place, so the caller reads the grouped
        // result from its own map; the return value is always null. For example, rows (7,a,b),
        // (7,a,b) and (7,c,d) leave 7 -> {(a,b),(c,d)}, because the HashSet keeps the repeated
        // pair only once.
        val ownerKeeysById = instance as MutableMap<Long, MutableSet<Pair<String, String>>>
        val cursor = input as Cursor
        // Reading starts from the cursor's current position, so rows it has already passed are
        // skipped; this method does not close the cursor.
        while (cursor.moveToNext()) {
            val id = cursor.getLong(0)
            var keys = ownerKeeysById[id]
            // The set for an id is created on that id's first row and reused for all later rows
            // with the same id.
            if (keys == null) {
                keys = HashSet<Pair<String, String>>()
                ownerKeeysById.put(id, keys)
            }
            val key = Pair(cursor.getString(1), cursor.getString(2))
            keys.add(key)
        }
        return null
    }

    override fun onEvent(value: Any?) {
        when (tag) {
            17 -> {
                // Each event in the batch goes to the same handler in list order; an empty batch
                // does nothing.
                val actionHandler = instance as ActionHandler
                val update = value as BatchEvent
                for (action in update.events as List<Any?>) {
                    actionHandler.onEvent(action)
                }
            }
            21 -> {
                // The state is assigned before refresh() because refresh reads that field to draw
                // the text.
                val fragment = instance as BackupStatusFragment
                val event = value as BackupStateEvent
                fragment.state = event.state
                fragment.refresh()
            }
            22 -> {
                // The provider choice shows a placeholder card, creates the chosen provider, stores
                // it on the dialog and observes its status: the same body as CallbackDispatcher2's
                // kind 23, which it is handed on to.
                CallbackDispatcher2(instance, 23.toByte()).onResult2(value)
            }
            23 -> {
                // The setup dialog shows its base card and looks the account up in the background,
                // delivering to the dialog through callback 19: CallbackDispatcher2's default kind.
                CallbackDispatcher2(instance, 22.toByte()).onResult2(value)
            }
            26 -> {
                // Tag 26 acts on the string value of the onboarding choice; any value not matched
                // below falls into the empty else and is ignored.
                val navigator = instance as OnboardingEventBus
                val choice = value as SelectionEvent
                when (choice.value) {
                    "create" -> {
                        // The analytics event records the chosen flow's name before any data is
                        // queued, so it is logged even when the flow falls through to the warning
                        // branch.
                        val bundle = Bundle()
                        bundle.putString("flow", (navigator.ownerRef as OnBoardingActivity).viewModel.flow.name)
                        AppContainer.getFirebaseAnalytics().logEvent(bundle, "onboarding_finished_create")
                        val activity = navigator.ownerRef as OnBoardingActivity
                        val state = activity.viewModel
                        val flow = state.flow
                        // companyName starts empty, so in the Freelance flow a null selectedName
                        // leaves it empty and no company entry is queued.
                        var companyName = ""
                        when (flow) {
                            SelectedFlow.Life -> {
                                // The Life flow puts all projects under one customer with an empty
                                // name. Unlike the other flows, it does not call state.saveOnboarding.
                                val customer = EntryAction("")
                                for (projectName in state.selectedNames as List<String>) {
                                    customer.subActions.add(ActionQueue.create(projectName))
                                }
                                val store = ActionQueue.INSTANCE
                                store.add(customer)
                                store.runAll()
                            }
                            SelectedFlow.Freelance -> {
                                // Freelance: an optional own company with a single Internal
                                // project, plus a customer named by state.text that holds the
                                // picked projects. For example, selectedName null, text "Client"
                                // and names [A, B] queue only the customer Client with projects A
                                // and B.
                                val ownCompany = state.selectedName
                                if (ownCompany != null) {
                                    companyName = ownCompany
                                }
                                if (!TextUtils.isEmpty(companyName)) {
                                    val company = EntryAction(companyName)
                                    company.subActions.add(ActionQueue.create("Internal"))
                                    ActionQueue.INSTANCE.add(company)
                                }
                                val customer = EntryAction(state.text)
                                for (projectName in state.selectedNames as List<String>) {
                                    customer.subActions.add(ActionQueue.create(projectName))
                                }
                                // runAll comes after every add, so the company and customer
                                // entries run together in one pass.
                                val store = ActionQueue.INSTANCE
                                store.add(customer)
                                store.runAll()
                                state.saveOnboarding(activity)
                            }
                            SelectedFlow.Internal -> {
                                // Internal: one company named by selectedName, with every picked
                                // name added as a project under it.
                                val company = EntryAction(state.selectedName)
                                for (projectName in state.selectedNames as List<String>) {
                                    company.subActions.add(ActionQueue.create(projectName))
                                }
                                val store = ActionQueue.INSTANCE
                                store.add(company)
                                store.runAll()
                                state.saveOnboarding(activity)
                            }
                            SelectedFlow.Consultant -> {
                                // Consultant: the picked names become tasks, not projects. They go
                                // into the items of one project named by state.text, which sits
                                // beside an Internal project under the company named by
                                // selectedName.
                                val company = EntryAction(state.selectedName)
                                val projects = company.subActions
                                projects.add(ActionQueue.create("Internal"))
                                val customerProject = ActionQueue.create(state.text)
                                projects.add(customerProject)
                                for (taskName in state.selectedNames as List<String>) {
                                    val tasks = customerProject.items
                                    val task = ProjectItem()
                                    task.name = taskName
                                    tasks.add(task)
                                }
                                val store = ActionQueue.INSTANCE
                                store.add(company)
                                store.runAll()
                                state.saveOnboarding(activity)
                            }
                            else -> Log.w("Onboarding", "got work as flow")
                        }
                        // Whatever the flow, the flow name is stored in the userWorkType setting
                        // and marked with syncState 2 before the preference cache is saved.
                        val setting = DataQueries.getOrCreateSurroundings("userWorkType", "unknown")
                        setting.active = state.flow.name
                        setting.syncState = 2
                        (DataQueries.database as PreferenceRepository).savePreferences(DataQueries.cache)
                        // The activity is finished only after the save call returns, so the
                        // onboarding screen stays up until the preferences are written.
                        ActivityCompat.finishAfterTransition(navigator.ownerRef as OnBoardingActivity)
                    }
                    "freelance" -> {
                        val activity = navigator.ownerRef as OnBoardingActivity
                        // Each branch that picks a flow sets it on the view model and queues a
                        // NoOpAction before it moves to that flow's first screen.
                        activity.viewModel.setFlow(SelectedFlow.Freelance)
                        ActionQueue.INSTANCE.add(NoOpAction())
                        val fragmentManager = activity.supportFragmentManager
                        val transaction = fragmentManager.beginTransaction()
                        // The replacement goes on the back stack, so Back returns to the previous
                        // onboarding screen; the same transaction pattern repeats in every
                        // navigation branch.
                        transaction.setReorderingAllowed(true)
                        transaction.addToBackStack(null)
                        transaction.replace(R.id.content, OnboardingFreelance(), null)
                        transaction.commit()
                    }
                    "consulting" -> {
                        val activity = navigator.ownerRef as OnBoardingActivity
                        activity.viewModel.setFlow(SelectedFlow.Consultant)
                        ActionQueue.INSTANCE.add(NoOpAction())
                        val fragmentManager = activity.supportFragmentManager
                        val transaction = fragmentManager.beginTransaction()
                        transaction.setReorderingAllowed(true)
                        transaction.addToBackStack(null)
                        transaction.replace(R.id.content, OnboardingCustomer(), null)
                        transaction.commit()
                    }
                    "life" -> {
                        val activity = navigator.ownerRef as OnBoardingActivity
                        activity.viewModel.setFlow(SelectedFlow.Life)
                        ActionQueue.INSTANCE.add(NoOpAction())
                        val fragmentManager = activity.supportFragmentManager
                        val transaction = fragmentManager.beginTransaction()
                        transaction.setReorderingAllowed(true)
                        transaction.addToBackStack(null)
                        transaction.replace(R.id.content, OnboardingLifeFragment(), null)
                        transaction.commit()
                    }
                    "work" -> {
                        // The work, worktime and customer branches only navigate and leave the
                        // selected flow as it was.
                        val activity = navigator.ownerRef as OnBoardingActivity
                        val fragmentManager = activity.supportFragmentManager
                        val transaction = fragmentManager.beginTransaction()
                        transaction.setReorderingAllowed(true)
                        transaction.addToBackStack(null)
                        transaction.replace(R.id.content, OnboardingWork(), null)
                        transaction.commit()
                    }
                    "worktime" -> {
                        val activity = navigator.ownerRef as OnBoardingActivity
                        val fragmentManager = activity.supportFragmentManager
                        val transaction = fragmentManager.beginTransaction()
                        transaction.setReorderingAllowed(true)
                        transaction.addToBackStack(null)
                        transaction.replace(R.id.content, OnboardingWorkTime(), null)
                        transaction.commit()
                    }
                    "internal" -> {
                        val activity = navigator.ownerRef as OnBoardingActivity
                        activity.viewModel.setFlow(SelectedFlow.Internal)
                        ActionQueue.INSTANCE.add(NoOpAction())
                        val fragmentManager = activity.supportFragmentManager
                        val transaction = fragmentManager.beginTransaction()
                        transaction.setReorderingAllowed(true)
                        transaction.addToBackStack(null)
                        transaction.replace(R.id.content, OnboardingInternal(), null)
                        transaction.commit()
                    }
                    "customer" -> {
                        val activity = navigator.ownerRef as OnBoardingActivity
                        val fragmentManager = activity.supportFragmentManager
                        val transaction = fragmentManager.beginTransaction()
                        transaction.setReorderingAllowed(true)
                        transaction.addToBackStack(null)
                        transaction.replace(R.id.content, OnboardingCustomer(), null)
                        transaction.commit()
                    }
                    "employee" -> {
                        val activity = navigator.ownerRef as OnBoardingActivity
                        activity.viewModel.setFlow(SelectedFlow.Employee)
                        ActionQueue.INSTANCE.add(NoOpAction())
                        val fragmentManager = activity.supportFragmentManager
                        val transaction = fragmentManager.beginTransaction()
                        transaction.setReorderingAllowed(true)
                        transaction.addToBackStack(null)
                        transaction.replace(R.id.content, OnboardingCompany(), null)
                        transaction.commit()
                    }
                    else -> {
                    }
                }
            }
            27 -> {
                // The binder runs over every flow item first. The start button's enabled state is
                // then read from the items as that pass left them, and is true only if at least
                // one passes EntryPredicate kind 2.
                val fragment = instance as OnBoardingStartFragment
                val choice = value as SelectionEvent
                fragment.flowItems.stream().forEach(OnboardingBinder(fragment, choice, 1))
                (fragment.binding as OnboardingStartBinding).startButton.setEnabled(
                    fragment.flowItems.stream().anyMatch(EntryPredicate(2.toByte()))
                )
            }
            28 -> {
                // Same pattern as tag 27 but with binder kind 4, and the submit state is updated
                // through the company screen's own method.
                val company = instance as OnboardingCompany
                val choice = value as SelectionEvent
                company.flowItems.stream().forEach(OnboardingBinder(company, choice, 4))
                company.updateSubmitState()
            }
            else -> {
                val customer = instance as OnboardingCustomer
                // Selections are saved before updateSubmitState so that the submit state is
                // computed from the stored choices.
                customer.saveSelections()
                customer.updateSubmitState()
            }
        }
    }

    fun onResult(value: Any?) {
        when (tag) {
            // Tag 18 fills the customer field's dropdown from the result list, and threshold 1
            // shows suggestions after a single typed character.
            18 -> {
                val activity = instance as EditTaskActivity
                val list = value as List<Any?>
                val adapter = ArrayAdapter<Any?>(activity, android.R.layout.simple_dropdown_item_1line, list)
                activity.binding.customerInput.setAdapter(adapter)
                activity.binding.customerInput.setThreshold(1)
            }
            else -> {
                val activity = instance as EditTimeEntryActivity
                val list = value as List<Any?>
                // An empty list leaves the previous note history and the button's visibility
                // unchanged; the button is only ever made visible here, never hidden.
                if (list.size > 0) {
                    activity.noteHistory = list
                    activity.binding.noteHistoryButton.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    override fun onFragmentResult(s: String, bundle: Bundle) {
        when (tag) {
            1 -> {
                // Tag 1 forwards the request key and bundle unchanged to the stored two-argument
                // lambda.
                val callback = instance as (String, Bundle) -> Unit
                callback(s, bundle)
            }
            else -> {
                val activity = instance as RestoreFlowActivity
                val selected = bundle.getString("selectedItem")
                // A missing selectedItem ends the restore flow by finishing the activity.
                // Otherwise the backup manager for that choice is stored on the view model before
                // either path runs, so the launcher result or the file dialog can use it.
                if (selected != null) {
                    val model = activity.viewModel
                    val applicationContext = activity.applicationContext
                    model.data = BackupManagerFactory.create(applicationContext, selected)
                    // Only the exact value sdcard opens the system launcher, with null input;
                    // every other choice shows the restore file dialog instead.
                    if (selected == "sdcard") {
                        activity.restoreLauncher.launch(null)
                    } else {
                        com.sybemex.jiffy.backuprestore.SelectRestoreFileDialog.show(activity.supportFragmentManager)
                    }
                } else {
                    activity.finish()
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun then(task: Task<Any?>): Any? {
        when (tag) {
            14 -> {
                (instance as CountDownLatch).countDown()
                return null
            }
            else -> {
                val completedTask = task
                // result of the registration task, failures are rethrown as IOException where possible
                val result = run {
                    // The checks run in a fixed order: an incomplete task throws
                    // IllegalStateException, then cancellation, then an IOException rethrown as
                    // is, then any other failure wrapped in RuntimeExecutionException. Only a task
                    // that succeeded yields its result.
                    check(completedTask.isComplete) { "Task is not yet complete" }
                    if (completedTask.isCanceled) {
                        throw CancellationException("Task is already canceled.")
                    }
                    if (IOException::class.java.isInstance(completedTask.exception)) {
                        throw IOException::class.java.cast(completedTask.exception)
                    }
                    val exception = completedTask.exception
                    if (exception != null) {
                        throw RuntimeExecutionException(exception)
                    }
                    completedTask.result
                }
                // A null result bundle is treated the same as a bundle that holds none of the
                // expected keys.
                val bundle = result as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
                // registration_id is tried first and unregistered second; whichever is present
                // first is returned as the string result.
                var string = bundle.getString("registration_id")
                if (string == null) {
                    string = bundle.getString("unregistered")
                    if (string == null) {
                        val error = bundle.getString("error")
                        // An error value RST becomes INSTANCE_ID_RESET, and any other error text
                        // becomes the exception message; for example, error TIMEOUT throws
                        // IOException("TIMEOUT").
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        bundle.toString()
                        Throwable()
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return string
            }
        }
    }

    override fun get(): Any? {
        when (tag) {
            24 -> {
                // Tag 24 inserts all location records in one transaction and returns null. An
                // empty list commits an empty transaction.
                val records = instance as List<GeoPoint>
                val database = DataQueries.database as PreferenceRepository
                database.database.beginTransaction()
                try {
                for (record in records) {
                    // A record with lastChanged zero or below throws before it is inserted.
                    // setTransactionSuccessful is then skipped and the finally block ends the
                    // transaction, so no row from this batch is kept; for example, three records
                    // where the second has lastChanged 0 save none.
                    if (record.lastChanged <= 0L) {
                        throw RuntimeException("fk")
                    }
                    val values = ValueCollector()
                    // Each UUID is stored as two long columns, most significant bits then least
                    // significant bits. Column names differ from field names here: lastSaved goes
                    // to serverTimeStamp and locationUuid goes to entryUuidM and entryUuidL.
                    values.add(-5, record.uuid.mostSignificantBits, "uuidM")
                    values.add(-5, record.uuid.leastSignificantBits, "uuidL")
                    values.add(16, record.local, "local")
                    values.add(4, StringUtils.rowStateCode(record.rowState), "rowState")
                    values.add(-5, record.lastChanged, "lastChanged")
                    values.add(-5, record.lastSaved, "serverTimeStamp")
                    values.add(-5, record.locationUuid.mostSignificantBits, "entryUuidM")
                    values.add(-5, record.locationUuid.leastSignificantBits, "entryUuidL")
                    values.add(8, record.longitude, "longitude")
                    values.add(8, record.latitude, "latitude")
                    values.add(6, record.accuracy, "accuracy")
                    // The insert statement is rebuilt for every record, and the commit counter is
                    // bumped once per inserted row, not once per batch.
                    val sql = AppUtils.buildInsertQuery("jiffy_surroundings", EntryLocationRowMapper.columns2)
                    database.queries.execute(sql, values)
                    database.bumpCommitCounter()
                }
                val sqlite = database.database
                sqlite.setTransactionSuccessful()
                } finally {
                    database.database.endTransaction()
                }
                return null
            }
            else -> {
                val node = instance as Project
                val database = DataQueries.database as PreferenceRepository
                // The node passed in is changed before the insert, getting the current user id and
                // syncState 2, so the caller's object reflects these values afterwards.
                node.localId = PreferenceRepository.currentUserId
                node.syncState = 2
                val sql = AppUtils.buildInsertQuery("jiffy_time_tree", ListRowMapper.columns)
                val values = ValueCollector()
                values.add(-5, node.localId, "userId")
                values.add(12, node.name, "name")
                values.add(4, node.getColor(), "color")
                values.add(-5, node.uuid.mostSignificantBits, "uuidM")
                values.add(-5, node.uuid.leastSignificantBits, "uuidL")
                values.add(-5, node.parentUuid.mostSignificantBits, "parentUuidM")
                values.add(-5, node.parentUuid.leastSignificantBits, "parentUuidL")
                // Column names differ from field names here: customerUuid goes to sharedFromUuid,
                // position to worktime, pending to expanded and lastUpdated to lastStartTime.
                values.add(-5, node.customerUuid.mostSignificantBits, "sharedFromUuidM")
                values.add(-5, node.customerUuid.leastSignificantBits, "sharedFromUuidL")
                values.add(4, node.archived, "archived")
                values.add(4, node.position, "worktime")
                values.add(4, StringUtils.rowStateCode(node.rowState), "rowState")
                values.add(16, node.local, "local")
                values.add(16, node.pending, "expanded")
                values.add(-5, node.lastChanged, "lastChanged")
                values.add(-5, node.lastUpdated, "lastStartTime")
                // This branch runs a single insert with no transaction of its own and always
                // returns true once execute returns.
                database.queries.execute(sql, values)
                return true
            }
        }
    }

    override fun onCommitContent(contentInfo: InputContentInfoCompat, flags: Int, extras: Bundle?): Boolean {
        val view = instance as View
        var bundle = extras
        var result = false
        // on API 25+ the receiver needs read permission for the committed content
        if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            try {
                // If the permission request throws, the method returns false at once and the
                // content is never passed to the view.
                contentInfo.requestPermission()
            } catch (e: Exception) {
                return result
            }
            val parcelable = contentInfo.unwrap() as Parcelable
            // Copying the extras into a new Bundle leaves the caller's bundle unchanged when the
            // content-info key is added.
            bundle = if (bundle == null) {
                Bundle()
            } else {
                Bundle(bundle)
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        // The committed content is rebuilt as a single-item clip of its content URI, with the link
        // URI and extras, in the form performReceiveContent takes.
        val data = ClipData(contentInfo.description, ClipData.Item(contentInfo.contentUri))
        val builder = ContentInfoCompat.Builder(data, 2)
        val linkUri: Uri? = contentInfo.linkUri
        builder.setLinkUri(linkUri)
        builder.setExtras(bundle)
        // The method returns true only when performReceiveContent returns null for the rebuilt
        // payload.
        if (ViewCompat.performReceiveContent(view, builder.build()) == null) {
            result = true
        }
        return result
    }
}

/** A backup/restore state change for the backup status screen (dispatch tag 21). */
class BackupStateEvent(@JvmField val state: com.sybemex.jiffy.backuprestore.BackupState?)

/** Shows the latest backup/restore state; refresh() redraws it after state is set. */
class BackupStatusFragment : androidx.fragment.app.Fragment() {
    /**
     * Null until the first tag 21 event assigns it.
     */
    @JvmField
    var state: com.sybemex.jiffy.backuprestore.BackupState? = null

    /**
     * The view is a plain TextView built each time the view is created, so refresh() can cast it
     * back.
     */
    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): View =
        android.widget.TextView(requireContext())

    /**
     * Does nothing when no view exists yet, and shows empty text when state is null; otherwise it
     * shows the state's name.
     */
    fun refresh() {
        (view as? android.widget.TextView)?.text = state?.name ?: ""
    }
}

package app.dispatch

import action.ActionHandler
import eventbus.Subscriber as EventListener
import analytics.Analytics
import android.content.ClipData
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import async.BackgroundCall
import async.ResultCallback
import backup.BackupProviders
import binding.OnboardingStartBinding
import callbacks.CallbackLambda
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.firebase.encoders.EncodingException
import com.sybemex.jiffy.EditTaskActivity
import com.sybemex.jiffy.EditTimeEntryActivity
import com.sybemex.jiffy.R
import com.sybemex.jiffy.RestoreFlowActivity
import com.sybemex.jiffy.backuprestore.BackupStateEvent
import com.sybemex.jiffy.backuprestore.BackupStatusFragment
import com.sybemex.jiffy.backuprestore.ProviderChoice
import com.sybemex.jiffy.backuprestore.ProviderSetupDialog
import com.sybemex.jiffy.backuprestore.SelectBackProviderDialog
import com.sybemex.jiffy.onboarding.OnBoardingActivity
import com.sybemex.jiffy.onboarding.OnBoardingStartFragment
import com.sybemex.jiffy.onboarding.OnboardingCompany
import com.sybemex.jiffy.onboarding.OnboardingCustomer
import com.sybemex.jiffy.onboarding.OnboardingFreelance
import com.sybemex.jiffy.onboarding.OnboardingInternal
import com.sybemex.jiffy.onboarding.OnboardingWork
import com.sybemex.jiffy.onboarding.OnboardingWorkTime
import com.sybemex.jiffy.onboarding.SelectedFlow
import component.CardItem
import component.CardItemBinding
import dashboard.DashboardAction
import dashboard.DashboardUpdate
import data.LocalDatabase
import factory.MainFactory
import model.DataStore
import model.OptionFilter
import model.SurroundingsRecord
import model.TimeTreeNode
import schema.ColumnValues
import schema.SurroundingsTable
import schema.TimeTreeTable
import setup.CustomerEntry
import setup.EntryStore
import setup.OnboardingChoice
import app.analytics.OnboardingLifeFragment
import setup.OnboardingNavigator
import setup.OptionConsumer
import setup.ResetEntry
import setup.TaskEntry
import support.ProducerLambda
import support.RowStates
import ui.CardLayout
import ui.ProviderState
import util.Logger
import util.SqlStatements
import work.Producer
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Each method switches on `tag` to choose its behaviour, and `instance` is cast to the receiver
 * that behaviour expects. Any tag a method does not list falls into its `else` branch, so a tag
 * sent to the wrong method fails on the cast with a ClassCastException.
 */
class DispatchAdapter(val tag: Int, val instance: Any?) : androidx.fragment.app.x0_2, f1.g_2, w4.a_2, v4.i_2,
    k1.d_2, p9.a_2, l6.a_2, m4.d_2, EventListener, ResultCallback, Producer {

    override fun a(): Any? {
        when (tag) {
            4 -> {
                val store = instance as v4.k_2
                // cutoff is store.r's value less store.t.d. For example, 10 000 − 3 000 gives 7
                // 000.
                val cutoff = (store.r as x4.c_2).a() - store.t.d
                // A result that is not an Int throws on this cast.
                return store.i(v4.f_2(store, cutoff)) as Int
            }
            5 -> {
                val store = (instance as u4.j_2).i as v4.k_2
                store.i(v4.h_2(store, 0))
                return null
            }
            6 -> {
                val store = instance as v4.k_2
                val builder = m3.n_2(5)
                // This map and the builder are passed into the row callback, which receives each
                // row of log_event_dropped.
                val droppedCounts = HashMap<Any?, Any?>()
                val database = store.a()
                // The query and the row callback run inside one transaction. If Q throws,
                // setTransactionSuccessful is skipped, and endTransaction in the finally block
                // still closes the transaction without marking it successful.
                database.beginTransaction()
                val result: s4.a_2
                try {
                    result = v4.k_2.Q(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ), t4.b_2(4, store, droppedCounts, builder)
                    ) as s4.a_2
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return result
            }
            else -> {
                val uploader = instance as u4.l_2
                val store = uploader.b as v4.k_2
                for (context in store.i(a0.b_2(6)) as Iterable<p4.i_2>) {
                    (uploader.c as u4.d_2).a(context, 1, false)
                }
                return null
            }
        }
    }

    override fun apply(input: Any?): Any? {
        when (tag) {
            3 -> {
                val backend = instance as n4.d_2
                val request = input as n4.b_2
                val url = request.a

                if (Log.isLoggable(tb.w_2.f("CctTransportBackend"), 4)) {
                    String.format("Making request to: %s", url)
                }

                val httpConnection = request.a.openConnection() as HttpURLConnection
                // The connect timeout is fixed at 30 000 ms (30 s), while the read timeout comes
                // from the backend.
                httpConnection.connectTimeout = 30000
                httpConnection.readTimeout = backend.g
                httpConnection.doOutput = true
                // Redirects are not followed here. A 301, 302 or 307 is returned to the caller
                // with the Location URL, and a zero third value.
                httpConnection.instanceFollowRedirects = false
                httpConnection.requestMethod = "POST"
                httpConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"))
                // The body written below always goes through GZIPOutputStream, so this header must
                // stay in step with it.
                httpConnection.setRequestProperty("Content-Encoding", "gzip")
                httpConnection.setRequestProperty("Content-Type", "application/json")
                httpConnection.setRequestProperty("Accept-Encoding", "gzip")

                val apiKey = request.c
                // The API key header is sent only when the request carries a key.
                if (apiKey != null) {
                    httpConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }

                try {
                    // gzip the encoded request body into the connection's output stream
                    httpConnection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { gzipOS ->
                            backend.a.i(BufferedWriter(OutputStreamWriter(gzipOS)), request.b)
                        }
                    }
                } catch (e0: ConnectException) {
                    // ConnectException and UnknownHostException are subclasses of IOException, so
                    // they must be caught first. Otherwise the final IOException catch would take
                    // them and report 400 instead of 500. No response is read on any of these
                    // paths.
                    tb.w_2.f("CctTransportBackend")
                    return n4.c_2(500, null, 0L)
                } catch (e0: UnknownHostException) {
                    tb.w_2.f("CctTransportBackend")
                    return n4.c_2(500, null, 0L)
                } catch (e0: EncodingException) {
                    tb.w_2.f("CctTransportBackend")
                    return n4.c_2(400, null, 0L)
                } catch (e0: IOException) {
                    tb.w_2.f("CctTransportBackend")
                    return n4.c_2(400, null, 0L)
                }
                val responseCode = httpConnection.responseCode
                if (Log.isLoggable(tb.w_2.f("CctTransportBackend"), 4)) {
                    String.format("Status Code: %d", responseCode)
                }
                tb.w_2.a(httpConnection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
                tb.w_2.a(httpConnection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s")

                // 302, 301 and 307 are redirects; anything else carries the response itself
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    // Any other status besides 200 returns only the code, and the body is never
                    // read.
                    if (responseCode != 200) {
                        return n4.c_2(responseCode, null, 0L)
                    }
                    return httpConnection.inputStream.use { inputStream ->
                        val inputStream2 = if ("gzip" == httpConnection.getHeaderField("Content-Encoding")) {
                            GZIPInputStream(inputStream)
                        } else inputStream

                        inputStream2.use {
                            // The parsed body's `a` is kept as the third value. Every other path
                            // passes 0L there.
                            n4.c_2(responseCode, null, o4.o_2.a(BufferedReader(InputStreamReader(inputStream2))).a)
                        }
                    }
                }
                val headerField = httpConnection.getHeaderField("Location")
                val backendResponse = n4.c_2(responseCode, URL(headerField), 0L)
                return backendResponse
            }
            10 -> {
                // A set is created the first time an id appears, and later rows with the same id
                // add to it. Column 0 is the id, and columns 1 and 2 form the key.
                val ownerKeeysById = instance as MutableMap<Long, MutableSet<v4.j_2>>
                val cursor = input as Cursor
                // Reading starts from the cursor's current position.
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    var keys = ownerKeeysById[id]
                    if (keys == null) {
                        keys = HashSet<v4.j_2>()
                        ownerKeeysById.put(id, keys)
                    }
                    val key = v4.j_2(cursor.getString(1), cursor.getString(2))
                    keys.add(key)
                }
                return null
            }
            else -> {
                // The encoded string is turned into bytes with Kotlin's default UTF-8 charset.
                val event = input as y9.u_2
                val encoded = y9.v_2.a.d(event)
                return encoded.toByteArray()
            }
        }
    }

    override fun onEvent(value: Any?) {
        when (tag) {
            17 -> {
                val actionHandler = instance as ActionHandler
                val update = value as DashboardUpdate
                // Actions are handled in list order.
                for (action in update.actions as List<DashboardAction>) {
                    actionHandler.handle(action)
                }
            }
            21 -> {
                val fragment = instance as BackupStatusFragment
                val event = value as BackupStateEvent
                // The state is assigned before refresh so the refresh reads the new state.
                fragment.state = event.state
                fragment.refresh()
            }
            22 -> {
                val dialog = instance as SelectBackProviderDialog
                val choice = value as ProviderChoice
                val group = dialog.view as ViewGroup
                val item = CardItem("dialog", CardLayout(null, R.dimen.summary_card_min_height))
                val handler = dialog.actionHandlerLazy.value as ActionHandler
                val binding = MainFactory.create(0, 0, CardItem::class.java, item, group, dialog, true, handler) as CardItemBinding
                (group.findViewById<View>(R.id.content) as ViewGroup).removeAllViews()
                (group.findViewById<View>(R.id.content) as ViewGroup).addView(binding.q)
                // The provider is created and stored on the dialog before its status is requested.
                // The status callback also receives it.
                val provider = BackupProviders.create(dialog.p0(), choice.key)
                dialog.provider = provider
                BackupProviders.status(provider).e(dialog, androidx.lifecycle.l1_2(dialog, choice, provider))
            }
            23 -> {
                val dialog = instance as ProviderSetupDialog
                val state = value as ProviderState
                val account = state.provider.account
                dialog.baseComponent = CardItem("base", CardLayout())
                val group = dialog.view as ViewGroup
                // The old views are cleared first so only one card is ever shown.
                group.removeAllViews()
                val card = dialog.card()
                val handler = dialog.actionHandler()
                val binding = MainFactory.create(0, 0, card.javaClass, card, group, dialog, true, handler)
                group.addView(binding.q)
                // The account is looked up in the background, and the result goes to the dialog
                // through callback 19.
                BackgroundCall(ProducerLambda(account, 6, dialog)).deliverTo(CallbackLambda(19, dialog))
            }
            26 -> {
                val navigator = instance as OnboardingNavigator
                val choice = value as OnboardingChoice
                // Unknown keys are ignored.
                when (choice.key) {
                    "create" -> {
                        val bundle = Bundle()
                        // The analytics event is logged before any entries are built, so it is
                        // recorded even if entry creation later throws.
                        bundle.putString("flow", (navigator.activity as OnBoardingActivity).state.flow.name)
                        Analytics.logger().log(bundle, "onboarding_finished_create")
                        val activity = navigator.activity as OnBoardingActivity
                        val state = activity.state
                        val flow = state.flow
                        // companyName starts as "", so a null company name in the Freelance flow
                        // means no separate company customer is created.
                        var companyName = ""
                        when (flow) {
                            SelectedFlow.Life -> {
                                // The Life flow puts all projects under one customer with an empty
                                // name. Unlike the other flows, it does not call state.applyTo.
                                val customer = CustomerEntry("")
                                for (projectName in state.projectNames as List<String>) {
                                    customer.projects.add(EntryStore.project(projectName))
                                }
                                val store = EntryStore.instance
                                store.add(customer)
                                store.save()
                            }
                            SelectedFlow.Freelance -> {
                                val ownCompany = state.companyName
                                if (ownCompany != null) {
                                    companyName = ownCompany
                                }
                                if (!TextUtils.isEmpty(companyName)) {
                                    val company = CustomerEntry(companyName)
                                    // The freelancer's own company gets a single "Internal"
                                    // project and is added before the client customer. Both are
                                    // then saved by the one save below.
                                    company.projects.add(EntryStore.project("Internal"))
                                    EntryStore.instance.add(company)
                                }
                                val customer = CustomerEntry(state.customerName)
                                for (projectName in state.projectNames as List<String>) {
                                    customer.projects.add(EntryStore.project(projectName))
                                }
                                val store = EntryStore.instance
                                store.add(customer)
                                store.save()
                                state.applyTo(activity)
                            }
                            SelectedFlow.Internal -> {
                                val company = CustomerEntry(state.companyName)
                                for (projectName in state.projectNames as List<String>) {
                                    company.projects.add(EntryStore.project(projectName))
                                }
                                val store = EntryStore.instance
                                store.add(company)
                                store.save()
                                state.applyTo(activity)
                            }
                            SelectedFlow.Consultant -> {
                                val company = CustomerEntry(state.companyName)
                                // In the Consultant flow, the customer becomes a project of the
                                // company, and the entered names become tasks of that project
                                // rather than projects.
                                val projects = company.projects
                                projects.add(EntryStore.project("Internal"))
                                val customerProject = EntryStore.project(state.customerName)
                                projects.add(customerProject)
                                for (taskName in state.projectNames as List<String>) {
                                    val tasks = customerProject.tasks
                                    val task = TaskEntry()
                                    task.name = taskName
                                    tasks.add(task)
                                }
                                val store = EntryStore.instance
                                store.add(company)
                                store.save()
                                state.applyTo(activity)
                            }
                            else -> Logger.warn("Onboarding", "got work as flow")
                        }
                        // The setting is marked with changeState 2 before saving, the same value
                        // the time-tree insert sets on nodes.
                        val setting = DataStore.setting("userWorkType", "unknown")
                        setting.value = state.flow.name
                        setting.changeState = 2
                        (DataStore.database as LocalDatabase).saveSettings(DataStore.settingsCache)
                        x0.b_2.a(navigator.activity as OnBoardingActivity)
                    }
                    "freelance" -> {
                        val activity = navigator.activity as OnBoardingActivity
                        activity.state.selectFlow(SelectedFlow.Freelance)
                        // Choosing a flow records it and adds a ResetEntry before showing that
                        // flow's first screen. "work", "worktime" and "customer" are steps inside
                        // a flow, so they change neither.
                        EntryStore.instance.add(ResetEntry())
                        val fragmentManager = activity.supportFragmentManager
                        // Every branch uses this same transaction sequence and differs only in the
                        // fragment it shows.
                        val transaction = f1.e_2.f(fragmentManager, fragmentManager)
                        transaction.r = true
                        transaction.c(null)
                        transaction.j(R.id.content, OnboardingFreelance(), null)
                        transaction.e(false)
                    }
                    "consulting" -> {
                        val activity = navigator.activity as OnBoardingActivity
                        activity.state.selectFlow(SelectedFlow.Consultant)
                        EntryStore.instance.add(ResetEntry())
                        val fragmentManager = activity.supportFragmentManager
                        val transaction = f1.e_2.f(fragmentManager, fragmentManager)
                        transaction.r = true
                        transaction.c(null)
                        transaction.j(R.id.content, OnboardingCustomer(), null)
                        transaction.e(false)
                    }
                    "life" -> {
                        val activity = navigator.activity as OnBoardingActivity
                        activity.state.selectFlow(SelectedFlow.Life)
                        EntryStore.instance.add(ResetEntry())
                        val fragmentManager = activity.supportFragmentManager
                        val transaction = f1.e_2.f(fragmentManager, fragmentManager)
                        transaction.r = true
                        transaction.c(null)
                        transaction.j(R.id.content, OnboardingLifeFragment(), null)
                        transaction.e(false)
                    }
                    "work" -> {
                        val activity = navigator.activity as OnBoardingActivity
                        val fragmentManager = activity.supportFragmentManager
                        val transaction = f1.e_2.f(fragmentManager, fragmentManager)
                        transaction.r = true
                        transaction.c(null)
                        transaction.j(R.id.content, OnboardingWork(), null)
                        transaction.e(false)
                    }
                    "worktime" -> {
                        val activity = navigator.activity as OnBoardingActivity
                        val fragmentManager = activity.supportFragmentManager
                        val transaction = f1.e_2.f(fragmentManager, fragmentManager)
                        transaction.r = true
                        transaction.c(null)
                        transaction.j(R.id.content, OnboardingWorkTime(), null)
                        transaction.e(false)
                    }
                    "internal" -> {
                        val activity = navigator.activity as OnBoardingActivity
                        activity.state.selectFlow(SelectedFlow.Internal)
                        EntryStore.instance.add(ResetEntry())
                        val fragmentManager = activity.supportFragmentManager
                        val transaction = f1.e_2.f(fragmentManager, fragmentManager)
                        transaction.r = true
                        transaction.c(null)
                        transaction.j(R.id.content, OnboardingInternal(), null)
                        transaction.e(false)
                    }
                    "customer" -> {
                        val activity = navigator.activity as OnBoardingActivity
                        val fragmentManager = activity.supportFragmentManager
                        val transaction = f1.e_2.f(fragmentManager, fragmentManager)
                        transaction.r = true
                        transaction.c(null)
                        transaction.j(R.id.content, OnboardingCustomer(), null)
                        transaction.e(false)
                    }
                    "employee" -> {
                        val activity = navigator.activity as OnBoardingActivity
                        activity.state.selectFlow(SelectedFlow.Employee)
                        EntryStore.instance.add(ResetEntry())
                        val fragmentManager = activity.supportFragmentManager
                        val transaction = f1.e_2.f(fragmentManager, fragmentManager)
                        transaction.r = true
                        transaction.c(null)
                        transaction.j(R.id.content, OnboardingCompany(), null)
                        transaction.e(false)
                    }
                    else -> {
                    }
                }
            }
            27 -> {
                val fragment = instance as OnBoardingStartFragment
                val choice = value as OnboardingChoice
                // The choice is applied to every option first. The next button is then enabled
                // only if at least one option passes filter 2.
                fragment.options.stream().forEach(OptionConsumer(fragment, choice, 1))
                (fragment.binding as OnboardingStartBinding).nextButton.setEnabled(
                    fragment.options.stream().anyMatch(OptionFilter(2))
                )
            }
            28 -> {
                val company = instance as OnboardingCompany
                val choice = value as OnboardingChoice
                company.options.stream().forEach(OptionConsumer(company, choice, 4))
                company.updateNextButton()
            }
            else -> {
                // The event value is not used. Any event refreshes the list and the button.
                val customer = instance as OnboardingCustomer
                customer.updateList()
                customer.updateNextButton()
            }
        }
    }

    override fun onResult(value: Any?) {
        when (tag) {
            18 -> {
                val activity = instance as EditTaskActivity
                val list = value as List<Any?>
                val adapter = ArrayAdapter<Any?>(activity, android.R.layout.simple_dropdown_item_1line, list)
                activity.binding.nameInput.setAdapter(adapter)
                // With a threshold of 1, suggestions start after the first typed character.
                activity.binding.nameInput.setThreshold(1)
            }
            else -> {
                val activity = instance as EditTimeEntryActivity
                val list = value as List<Any?>
                // An empty list leaves the earlier suggestions and the view's visibility
                // unchanged.
                if (list.size > 0) {
                    activity.suggestions = list
                    activity.binding.suggestionsView.setVisibility(0)
                }
            }
        }
    }

    override fun d(bundle: Bundle, s: String) {
        when (tag) {
            1 -> {
                // The arguments are forwarded in swapped order, as (s, bundle).
                val callback = instance as (String, Bundle) -> Unit
                callback(s, bundle)
            }
            else -> {
                val activity = instance as RestoreFlowActivity
                val selected = bundle.getString("selectedItem")
                // A missing "selectedItem" means nothing was chosen, so the activity finishes.
                if (selected != null) {
                    val model = activity.model
                    val applicationContext = activity.applicationContext
                    // The provider is stored on the model before either path, so both read it from
                    // there.
                    model.provider = BackupProviders.create(applicationContext, selected)
                    // "sdcard" goes straight to its launcher, and every other provider goes
                    // through the setup dialog.
                    if (selected == "sdcard") {
                        activity.sdcardLauncher.a(null)
                    } else {
                        BackupProviders.showSetup(activity.supportFragmentManager)
                    }
                } else {
                    activity.finish()
                }
            }
        }
    }

    override fun e() {
        (instance as androidx.fragment.app.o1_2).a()
    }

    override fun f(provider: p9.c_2) {
        val target = instance as v8.b_2
        val value = provider.get() as v8.a_2
        target.b.set(value)
    }

    @Throws(IOException::class)
    override fun g(task: l6.g_2): Any? {
        when (tag) {
            13 -> {
                // A successful task always returns true, whether or not the report file could be
                // deleted. A failed task returns false.
                if (task.h()) {
                    val report = task.f() as y8.a_2
                    val file = report.c
                    if (file.delete()) {
                        file.path
                    } else {
                        file.path
                    }
                    return true
                } else {
                    task.e()
                    return false
                }
            }
            14 -> {
                (instance as CountDownLatch).countDown()
                return null
            }
            else -> {
                val completedTask = task as l6.o_2
                // result of the registration task, failures are rethrown as IOException where possible
                val result = synchronized(completedTask.a) {
                    a9.d1_2.t("Task is not yet complete", completedTask.c)
                    // Cancellation is checked before a stored failure. An IOException is rethrown
                    // unchanged so callers can catch it, and any other failure is wrapped in
                    // RuntimeExecutionException.
                    if (completedTask.d) {
                        throw CancellationException("Task is already canceled.")
                    }
                    if (IOException::class.java.isInstance(completedTask.f)) {
                        throw IOException::class.java.cast(completedTask.f)
                    }
                    val exception = completedTask.f
                    if (exception != null) {
                        throw RuntimeExecutionException(exception)
                    }
                    completedTask.e
                }
                // A null result is treated like a missing service rather than passed on.
                val bundle = result as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
                // The keys are tried in order: "registration_id", then "unregistered", then
                // "error". An error of "RST" becomes INSTANCE_ID_RESET, and any other error text
                // becomes the message. A bundle with none of the three keys ends in
                // SERVICE_NOT_AVAILABLE.
                var string = bundle.getString("registration_id")
                if (string == null) {
                    string = bundle.getString("unregistered")
                    if (string == null) {
                        val error = bundle.getString("error")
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
                val records = instance as List<SurroundingsRecord>
                val database = DataStore.database as LocalDatabase
                database.sqlite.beginTransaction()
                for (record in records) {
                    // A record with lastChanged ≤ 0 throws before anything is written for it. The
                    // transaction begun above is then never marked successful.
                    if (record.lastChanged <= 0L) {
                        throw RuntimeException("fk")
                    }
                    val values = ColumnValues()
                    // Each UUID is stored as two longs, with the most significant half in the "M"
                    // column and the least significant half in the "L" column.
                    values.put(-5, record.uuid().mostSignificantBits, "uuidM")
                    values.put(-5, record.uuid().leastSignificantBits, "uuidL")
                    values.put(16, record.local, "local")
                    values.put(4, RowStates.toInt(record.rowState), "rowState")
                    values.put(-5, record.lastChanged, "lastChanged")
                    values.put(-5, record.serverTimeStamp, "serverTimeStamp")
                    values.put(-5, record.entryUuid().mostSignificantBits, "entryUuidM")
                    values.put(-5, record.entryUuid().leastSignificantBits, "entryUuidL")
                    values.put(8, record.longitude, "longitude")
                    values.put(8, record.latitude, "latitude")
                    values.put(6, record.accuracy, "accuracy")
                    val sql = SqlStatements.insertInto("jiffy_surroundings", SurroundingsTable.COLUMNS)
                    database.statements.execute(sql, values)
                    // The statement is executed and flushed once per record, all inside the single
                    // transaction.
                    database.flush()
                }
                val sqlite = database.sqlite
                sqlite.setTransactionSuccessful()
                sqlite.endTransaction()
                return null
            }
            else -> {
                val node = instance as TimeTreeNode
                val database = DataStore.database as LocalDatabase
                // userId and changeState are set on the caller's node before the insert, so the
                // node carries them afterwards. This insert runs outside any explicit transaction.
                node.userId = LocalDatabase.currentUserId
                node.changeState = 2
                val sql = SqlStatements.insertInto("jiffy_time_tree", TimeTreeTable.COLUMNS)
                val values = ColumnValues()
                values.put(-5, node.userId, "userId")
                values.put(12, node.name, "name")
                values.put(4, node.color(), "color")
                values.put(-5, node.uuid().mostSignificantBits, "uuidM")
                values.put(-5, node.uuid().leastSignificantBits, "uuidL")
                values.put(-5, node.parentUuid.mostSignificantBits, "parentUuidM")
                values.put(-5, node.parentUuid.leastSignificantBits, "parentUuidL")
                values.put(-5, node.sharedFromUuid.mostSignificantBits, "sharedFromUuidM")
                values.put(-5, node.sharedFromUuid.leastSignificantBits, "sharedFromUuidL")
                values.put(4, node.archived, "archived")
                values.put(4, node.worktime, "worktime")
                values.put(4, RowStates.toInt(node.rowState), "rowState")
                values.put(16, node.local, "local")
                values.put(16, node.expanded, "expanded")
                values.put(-5, node.lastChanged, "lastChanged")
                values.put(-5, node.lastStartTime, "lastStartTime")
                database.statements.execute(sql, values)
                return true
            }
        }
    }

    override fun h(contentInfo: f.o0_2, flags: Int, extras: Bundle?): Boolean {
        val view = instance as View
        var bundle = extras
        var result = false
        // on API 25+ the receiver needs read permission for the committed content
        if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            try {
                (contentInfo.r as m1.h_2).b()
            } catch (e: Exception) {
                return result
            }
            val parcelable = (contentInfo.r as m1.h_2).g() as Parcelable
            // The extras are copied rather than changed in place, so the caller's bundle is left
            // untouched.
            bundle = if (bundle == null) {
                Bundle()
            } else {
                Bundle(bundle)
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        // The content is rebuilt as a new ClipData that carries the link URI and the extras.
        val data = ClipData((contentInfo.r as m1.h_2).e(), ClipData.Item((contentInfo.r as m1.h_2).h()))
        val builder = f.o0_2(data, 2)
        val linkUri: Uri? = (contentInfo.r as m1.h_2).c()
        (builder.r as j1.e_2).c(linkUri)
        (builder.r as j1.e_2).b(bundle)
        // The method returns true only when j1.a1_2.j returns null for the rebuilt payload.
        if (j1.a1_2.j(view, (builder.r as j1.e_2).a()) == null) {
            result = true
        }
        return result
    }
}

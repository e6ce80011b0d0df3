package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.sidesheet.SideSheetBehavior
import com.sybemex.jiffy.MainActivityNew
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext
import org.json.JSONException
import org.json.JSONObject

/**
 * Each method casts delegate to the one type it works on. Calling a method meant for a different
 * delegate type throws ClassCastException.
 */
open class MultiBehaviorAdapter : ActivityResultHandler, MenuCallback, ViewCommand, ChildBoundsCallback,
    TaskContinuation, StateCallback, ConnectionEvents, ApiConnectionState, ApiCallExecutor {

    @JvmField
    var delegate: Any? = null

    constructor(subject: Subject) {
        this.delegate = subject
    }

    /**
     * Variant 1 gives an access-ordered map, where reads move an entry to the end. Variant 15
     * gives an insertion-ordered set, and any other value uses CollectionFactory.
     */
    constructor(variant: Byte) {
        if (variant != 1.toByte())
            if (variant != 15.toByte()) {
                this.delegate = CollectionFactory.create()
            }else{
                this.delegate = LinkedHashSet<Any>()
            }
        else{
            this.delegate = LinkedHashMap<Any?, Any?>(0,0.75f,true)
        }
    }

    constructor(o: Any?) {
        this.delegate = o
    }

    constructor() {
    }


    override fun perform(view: View): Boolean {
        val behavior = delegate as SwipeDismissBehavior<*>
        if (behavior.canSwipeDismissView(view)) {
            val animators = ViewSupport.propertyAnimators
            // Layout direction 1 is RTL in Android's View constants.
            val isRtl: Boolean = ViewDirectionHelper.getLayoutDirection(view) == 1
            val swipeDirection = behavior.e
            // The view is pushed out by its full width. It moves left when direction 0 meets RTL
            // or direction 1 meets LTR, and right otherwise. For example, width 300 with direction
            // 0 in LTR gives an offset of +300.
            view.offsetLeftAndRight(if (swipeDirection.toInt() == 0 && isRtl || swipeDirection.toInt() == 1 && !isRtl) -view.width else view.width)
            view.alpha = 0.0f
            val listener = behavior.b
            listener?.onDismiss(view)
            return true
        }
        return false

    }

    override fun onStateChanged(state: Int) {
        val holder = delegate as StateHolder
        holder.setState(state)
    }

    override fun onConnected(bundle: Bundle?) {

    }

    override fun getParentEnd(): Int {
        val manager = delegate as androidx.recyclerview.widget.a
        return (manager.y - manager.getPaddingRight())
    }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val navigationView = delegate as BottomNavigationView
        val reselectedListener = navigationView.reselectedListener
        // Reselecting the current item pops the back stack to that item's destination and keeps
        // it. Changes are dispatched only when something was popped.
        if (reselectedListener != null && item.itemId == navigationView.selectedItemId) {
            val navController = (navigationView.reselectedListener as ReselectListener).navController
            val activeTab: Int = MainActivityNew.activeTab
            if (navController.popBackStack(item.getItemId(), false, false)) {
                navController.dispatchChanges()
            }
        } else {
            val selectedListener = navigationView.selectedListener
            if (selectedListener == null || selectedListener.onItemSelected(item)) {
                return false
            }
        }
        return true
    }

    /**
     * This state accepts no API calls, so every call fails here.
     */
    override fun execute(call: PendingApiCall): PendingApiCall {
        throw IllegalStateException("GoogleApiClient is not connected yet.")
    }

    override fun onConnectionSuspended(cause: Int) {
    }

    override fun onCleared() {
        val holder = delegate as StateHolder
        holder.setListener(null)
    }

    /**
     * Every client is disconnected before the scopes are emptied.
     */
    override fun begin() {
        val client = delegate as ApiClientImpl
        val iterator = client.clients.values.iterator()
        while (iterator.hasNext()) {
            iterator.next().disconnect()
        }
        client.apiClient.scopes = Collections.emptySet()
    }

    override fun getChildStart(view: View): Int {
        // The margin is subtracted so the child's start includes its left margin.
        val layoutParams = view.layoutParams as RecyclerLayoutParams
        return androidx.recyclerview.widget.a.L(view) - layoutParams.leftMargin
    }

    /**
     * The new state is installed and started under the lock, then signalAll wakes threads waiting
     * on the condition. The finally block releases the lock even if begin throws.
     */
    override fun connect() {
        val client = delegate as ApiClientImpl
        client.lock.lock()
        try {
            client.state = ConnectingState(client, client.clientSettings, client.apiFlags, client.availability, client.clientBuilder, client.lock, client.appContext)
            client.state.begin()
            client.condition.signalAll()
        } finally {
            client.lock.unlock()
        }
    }

    override fun disconnect(): Boolean {
        return true
    }

    override fun getChildAt(index: Int): View {
        val manager = delegate as androidx.recyclerview.widget.a
        return manager.F(index)
    }

    override fun onMenuModeChange(menu: MenuModel) {
    }

    override fun getParentStart(): Int {
        val manager = delegate as androidx.recyclerview.widget.a
        return manager.getPaddingLeft()
    }

    override fun onResult(o: Any?) {
        val result = o as QueryResult?
        DebugLog.debug(
            PagerFragment.TAG, "onResult() called with: result = [" + result + "]"
        )
        val fragment = delegate as PagerFragment
        // Results that arrive after the view or controller is gone are dropped.
        if (fragment.rootView == null || fragment.controller == null) {
            return
        }
        if (result != null) {
            fragment.bindItem(fragment.item)
            val context = fragment.getHostContext()
            fragment.itemList.setItemAdapter(ItemPagerAdapter(fragment.item, context))
            fragment.actionButton.isEnabled = !(if (result.items.size > 0) result.items.get(0) as ListingItem? else null)!!.isLocked()
            fragment.actionButton.isEnabled = true
            // Keeps three pages on each side of the current page alive.
            fragment.viewPager.offscreenPageLimit = 3
            if (fragment.item.hasDetails) {
                fragment.moreButton.setOnClickListener(
                    ClickAction(
                        this,
                        14.toByte()
                    )
                )
            }
            return
        }
        // A null result closes the host activity.
        ActivityUtils.close(fragment.getHostActivity())
    }

    override fun getChildEnd(view: View): Int {
        val layoutParams = view.layoutParams as RecyclerLayoutParams
        // The margin is added so the child's end includes its right margin.
        return androidx.recyclerview.widget.a.M(view) + layoutParams.rightMargin
    }

    override fun onConnectionFailed(result: ConnectionOutcome, api: ApiDescriptor, optional: Boolean) {
        // ignored
    }

    /**
     * Settings are applied only when the response code is 200 to 203 and the body parses as JSON.
     * An IOException or a bad body leaves the current settings alone. The returned task completes
     * with null either way.
     */
    @Throws(JSONException::class)
    override fun then(result: Any?): TaskHandle {
        val controller = delegate as SettingsController
        var settingsJson: JSONObject?
        val spiCall: SettingsSpiCall = controller.spiCall as SettingsSpiCall
        val request: SettingsRequest = controller.request as SettingsRequest
        var str: String? = null
        try {
            val queryParams = SettingsSpiCall.buildQueryParams(request)
            val httpRequest = HttpGetRequest(spiCall.url, queryParams)
            httpRequest.header("User-Agent", "Crashlytics Android SDK/18.4.0")
            httpRequest.header("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_DEVELOPER_TOKEN")
            SettingsSpiCall.applyHeaders(httpRequest, request)
            queryParams.toString()
            val response = httpRequest.execute()
            val code = response.code
            if (code == 200 || code == 201 || code == 202 || code == 203) {
                str = response.body as String?
            }
        } catch (exception: IOException) {
        }
        if (str != null) {
            try {
                settingsJson = JSONObject(str)
            } catch (e: Exception) {
                settingsJson = null
            }
        } else {
            settingsJson = null
        }
        if (settingsJson != null) {
            val jsonObject: JSONObject = settingsJson
            val parser = controller.parser as SettingsJsonParser
            // Settings version 3 uses its own JSON layout
            val settings = (if (jsonObject.getInt("settings_version") != 3) DefaultSettingsTransform(18.toByte()) else SettingsV3Transform(16.toByte()))
                .buildFromJson(parser.timeProvider as TimeSource, jsonObject)
            val cache = controller.cache as SettingsCache
            val expiresAt = settings.expiresAtMillis
            var fileWriter: FileWriter? = null
            try {
                // The expiry is written into the JSON before caching, so the cached copy carries
                // its own expiry time.
                jsonObject.put("expires_at", expiresAt)
                fileWriter = FileWriter(cache.cacheFile as File)
                fileWriter.write(jsonObject.toString())
                fileWriter.flush()
            } catch (e: Exception) {
            } finally {
                CommonUtils.closeQuietly(fileWriter)
            }
            jsonObject.toString()
            val instanceId: String = request.instanceId
            val edit: SharedPreferences.Editor =
                (controller.context as Context).getSharedPreferences("com.google.firebase.crashlytics", 0)
                    .edit()
            edit.putString("existing_instance_identifier", instanceId)
            edit.apply()
            (controller.settings as AtomicReference<Any?>).set(settings)
            ((controller.settingsTask as AtomicReference<*>).get() as SettingsTaskSource).trySetResult(settings)
        }
        return CommonUtils.forResult(null)
    }

    suspend fun collect(collector: ForwardingCollector): Nothing {
        val stateFlow = delegate as StateFlowImpl
        stateFlow.collect(collector)
    }

    fun getExpandedOffset(): Int {
        val behavior = delegate as SideSheetBehavior<*>
        // Clamped so the offset is never negative.
        return maxOf(0, behavior.m - behavior.l - behavior.n)
    }

    open fun hideKeyboard() {
        // With no view set there is nothing to hide.
        val view = delegate as View? ?: return
        (view.getContext().getSystemService("input_method") as InputMethodManager)
            .hideSoftInputFromWindow(view.getWindowToken(), 0)
    }

    fun onPurchasesUpdated(status: BillingStatus, list: List<*>) {
        val channel = delegate as UpdateChannel
        channel.offer(PurchasesUpdate(status, list))
    }

    fun runInBackground(callback: TaskCallback) {
        BackgroundTask(this, callback).execute(null)
    }


    /**
     * Queues the transform on the store's actor together with the current state snapshot and the
     * caller's context. It then suspends until the ack completes and returns its value, or
     * rethrows its failure.
     */
    suspend fun updateData(transform: TwoArgFunction): Any? {
        val store = delegate as SingleProcessStore
        val step = TransformStep(transform, null)
        val ack = Deferreds.completable()
        val value = store.downstreamFlow.value as DataState
        val update = UpdateMessage(step, ack, value, coroutineContext)
        store.actor.offer(update)
        return ack.await()
    }
}

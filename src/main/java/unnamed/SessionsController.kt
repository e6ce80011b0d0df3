/*
 * Wires session settings, an uploader and a sampling gate for one FirebaseApp, then decides on
 * each collectAndSendSession call whether to upload a session event. The init block builds these
 * once and registers the session lifecycle callbacks with the Application. collectAndSendSession
 * gives every subscriber the session id and stops unless a collector has pending data. It then
 * reads the enabled flag from local metadata or cached configs, and uploads only if the gate
 * sampled this process in.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.google.firebase.inject.Provider

class SessionsController(
    val app: FirebaseApp,
    dispatcher: SessionsDispatcher,
    blockingContext: ParentContext,
    backgroundContext: ParentContext,
    transportProvider: Provider<*>,
) {

    val sessionSettings: SessionSettings
    val uploader: SessionUploader
    val samplingGate: TimeEntryList


    init {
        val sessions: SessionsRegistry = SessionEventData.registryFor(app)

        val appContext: Context = app.applicationContext
        sessionSettings = SessionSettings(
            appContext, backgroundContext, blockingContext, dispatcher,
            sessions
        )

        val act = ReminderScheduler(22)
        val fid = TypedWrapper(transportProvider, 28)
        uploader = SessionUploader(dispatcher, fid, 10)

        // Sample this process against the configured sampling rate
        val sessionsEnabled: Boolean = Math.random() <= sessionSettings.samplingRate()
        // The sampling draw happens once per controller, so the result holds for every later call.
        // For example, a rate of 0.25 lets about one controller in four collect events, and a rate
        // of 1.0 always passes.
        samplingGate = TimeEntryList(sessionsEnabled, act)

        val installerSetter = TypedDelegate(this, 24)

        val sessionGenerator = SessionLifecycle(
            act, blockingContext, installerSetter, sessionSettings, samplingGate,
        )
        val applicationContext = app.applicationContext.applicationContext
        // Lifecycle callbacks can only be registered on an Application, and any other context
        // leaves them unregistered.
        if (applicationContext is Application) {
            applicationContext.registerActivityLifecycleCallbacks(sessionGenerator.lifecycleCallbacks)
        } else {
            applicationContext.javaClass.toString()
        }
    }

    suspend fun collectAndSendSession(sessionParams: SessionParams) {
        val subscribers: Map<String, SessionObserver> =
            SessionDataSource.fetchSessionData()

        if (subscribers.isEmpty()) {
            return
        }

        // Pass the current session ID to every subscriber
        for (subscriber in subscribers.values) {
            val session: SessionDetails = SessionDetails(sessionParams.sessionId)
            val s = session.toString()
            subscriber.sessionId = sessionParams.sessionId
        }

        // The upload goes ahead only if at least one subscriber's collector reports pending data.
        var hasData = false
        for (subscriber in subscribers.values) {
            if (subscriber.collector.hasPendingData()) {
                hasData = true
                break
            }
        }

        if (!hasData) {
            return
        }

        val isFiredOverride: Boolean

        sessionSettings.loadConfigs()
        val meta = sessionSettings.localSettings.metadata
        // Manifest metadata takes priority. Without the key the cached configs decide, and an
        // unset value there counts as enabled.
        isFiredOverride = if (meta.containsKey("firebase_sessions_enabled")) {
            meta.getBoolean("firebase_sessions_enabled")
        } else {
            // Fall back to the cached session configs
            val cachedSettings: SessionConfigs = sessionSettings.sessionConfigHolder.cache.sessionConfigs

            cachedSettings.sessionEnabled ?: true
        }

        val timeEntryList = samplingGate.collectEvents
        if (!isFiredOverride) {
            return
        }


        // The event is built and uploaded only when sessions are enabled and the gate sampled this
        // process in.
        if (timeEntryList) {
            val event: SessionEvent2 = SessionEvent2(
                sessionParams.sessionId,
                sessionParams.firstSessionId,
                sessionParams.sessionIndex,
                sessionParams.timestamp,
                SamplingRate(sessionSettings.samplingRate(), 3)
            )
            val sessionEvent: SessionEvent = SessionEvent(event, SessionEventData.registryFor(app))
            uploader.upload(sessionEvent)
        }
    }


}

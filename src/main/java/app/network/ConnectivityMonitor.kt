/*
 * Watches network connectivity through the system ConnectivityManager. getState reads the current
 * state from the manager, while register and unregister attach and detach one callback object that
 * refers back to this monitor.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import app.networkapi.NetworkRegistrar
import app.networkapi.NetworkUnregistrar
import app.tasks.MonitorHost
import app.work.WorkTracker

class ConnectivityMonitor(cx: Context, logger: MonitorHost?
) : MonitorBase(cx, logger) {
    private val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val connectivityCallback = ConnectivityCallback(this)

    override fun getState(): ConnectionState {
        return ConnectivityHelper.stateOf(connectivityManager)
    }

    override fun register() {
        try {
            WorkTracker.instance()
            NetworkRegistrar.register(connectivityManager, connectivityCallback)
        } catch (e: IllegalArgumentException) {
            WorkTracker.instance()
        } catch (e: SecurityException) {
            WorkTracker.instance()
        }
    }

    override fun unregister() {
        try {
            WorkTracker.instance()
            NetworkUnregistrar.unregister(connectivityManager, connectivityCallback)
        } catch (e: IllegalArgumentException) {
            WorkTracker.instance()
        } catch (e: SecurityException) {
            WorkTracker.instance()
        }
    }
}

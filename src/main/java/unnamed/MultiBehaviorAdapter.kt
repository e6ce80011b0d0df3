/*
 * Forwards several unrelated callbacks to the one object held in target, and each method needs a
 * different target type: a StateHolder, a ProjectInfoFragment, a StateFlow or a View. The adapter
 * is itself the listener for state changes and Google API connection events. It also hands itself
 * to CardClickListener and AsyncWorkTask, which keep it as their callback object.
 */
package unnamed

import app.projectpage.ProjectInfoFragment
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Each method casts target to the one type it works on. Calling a method meant for a different
 * target type throws ClassCastException.
 */
open class MultiBehaviorAdapter : StateCallback,
    com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks {

    @JvmField
    var target: Any? = null

    constructor(o: Any?) {
        this.target = o
    }

    constructor() {
    }


    /**
     * Passes every state value straight to the holder, with no filtering.
     */
    override fun onStateChanged(state: Int) {
        val holder = target as StateHolder
        holder.setState(state)
    }

    override fun onConnected(bundle: Bundle?) {

    }

    override fun onConnectionSuspended(cause: Int) {
    }

    /**
     * Detaches the holder's listener by setting it to null.
     */
    override fun onCleared() {
        val holder = target as StateHolder
        holder.setListener(null)
    }

    fun onResult(o: Any?) {
        val result = o as app.util2.ProjectPath?
        app.util.Log2.info(
            ProjectInfoFragment.TAG, "onResult() called with: result = [" + result + "]"
        )
        val fragment = target as ProjectInfoFragment
        // When the fragment's host or pagerAdapter is null, neither the refresh nor the navigation
        // below runs.
        if (fragment.host == null || fragment.pagerAdapter == null) {
            return
        }
        // A non-null result refreshes the theme, the view model and the controls; a null result
        // navigates up out of the activity.
        if (result != null) {
            fragment.applyTheme(fragment.owner)
            val context = fragment.requireContext()
            fragment.binding.setViewModel(app.projectpage.TimeTreeViewModel(context, fragment.owner))
            // The button is disabled only when the first item is a Project with a customer. An
            // empty list gives null, and null != true leaves the button enabled.
            fragment.editOwnerButton.isEnabled = (if (result.items.size > 0) result.items.get(0) as app.model2.Project? else null)?.hasCustomer() != true
            fragment.viewPager.offscreenPageLimit = 3
            if (fragment.owner.archived) {
                fragment.archivedBanner.setOnClickListener(
                    CardClickListener(
                        16,
                        this
                    )
                )
            }
            return
        }
        androidx.core.app.NavUtils.navigateUpFromSameTask(fragment.requireActivity())
    }

    /**
     * Never returns normally, since collecting a StateFlow does not complete; it ends only by
     * cancellation or an exception.
     */
    suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any?>): Nothing {
        val stateFlow = target as kotlinx.coroutines.flow.StateFlow<Any?>
        stateFlow.collect(collector)
    }

    open fun hideKeyboard() {
        // A null target returns quietly instead of throwing.
        val view = target as View? ?: return
        (view.getContext().getSystemService("input_method") as InputMethodManager)
            .hideSoftInputFromWindow(view.getWindowToken(), 0)
    }

    /**
     * Starts a new AsyncWorkTask with this adapter and the callback on each call, passing null to
     * execute.
     */
    fun fetchSettingsAsync(callback: NextValueFunction<*>) {
        AsyncWorkTask(this, callback).execute(null)
    }
}

/*
 * Routes three kinds of callback through one class, with an integer kind chosen at construction
 * and an untyped target that each branch casts to the type it needs. As an activity result
 * callback, it passes the returned Uri to handleUri, which stores it as a backup location on a
 * restore activity, a backup restore fragment or a backup settings fragment. As a Callback, accept
 * either rebuilds a project info screen from a loaded path or raises a property change. As a Flow,
 * collect forwards another flow, emits one value or runs a builder block. Each of the three entry
 * points reads kind on its own, so the same number picks a different target type in each.
 */
package app.ui2

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.NavUtils
import app.projectpage.ProjectInfoFragment
import app.projectpage.TimeTreeViewModel
import app.util.Log2
import app.util2.ProjectPath
import com.sybemex.jiffy.RestoreFlowActivity
import com.sybemex.jiffy.backuprestore.BackupRestoreFragment
import com.sybemex.jiffy.backuprestore.BackupSettingsFragment
import com.sybemex.jiffy.backuprestore.SelectRestoreFileDialog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import unnamed.CardClickListener
import unnamed.BackupSettings
import util.async.Callback

class ResultHandler : ActivityResultCallback<Any?>, Callback, Flow<Any?> {
    /**
     * Read separately by accept, collect and handleUri, so its meaning depends on which entry
     * point is called.
     */
    private val kind: Int
    /**
     * Each branch casts this to its own expected type, so a target that does not match kind fails
     * with a ClassCastException when that branch runs.
     */
    private val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 2 makes collect run the lambda as a flow builder body; for example, a block that emits
     * x once produces a flow of that single value.
     */
    constructor(cont: suspend (FlowCollector<Any?>) -> Unit) : this(2, cont)

    public override fun onActivityResult(result: Any?) {
        // The cast lets null through, and every handleUri branch then does nothing.
        handleUri(result as Uri?)
    }

    public override fun accept(o: Any?) {
        when (this.kind) {
            0 -> {
                val path: ProjectPath? = o as ProjectPath?
                Log2.info(ProjectInfoFragment.TAG, "onResult() called with: result = [" + path + "]")
                val viewModel: ProjectInfoFragment = target as ProjectInfoFragment
                // Returns early when the fragment has no host, since requireActivity and
                // requireContext below would throw.
                if (viewModel.host == null) return
                // Nothing is updated until the pager adapter exists.
                if (viewModel.pagerAdapter != null) {
                    // A null path leaves the screen via navigateUpFromSameTask to the parent
                    // activity.
                    if (path == null) {
                        NavUtils.navigateUpFromSameTask(viewModel.requireActivity())
                    } else {
                        viewModel.applyTheme(viewModel.owner)
                        // The binding gets a new TimeTreeViewModel built for the current owner.
                        viewModel.binding.setViewModel(TimeTreeViewModel(viewModel.requireContext(), viewModel.owner))
                        // A path with no items leaves the button enabled.
                        viewModel.editOwnerButton.setEnabled((path.items.firstOrNull() as app.model2.Project?)?.hasCustomer() != true)
                        // Keeps three pages on each side of the current page alive.
                        viewModel.viewPager.setOffscreenPageLimit(3)
                        viewModel.archivedBanner.visibility = if (viewModel.owner.archived) android.view.View.VISIBLE else android.view.View.GONE
                        if (viewModel.owner.archived) {
                            // The listener gets this handler as its target and is attached only
                            // for archived owners.
                            viewModel.archivedBanner.setOnClickListener(
                                CardClickListener(16, this)
                            )
                        }
                    }
                }
            }

            else -> (target as TimeTreeViewModel).notifyPropertyChanged(83)
        }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (this.kind) {
            // Collection is delegated entirely to the wrapped flow.
            0 -> (target as Flow<Any?>).collect(collector)

            // Emits the target once, which may be null, and then completes.
            1 -> collector.emit(target)
            // The block runs through a safe collector, as with the flow builder.
            else -> flow(target as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
        }
    }

    /**
     * Every branch ignores a null uri; otherwise it stores the uri string as the backup location,
     * and branches 0 and 2 also take persistable read and write permission so access survives
     * restarts.
     */
    fun handleUri(uri: Uri?) {
        when (this.kind) {
            0 -> {
                uri.toString()
                if (uri != null) {
                    val activity = target as RestoreFlowActivity
                    // The path is saved and the permission taken before the dialog opens, so the
                    // dialog starts from the new location.
                    BackupSettings(activity).setPath(uri.toString())
                    activity.getContentResolver()
                        .takePersistableUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent .FLAG_GRANT_READ_URI_PERMISSION)
                    SelectRestoreFileDialog.show(
                        activity.supportFragmentManager
                    )
                }
            }

            1 -> {
                uri.toString()
                if (uri != null) {
                    val backupRestoreFragment = target as BackupRestoreFragment
                    // Only the view model field is set here; this branch takes no persistable
                    // permission.
                    backupRestoreFragment.viewModel.destinationPath = uri.toString()
                }
            }

            else -> {
                uri.toString()
                if (uri != null) {
                    val backupSettingsFragment = target as BackupSettingsFragment
                    backupSettingsFragment.preferences.setPath(uri.toString())
                    backupSettingsFragment.requireContext().getContentResolver()
                        .takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent .FLAG_GRANT_WRITE_URI_PERMISSION)
                    // Runs last, after the path and permission are in place.
                    backupSettingsFragment.reloadBackupList()
                }
            }
        }
    }
}

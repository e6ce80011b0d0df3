/*
 * Shows a bottom sheet of actions for one project or task, found by the timeOwnerId argument.
 * onCreate loads the owner, builds its path and maps its depth to a level. On any failure it
 * dismisses and leaves the level unset, and onCreateView then returns no view. Otherwise
 * onCreateView builds a header, start or stop actions, info, edit, add-task for projects only, and
 * archive, each an event for the owner's uuid in a DelegatingWrapper. ItemTypeRegistry turns the
 * grouped items into a view that uses actionHandler. Customers and any other level get a
 * placeholder item.
 */
package app.ui2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di.AppContainer
import app.event.DefaultOwnerEvent
import app.event.AccountIdEvent
import app.event.GroupIdEvent
import app.event.IdEvent
import app.event.OwnerEvent
import app.event.PeriodCategoryEvent
import app.model.ChildrenItem
import app.model.LabelItem
import app.model.PairItem
import app.model2.Project
import app.util2.ProjectPath
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sybemex.jiffy.R
import com.sybemex.jiffy.mediate.JUID
import java.util.UUID
import unnamed.ColorUtils
import app.animation.TaggedBadgeRecord
import actions.ItemTypeRegistry
import levels.OwnerLevel
import app.sort.SwitchTask
import ui.item.BaseItem

class TimeOwnerActionsSheet : BottomSheetDialogFragment() {
    /**
     * Set in onCreate and used by createActions and onCreateView.
     */
    lateinit var timeOwner: Project
    lateinit var timeOwnerHierarchy: ProjectPath
    lateinit var timeOwnerLevel: OwnerLevel
    /**
     * Lazy, so it is built the first time onCreateView passes it to the registry.
     */
    private val actionHandler by lazy { SwitchTask(17, this).provideCertificates() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        ColorUtils.setupBottomSheet(dialog)
        return dialog
    }

    /**
     * Returns stop-now and stop-at items when the earliest active entry is running for this owner,
     * and start-now and start-at items otherwise; the now and at items differ in their event,
     * OwnerEvent or DefaultOwnerEvent.
     */
    fun createActions(): Array<BaseItem> {
        // Stays nullUUID when nothing is running, so the check below picks the start actions
        // unless the owner's uuid is nullUUID.
        var ownerId: UUID? = JUID.nullUUID
        val currentTimeEntry = AppContainer.timeEntryRepo.earliestActive
        if (currentTimeEntry != null) {
            // An entry that exists but is not running also leads to the start actions.
            if (currentTimeEntry.isRunning()) {
                ownerId = currentTimeEntry.ownerId
            }
        }
        if (ownerId == timeOwner.uuid) {
            return arrayOf<BaseItem>(
                PairItem(R.drawable.ic_pause_black, R.string.StopNow, DelegatingWrapper(OwnerEvent(timeOwner.uuid))),
                PairItem(R.drawable.ic_history_black_24dp,R.string.StopAt, DelegatingWrapper(DefaultOwnerEvent(timeOwner.uuid)))

            )
        }
        return arrayOf<BaseItem>(
            PairItem(R.drawable.ic_play_arrow_black, R.string.StartNow, DelegatingWrapper(OwnerEvent(timeOwner.uuid))),
            PairItem(R.drawable.ic_history_black_24dp,
                R.string.StartAt, DelegatingWrapper(DefaultOwnerEvent(timeOwner.uuid)))
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            var owner = AppContainer.getSettingsViewModel().getTimerById(
                arguments?.getString("timeOwnerId")?.let { JUID.fromString(it) })
            // An unknown or missing id makes requireNotNull throw, and the catch below handles it.
            timeOwner = requireNotNull(owner)
            timeOwnerHierarchy = ProjectPath(timeOwner)

            val coscou = timeOwner.depth
            // Depth 0 maps to Customer, 1 to Project and 2 to Task; depth 3, for example, throws
            // and the sheet dismisses itself.
            timeOwnerLevel = when (coscou) {
                0 -> OwnerLevel.Customer
                1 -> OwnerLevel.Project
                2 -> OwnerLevel.Task
                else -> throw IllegalArgumentException("Value must be between 0 and 2")
            }
        } catch (e: Exception) {
            // timeOwnerLevel stays uninitialized here, and onCreateView checks for that.
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns no content when onCreate failed to set up the owner.
        if (!::timeOwnerLevel.isInitialized) return null
        val root = inflater.inflate(R.layout.horizontal_group_comp, container, false)
        val parent = root as ViewGroup
        val contentItem: BaseItem
        val registry = ItemTypeRegistry.instance
        val getchi = timeOwnerLevel
        when ( getchi) {
            OwnerLevel.Customer -> contentItem = TaggedBadgeRecord("title","Not implemented"," Select another option")
            OwnerLevel.Project -> {
                // The header comes first, then the spread createActions items, then info, edit,
                // add-task and archive.
                val projectActions = arrayOf<BaseItem>(
                    LabelItem(timeOwnerHierarchy.getColor(), timeOwnerHierarchy.getName(requireContext(), true), timeOwnerHierarchy.getParentNames(), timeOwner.hasCustomer()),
                    *createActions(),
                    PairItem(
                        R.drawable.ic_info_black_16dp,
                        R.string.menu_project_info_label,
                        DelegatingWrapper(GroupIdEvent(timeOwner.uuid))
                    ),
                    PairItem(
                        R.drawable.ic_mode_edit_black_24dp,
                        R.string.edit_project,
                        DelegatingWrapper(AccountIdEvent(timeOwner.uuid))
                    ),
                    PairItem(
                        R.drawable.ic_add_circle_black_24dp,
                        R.string.add_task,
                        DelegatingWrapper(
                            PeriodCategoryEvent(
                                when (timeOwner.depth + 1) {
                                    // For a project at depth 1 this gives 2, so the new child is a
                                    // Task.
                                    0 -> OwnerLevel.Customer
                                    1 -> OwnerLevel.Project
                                    2 -> OwnerLevel.Task
                                    else -> throw IllegalArgumentException("Value must be between 0 and 2")
                                }, timeOwner
                            )
                        )
                    ),
                    PairItem(
                        R.drawable.ic_archive_black_32dp,
                        R.string.archive,
                        DelegatingWrapper(IdEvent(timeOwner.uuid))
                    )
                )
                contentItem = ChildrenItem("bottomsheet", *projectActions)
            }
            OwnerLevel.Task -> {
                // The same as the project list without the add-child item, and with the edit-task
                // label.
                val taskActions = arrayOf<BaseItem>(
                    LabelItem(timeOwnerHierarchy.getColor(), timeOwnerHierarchy.getName(requireContext(), true), timeOwnerHierarchy.getParentNames(), timeOwner.hasCustomer()),
                    *createActions(),
                    PairItem(
                        R.drawable.ic_info_black_16dp,
                        R.string.menu_project_info_label,
                        DelegatingWrapper(GroupIdEvent(timeOwner.uuid))
                    ),
                    PairItem(
                        R.drawable.ic_mode_edit_black_24dp,
                        R.string.edit_task,
                        DelegatingWrapper(AccountIdEvent(timeOwner.uuid))
                    ),
                    PairItem(
                        R.drawable.ic_archive_black_32dp,
                        R.string.archive,
                        DelegatingWrapper(IdEvent(timeOwner.uuid))
                    )
                )
                contentItem = ChildrenItem("bottomsheet", *taskActions)
            }

            else -> contentItem = TaggedBadgeRecord("title","Not implemented"," Select another option")
        }
        // The registry builds a view holder for the item's class and gets the parent, this
        // fragment and actionHandler.
        val content = registry.create(0,0,contentItem::class.java,contentItem,parent, this, true,actionHandler)
        // The holder's itemView goes into the inflated root, which becomes the sheet's content.
        parent.addView(content.itemView)
        return parent
    }
}

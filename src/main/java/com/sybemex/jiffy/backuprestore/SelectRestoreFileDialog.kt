/*
 * Shows a dialog listing backup files and restores the one the user taps. onCreateView first fills
 * the root with a placeholder group, then replaces all children with one item per backup each time
 * the view model's items change. Every item gets its own EventBus from actionHandler, whose
 * FileInfoItem subscriber runs RestoreTask in the background and then dismisses the dialog. On
 * dismissal, the view model's last callback value goes to the target fragment and to the activity,
 * for whichever of them implements PopupClickListener.
 */
package com.sybemex.jiffy.backuprestore

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import actions.ItemTypeRegistry
import ui.item.BaseItem
import api.client.SettingsHelper
import app.sort.RestoreTask
import eventbus.Subscriber
import util.async.TaskLauncher
import app.model.EmptyTextItem
import app.model.FileInfoItem
import app.projects.ItemGroup
import unnamed.RecordHolder
import androidx.lifecycle.ViewModelProvider
import com.sybemex.jiffy.R
import eventbus.EventBus

class SelectRestoreFileDialog: DialogFragment() {

    /**
     * Placeholder group shown until the items observer first runs and clears the root.
     */
    lateinit var rootCard: BaseItem
    lateinit var viewModel: SelectRestoreFileDialogViewModel
    /**
     * Scoped to the activity, so it is the same instance the activity and its other fragments
     * obtain.
     */
    lateinit var mainViewModel: RecordHolder

    init {
        // A dialog theme with a minimum width, so each backup's name and date show beside its icon.
        setStyle(STYLE_NORMAL, R.style.Theme_MaterialComponents_DayNight_Dialog_MinWidth)
    }

	override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {

		dialog?.let {
			it.setCanceledOnTouchOutside(true)
			it.window?.setBackgroundDrawableResource(R.drawable.transparent_rectangle)
		}

		mainViewModel = ViewModelProvider(requireActivity()).get(RecordHolder::class.java)

		SettingsHelper.initialize(requireContext())

		val root = inflater.inflate(R.layout.empty_dialog_activity, parent, false) as ViewGroup
		rootCard = ItemGroup("base", EmptyTextItem())
		val holder = ItemTypeRegistry.instance.create(0, 0, rootCard::class.java, rootCard, root, this, true, actionHandler())
		root.addView(holder.itemView)

		// Scoped to this dialog, so its items and lastCallbackValue outlive configuration changes
		// but not the dialog itself.
		viewModel = ViewModelProvider(this).get(SelectRestoreFileDialogViewModel::class.java)

		// Rebuilds the dialog content whenever the list of restore files changes
		viewModel.items.observe(viewLifecycleOwner) { items ->
			root.removeAllViews()
			// Each backup becomes a BackupFileItem that wraps a FileInfoItem for the same backup,
			// so a tap reaches the FileInfoItem subscriber in actionHandler.
			for (backup in items as List<BackupItem>) {
				val item = app.model.BackupFileItem(backup, FileInfoItem(backup))
				root.addView(ItemTypeRegistry.instance.create(0, 0, item::class.java, item, root, this, true, actionHandler()).itemView)
			}
		}

		return root
	}

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (targetFragment as? PopupClickListener)?.let { listener ->
			listener.dialogCallback(viewModel.lastCallbackValue)
        }
        (activity as? PopupClickListener)?.let { listener ->
            listener.dialogCallback(viewModel.lastCallbackValue)
        }
    }

    /**
     * Each call builds a new EventBus. A FileInfoItem click restores its file in the background,
     * then closes the dialog.
     */
    fun actionHandler(): EventBus {

		val actionHandler = EventBus(null)
		actionHandler.register(FileInfoItem::class.java, Subscriber { event ->
			TaskLauncher { RestoreTask(this, 6, (event as FileInfoItem).fileInformation.backupInfo).compute() }.execute2 { dismiss() }
		})
		return actionHandler
    }

    companion object {
        const val DEFAULT_ARG = 0

        /** Opens the dialog that lists the backups to restore from. */
        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            SelectRestoreFileDialog().show(fragmentManager, "selectRestoreFile")
        }
    }
}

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
import app.jiffy.util.ContextInitializer
import app.model.EmptyTextItem
import app.model.FileInfoItem
import app.projects.ItemGroup
import app.ui2.SharedStateViewModel
import androidx.lifecycle.ViewModelProvider
import com.sybemex.jiffy.R
import eventbus.EventBus

class SelectRestoreFileDialog: DialogFragment() {

    lateinit var rootCard: BaseItem
    private lateinit var model: SelectRestoreFileDialogViewModel
    private lateinit var mainViewModel: SharedStateViewModel

	override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {

		dialog?.let {
			it.setCanceledOnTouchOutside(true)
			it.window?.setBackgroundDrawableResource(R.drawable.transparent_rectangle)
		}

		mainViewModel = ViewModelProvider(requireActivity()).get(SharedStateViewModel::class.java)

		ContextInitializer(requireContext())

		val root = inflater.inflate(R.layout.empty_dialog_activity, parent, false) as ViewGroup
		rootCard = ItemGroup("base", EmptyTextItem())
		// This placeholder group shows until the view model first emits. The observer below then
		// clears it out.
		val holder = ItemTypeRegistry.instance.create(0, 0, rootCard::class.java, rootCard, root, this, true, actionHandler())
		root.addView(holder.itemView)

		model = ViewModelProvider(this).get(SelectRestoreFileDialogViewModel::class.java)

		// Rebuilds the dialog content whenever the list of restore files changes
		model.items.observe(viewLifecycleOwner) { items ->
			root.removeAllViews()
			// Each emission rebuilds the dialog from scratch, so an empty list leaves it blank.
			for (item in items) {
				root.addView(ItemTypeRegistry.instance.create(0, 0, item::class.java, item, root, this, true, actionHandler()).itemView)
			}
		}

		return root
	}

    /**
     * The target fragment and the activity are each told if they implement PopupClickListener, so
     * both may get the same lastCallbackValue.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (targetFragment as? PopupClickListener)?.let { listener ->
			listener.dialogCallback(model.lastCallbackValue)
        }
        (activity as? PopupClickListener)?.let { listener ->
            listener.dialogCallback(model.lastCallbackValue)
        }
    }

    /**
     * Each call builds a new EventBus. A FileInfoItem click passes its targetData to
     * model.returnValue.
     */
    fun actionHandler(): EventBus {

		val actionHandler = EventBus(null)
		actionHandler.register(FileInfoItem::class.java, DefaultValueListener2<FileInfoItem>{model.returnValue(it.targetData)})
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

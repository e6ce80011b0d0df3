package unnamed;

import app.model3.RoomTimeEntry;
import android.view.View;

import java.util.UUID;

import components.ComponentItem;

/**
 * One listener for three row actions: 0 opens the entry, 1 dispatches its id key, and any other
 * value dispatches the selection owner's group.
 */
public final class ActionClickListener implements View.OnClickListener {
	public ComponentItem host;
	public final byte action;

	public ActionClickListener(byte action) {
		this.action = action;
	}

	@Override
	public final void onClick(View v) {
		switch (action) {
			case 0: {
				ComponentItem sender = this.host;
				ServiceLocator locator = ServiceLocator.INSTANCE;
				// The entry is looked up again by id. If it is not found, nothing is dispatched.
				RoomTimeEntry entry = ServiceLocator.getTimeEntries().findById((UUID) ((EntryItem) sender.item).entry.id);
				if (entry != null) {
					sender.dispatch(new ShowEntryAction(entry, ""));
				}
				break;
			}
			case 1: {
				ComponentItem sender = this.host;
				sender.dispatch(new UuidKey((UUID) ((EntryItem) sender.item).entry.id));
				break;
			}
			default: {
				ComponentItem sender = this.host;
				// Without a selection, the click does nothing.
				if (((EntryItem) sender.item).getSelection() != null) {
					sender.dispatch(new UserGroupAction(((EntryItem) sender.item).getSelection().getOwnerId()));
				}
				break;
			}
		}
	}
}

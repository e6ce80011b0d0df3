/*
 * Turns a click on a badge view into an event dispatched through the host item. The action byte,
 * fixed at construction, picks the event, and host must be assigned before the first click
 * arrives.
 */
package unnamed;

import app.model3.RoomTimeEntry;
import android.view.View;

import java.util.UUID;

import app.animation.BadgeDraft;
import app.event.EntryNoteEvent;
import app.event.GroupIdEvent;
import components.ComponentItem;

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
				// Action 0 looks up the time entry by the draft's target id and dispatches a note
				// event with empty text only if the entry still exists.
				RoomTimeEntry entry = ServiceLocator.getTimeEntries().findById(((BadgeDraft) sender.item).targetId);
				if (entry != null) {
					sender.dispatch(new EntryNoteEvent(entry, ""));
				}
				break;
			}
			case 1: {
				ComponentItem sender = this.host;
				sender.dispatch(new UuidKey(((BadgeDraft) sender.item).targetId));
				break;
			}
			default: {
				ComponentItem sender = this.host;
				// Any action other than 0 or 1 needs a non-null target, and a click without one is
				// ignored.
				if (((BadgeDraft) sender.item).target != null) {
					sender.dispatch(new GroupIdEvent(((BadgeDraft) sender.item).target.ownerId));
				}
				break;
			}
		}
	}
}

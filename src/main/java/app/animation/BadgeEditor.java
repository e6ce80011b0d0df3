/*
 * An editor item that holds the current target reference and resolves it to its owning project
 * through the time-entry repository and the settings view model.
 */
package app.animation;

import app.di.AppContainer;
import app.model3.RoomTimeEntry;
import ui.item.BaseItem;
import app.model2.Project;
import refs.TargetRef;

public final class BadgeEditor extends BaseItem {
	public TargetRef target;
	public BadgeDraft draft;

	public final void setTarget(TargetRef value) {
		// A null argument becomes a fresh TargetRef, so target is never null after this call; both
		// bound properties are then notified.
		this.target = value == null ? new TargetRef() : value;
		this.notifyPropertyChanged(79);
		this.notifyPropertyChanged(111);
	}

	/**
	 * The target field starts null, so setTarget must run first; the result is null when no time
	 * entry matches target.id.
	 */
	public final Project resolveBadge() {
		AppContainer container = AppContainer.INSTANCE;
		RoomTimeEntry entry = AppContainer.getTimeEntryRepo().getEntry(this.target.id);
		if (entry != null) {
			Project badge = AppContainer.getSettingsViewModel().getTimerById(entry.ownerId);
			return badge;
		}
		return null;
	}
}

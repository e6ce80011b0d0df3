/*
 * Immutable list item that pairs a button-label string resource with the Action it fires and a
 * flag marking it as primary.
 */
package app.animation;

import ui.item.BaseItem;

import app.event.Action;

public final class ActionButton extends BaseItem {

	public final boolean primary;

	public final Action action;

	public final int textRes;

	public ActionButton(int res, boolean primary, Action action) {
		this.primary = primary;
		this.action = action;
		textRes = res;
	}

}

/*
 * An abstract list item base that adds nothing to BaseItem.
 */
package app.animation;

import ui.item.BaseItem;

public abstract class BadgeBaseModel extends BaseItem {
	public BadgeBaseModel() {
	}
}

package app.animation;

import items.BaseItem;

public abstract class BadgeBaseItem extends BaseItem {
	public BadgeBaseItem() {
	}
}

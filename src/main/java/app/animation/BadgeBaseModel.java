package app.animation;

import items.BaseItem;

/**
 * Empty abstract base; subclasses get only BaseItem behaviour.
 */
public abstract class BadgeBaseModel extends BaseItem {
	public BadgeBaseModel() {
	}
}

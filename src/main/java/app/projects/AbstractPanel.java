package app.projects;

import ui.item.BaseItem;

/**
 * Base of the items shown as one part of a card (top); the registry binds its subclasses to that layout.
 */
public abstract class AbstractPanel extends BaseItem {
}

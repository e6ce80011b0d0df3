package app.projects;

import ui.item.BaseItem;

/**
 * Base of the items shown as one part of a card (middle); the registry binds its subclasses to that layout.
 */
public abstract class AbstractGroup extends BaseItem {
}

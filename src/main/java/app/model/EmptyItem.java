/*
 * A BaseItem subclass that adds no fields or behaviour.
 */
package app.model;

import ui.item.BaseItem;

public final class EmptyItem extends BaseItem {
}

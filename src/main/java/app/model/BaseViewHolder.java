/*
 * Empty abstract base over BaseItem with no members of its own.
 */
package app.model;

import ui.item.BaseItem;

public abstract class BaseViewHolder extends BaseItem {
}

/*
 * Empty abstract base that section items extend from BaseItem.
 */
package app.model;

import ui.item.BaseItem;

public abstract class BaseSectionItem extends BaseItem {
}

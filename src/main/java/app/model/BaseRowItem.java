/*
 * Empty abstract base that row items extend from BaseItem.
 */
package app.model;

import ui.item.BaseItem;

public abstract class BaseRowItem extends BaseItem {
}

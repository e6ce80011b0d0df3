/*
 * Abstract item with a count and two text fields for subclasses to fill.
 */
package app.model;

import ui.item.BaseItem;

public abstract class TextTimeItem extends BaseItem {
    public int count;
    public String first;
    public String second;
}

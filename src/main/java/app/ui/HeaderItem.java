/*
 * List item that holds an icon header model for display.
 */
package app.ui;

import ui.item.BaseItem;
import app.model.IconHeaderItem;

public final class HeaderItem extends BaseItem {
  public IconHeaderItem model;
}

/*
 * A concrete BaseItem subclass that adds no fields or methods.
 */
package app.ui2;

import ui.item.BaseItem;

public final class DefaultAdapter extends BaseItem {
}

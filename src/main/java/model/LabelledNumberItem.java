package model;

import ui.item.BaseItem;

/**
 * The item of a primary-name card (PrimaryNameCardBinding's variable 73); the card binds none of
 * its values, so it adds nothing to the list item base.
 */
public final class LabelledNumberItem extends BaseItem {
}

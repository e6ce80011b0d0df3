package model;

/**
 * The item that the registry shows as a radio-button row; it adds nothing to the list item base.
 */
public class BaseItem extends ui.item.BaseItem {
}

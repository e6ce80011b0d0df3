package unnamed;

/**
 * Common base of the presenters and list items that are handed around as one type.
 */
public abstract class EntryBase extends ui.item.BaseItem {
}

package app.projects;

import ui.item.BaseItem;

/**
 * The header row of a work-group section in the summary.
 */
public final class DefaultEntry extends BaseItem {
}

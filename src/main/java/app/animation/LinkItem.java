/*
 * A plain row model that BadgeLinksModel fills, one per badge link.
 */
package app.animation;

import ui.item.BaseItem;

public final class LinkItem extends BaseItem {
	public int color;
	public String text;
	public String subText;
	public boolean isRunningTimer;
}

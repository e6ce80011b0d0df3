/*
 * Plain data item holding a page's labels, code, two counts and hidden flag.
 */
package app.projectpage;

import ui.item.BaseItem;

public final class ProjectDisplay extends BaseItem {

	public CharSequence label;
	public String code;
	public String subtitle;
	public String title;
	public int entryCount;
	public int dayCount;
	public boolean hidden;
}

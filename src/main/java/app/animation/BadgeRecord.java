/*
 * A generic list row with a title and a subtitle, whose stable id comes from a string key.
 */
package app.animation;

import app.event.Action;
import ui.item.BaseItem;

public class BadgeRecord extends BaseItem {
	public final Action callback;

	@Override
	public final long getStableId() {
		// The id is the key's String.hashCode widened to long; for example "a" gives 97. Keys with
		// equal hashes share an id.
		return (long) this.hash;
	}

	public final int hash;
	public String title;
	public String subtitle;

	public BadgeRecord(String hash, String title, String subtitle) {
		super();
		this.hash = hash.hashCode();
		this.title = title;
		this.subtitle = subtitle;
		// callback is null for every record built by this constructor.
		this.callback = null;
	}
}

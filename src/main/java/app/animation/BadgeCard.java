/*
 * A list item for one project that carries its click action and an enabled flag, with a stable id
 * taken from the project's UUID.
 */
package app.animation;

import com.sybemex.jiffy.mediate.JUID;
import app.event.Action;
import ui.item.BaseItem;
import app.model2.Project;

public final class BadgeCard extends BaseItem {
	public final Project badge;
	public final Action listener;
	public boolean enabled;
	public final int groupId;
	public final String name;

	@Override
	public final long getStableId() {
		// The id depends only on the project's UUID, so a rebuilt card for the same project keeps
		// its list identity.
		return JUID.longHash(this.badge.getUuid());
	}

	public BadgeCard(Project badge, Action listener) {
		super();
		this.badge = badge;
		this.enabled = true;
		// groupId and name are read once here, so later changes to the project show only after a
		// new card is built.
		this.groupId = badge.getColorIndex();
		String ownerName = badge.name;
		this.name = ownerName;
		this.listener = listener;
	}

}

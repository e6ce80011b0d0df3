/*
 * A section header item for one project, holding its title, a callback and a ProjectPath built
 * from the project.
 */
package app.animation;

import com.sybemex.jiffy.mediate.JUID;
import app.event.Action;
import app.event.UserIdEvent;
import ui.item.BaseItem;
import app.model2.Project;
import app.util2.ProjectPath;

public final class BadgeHeader extends BaseItem implements Keyed {
	public final Action callback;
	public final ProjectPath badgeView;
	public final CharSequence title;

	@Override
	public long getStableId() {
		// The class hash is added to the UUID hash, so a header's id usually differs from a
		// BadgeCard's id for the same project.
		return ((long) this.getClass().hashCode()) + JUID.longHash(this.badgeView.project.getUuid());
	}

	public BadgeHeader(Project owner, CharSequence title, UserIdEvent callback) {
		super();
		this.badgeView = new ProjectPath(owner);
		this.title = title;
		// The callback arrives as a UserIdEvent and is kept as an Action.
		this.callback = callback;
	}
}

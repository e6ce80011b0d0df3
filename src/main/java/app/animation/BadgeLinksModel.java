/*
 * Builds the list model for one NFC badge: each link in badge.links becomes a LinkItem, in list
 * order, and the finished list is handed to a BadgeIcon adapter. A link is resolved through the
 * settings view model's timer lookup. A found project supplies the color, the name, the parent
 * names and a running flag from the time-entry repository. Other links get fixed labels. All items
 * are a snapshot taken in the constructor, so later timer starts or renames show only in a new
 * model.
 */
package app.animation;

import components.BadgeIcon;
import com.sybemex.jiffy.mediate.JUID;
import app.di.AppContainer;
import ui.item.BaseItem;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import app.model2.NfcBadge;
import app.model2.NfcBadgeLink;
import app.model2.Project;
import app.util2.ProjectPath;
import actions.ItemTypeRegistry;
import app.ui2.SpecialUuids;

public final class BadgeLinksModel extends BaseItem {
	public final NfcBadge badge;
	public final BadgeIcon linkAdapter;

	@Override
	public final long getStableId() {
		// The id depends on the badge's UUID only, not on its links.
		return JUID.longHash(this.badge.getUuid());
	}

	public BadgeLinksModel(NfcBadge badge) {
		super();
		this.badge = badge;
		List links = this.badge.links;
		Iterable linkIterable = links;
		// The list is sized to the link count, because exactly one item is added per link; an
		// empty links list gives an empty adapter.
		ArrayList items = new ArrayList(links.size());
		Iterator it = linkIterable.iterator();
		while (it.hasNext()) {
			Object next = it.next();
			NfcBadgeLink link = (NfcBadgeLink) next;
			LinkItem item = new LinkItem();
			UUID ownerUuid = link.ownerUuid;
			AppContainer container = AppContainer.INSTANCE;
			Project project = AppContainer.getSettingsViewModel().findTimer(ownerUuid);
			if (project != null) {
				ProjectPath projectPath = new ProjectPath(project);
				item.color = projectPath.getColor();
				// The name is built without a Context.
				item.text = projectPath.getName((android.content.Context) null, true);
				item.subText = projectPath.getParentNames();
				// isRunningTimer is true only when the repository has an active entry for this
				// project at build time.
				item.isRunningTimer = AppContainer.getTimeEntryRepo().getActiveEntryFor(projectPath.project) != null;
			} else {
				// Links that point to no project are the special stop and toggle actions
				item.color = 0;
				// The UUIDs are compared in order, so a link matching neither special UUID is
				// labelled "unknown".
				item.text = ownerUuid.equals(SpecialUuids.uuidMinus2)
					? "Stop running" : ownerUuid.equals(SpecialUuids.uuidMinus5)
						? "Toggle" : "unknown";
				item.subText = null;
				item.isRunningTimer = false;
			}
			items.add(item);
		}
		List itemList = (List) items;
		this.linkAdapter = new BadgeIcon(ItemTypeRegistry.instance, itemList, null, true);
	}
}

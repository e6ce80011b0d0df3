/*
 * Default page model: it creates the display, summary and filter parts, fills their text with
 * empty strings and sets hidden, flagged and archived to true; changed starts false.
 */
package app.projectpage;

import java.util.ArrayList;

import ui.item.BaseItem;

public final class ProjectPageState extends BaseItem {

	public final ProjectDisplay projectInfo;
	public final ProjectSummary ownerInfo;
	public final ProjectFilterState extras;
	public boolean changed;

	public ProjectPageState() {
		projectInfo = new ProjectDisplay();
		projectInfo.hidden = true;
		projectInfo.title = "";
		projectInfo.subtitle = "";
		projectInfo.code = "";
		projectInfo.label = "";

		ownerInfo = new ProjectSummary();
		ownerInfo.flagged = true;
		ownerInfo.name = "";
		ownerInfo.description = "";
		ownerInfo.tasks = new ArrayList();
		ownerInfo.items = new ArrayList();

		extras = new ProjectFilterState();
		extras.archived = true;
		extras.title = "";
	}
}

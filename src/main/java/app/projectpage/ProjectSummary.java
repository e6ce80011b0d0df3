/*
 * Data-binding item with an owner's name, description, colour text, two flags and untyped lists.
 */
package app.projectpage;

import java.util.ArrayList;

import ui.item.BaseItem;

public final class ProjectSummary extends BaseItem {
	public ArrayList items;
	public ArrayList tasks;
	public String name;
	public String description;
	public String color;
	public boolean archived;
	public boolean flagged;
}

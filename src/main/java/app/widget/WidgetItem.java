/*
 * One widget row; WidgetViewsFactory picks its layout from these flags and from project and task.
 */
package app.widget;

import app.model2.Project;

public final class WidgetItem {
    public boolean compact = false;
    public boolean isTask = false;
    public boolean showCollapse = false;
    public boolean showExpand = false;
    public Project project = null;
    public Project task = null;
}

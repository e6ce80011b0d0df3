/*
 * Abstract binding base for an expandable project row. It holds the row's container, the
 * expandable view and the nested header row binding. It also holds the listener, item and project
 * variables, whose setters are left to subclasses. The base constructor receives 3, the view and
 * the binding component.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.model2.Project;
import app.projects.ItemActionListener;
import app.projects.ProjectItem;
import com.sybemex.jiffy.views.projectList.ExpandableView;

public abstract class ExpandableViewBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final ExpandableView expandableView;
    public ItemActionListener expandState;
    public Project project;
    public ProjectItem editState;
    public final RoundedRowBinding headerBinding;

    public abstract void setExpandListener(ItemActionListener listener);

    public abstract void setEditListener(ProjectItem item);

    public abstract void setProject(Project project);

    public ExpandableViewBinding(Object obj, View view, LinearLayout linearLayout, ExpandableView expandableView2, RoundedRowBinding rowBinding) {
        super(3, view, obj);
        container = linearLayout;
        expandableView = expandableView2;
        headerBinding = rowBinding;
    }
}

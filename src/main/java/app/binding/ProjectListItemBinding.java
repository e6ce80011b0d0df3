/*
 * Holds the view references for a project list row: an ExpandableView, expand and collapse icons,
 * a divider, name and description MarkedTextViews, and an indicator icon. It passes 1 and the root
 * view to the q_2 constructor and has no binding logic of its own.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.q_2;

import com.sybemex.jiffy.views.MarkedTextView;
import com.sybemex.jiffy.views.projectList.ExpandableView;

public abstract class ProjectListItemBinding extends q_2 {
    public final ExpandableView expandableView;
    public final ImageView expandIcon;
    public final View dividerView;
    public final ImageView collapseIcon;
    public final MarkedTextView nameText;
    public final MarkedTextView descriptionText;
    public final ImageView indicatorIcon;

    /**
     * The parameters arrive in a different order than the fields are declared; each one is copied
     * to the field of the same role.
     */
    public ProjectListItemBinding(Object component, View root, View divider, ImageView expand,
            ExpandableView expandable, ImageView collapse, MarkedTextView name, MarkedTextView description,
            ImageView indicator) {
        super(1, root, component);
        this.dividerView = divider;
        this.expandIcon = expand;
        this.expandableView = expandable;
        this.collapseIcon = collapse;
        this.nameText = name;
        this.descriptionText = description;
        this.indicatorIcon = indicator;
    }
}

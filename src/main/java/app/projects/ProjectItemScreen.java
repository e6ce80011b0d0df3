package app.projects;

import android.view.ViewGroup;

import java.util.ArrayList;

import app.binding.ExpandableViewBinding;
import app.event.OwnerEvent;
import app.event.TimeOwnerEvent;
import app.jiffy.helpers.ScreenContext;

import components.ComponentItem;

/**
 * The holder of an expandable owner row (ProjectItem, owner_item_expand_template_comp): binds the
 * item (73), itself as the row's listener (50) and the owner (100), whose children decide whether
 * the child area shows. A tap on the row posts the item's action; a long press opens the owner's
 * actions sheet on the dashboard and, like the expand icon, shows or hides the item's visible
 * children elsewhere (its group's rows, such as a customer's projects), each built by the registry
 * into the child area.
 * The edit icon posts the item's action too.
 */
public final class ProjectItemScreen extends ComponentItem implements ItemActionListener {
    public final ArrayList<ComponentItem> pages = new ArrayList<>();

    public ProjectItemScreen(ScreenContext context) {
        super(context);
    }

    @Override
    public final void onBind() {
        binding.setVariable(73, item);
    }

    @Override
    public final void onAttach() {
        ProjectItem projectItem = (ProjectItem) item;
        binding.setVariable(50, this);
        binding.setVariable(100, projectItem.wrapper != null ? projectItem.wrapper.project : null);
        showChildren();
    }

    /** Rebuilds the child area: the item's visible children while it is expanded, else none. */
    public final void showChildren() {
        ProjectItem projectItem = (ProjectItem) item;
        ViewGroup container = getChildContainer();
        for (ComponentItem page : pages) {
            container.removeView(page.itemView);
        }
        pages.clear();
        ((ExpandableViewBinding) binding).expandableView.expanded = projectItem.expanded;
        if (projectItem.expanded) {
            for (Object child : projectItem.visibleItems) {
                addChild(screenContext.registry.createHolder(child, container, owner, screenContext.bus));
            }
        }
    }

    public final void addChild(ComponentItem child) {
        pages.add(child);
        getChildContainer().addView(child.itemView);
    }

    /** The child area; the item's children are not its BaseItem children, so bind adds none. */
    public final ViewGroup getChildContainer() {
        return ((ExpandableViewBinding) binding).container;
    }

    /** Posts the item's action; a row without one (the dashboard's owners) starts or stops its owner. */
    @Override
    public final void onOpen() {
        ProjectItem projectItem = (ProjectItem) item;
        dispatch(projectItem.action != null ? projectItem.action : new OwnerEvent(projectItem.wrapper.project.getUuid()));
    }

    @Override
    public final void toggleExpanded() {
        ProjectItem projectItem = (ProjectItem) item;
        projectItem.expanded = !projectItem.expanded;
        projectItem.notifyPropertyChanged(41);
        showChildren();
    }

    @Override
    public final void onEdit() {
        onOpen();
    }

    /**
     * A long press on a row without an action (the dashboard's owners) opens the owner's actions
     * sheet; elsewhere (the owner picker) it shows or hides the children.
     */
    @Override
    public final void onDetails() {
        ProjectItem projectItem = (ProjectItem) item;
        if (projectItem.action == null) {
            dispatch(new TimeOwnerEvent(projectItem.wrapper.project.getUuid()));
        } else {
            toggleExpanded();
        }
    }
}

package app.projects;

import app.jiffy.helpers.ScreenContext;

import components.ComponentItem;

/**
 * The holder of an expandable owner row (ProjectItem, owner_item_expand_template_comp): binds the
 * item (73), itself as the row's listener (50) and the owner (100), whose children decide whether
 * the child area shows. A tap on the row posts the item's action; the expand icon shows or hides
 * the children. The row has no other action, so a long press and the edit icon post it too.
 */
public final class ProjectItemScreen extends ComponentItem implements ItemActionListener {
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
    }

    @Override
    public final void onOpen() {
        dispatch(((ProjectItem) item).action);
    }

    @Override
    public final void toggleExpanded() {
        ProjectItem projectItem = (ProjectItem) item;
        projectItem.expanded = !projectItem.expanded;
        projectItem.notifyPropertyChanged(41);
    }

    @Override
    public final void onEdit() {
        onOpen();
    }

    @Override
    public final void onDetails() {
        onOpen();
    }
}

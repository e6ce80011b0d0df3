package factory;

import app.jiffy.helpers.ScreenContext;
import app.model.ChildAreaViewHolder;
import app.model.ChildItemViewHolder;
import app.model.DimensionViewHolder;
import app.model.LinearLayoutViewHolder;
import app.model.PlainViewHolder;
import app.projects.ChildAreaScreen;
import app.projects.ProjectItemScreen;

import components.ComponentFactory;
import components.ComponentItem;

/**
 * Builds the holder of registry index 7 to 29 (see ItemTypeRegistry): the group cards get a
 * container for their children, the list card a list, the backup file row a clickable holder and
 * the spacer its size, the owner row (ProjectItem) and the icon rows their listeners; the other rows only bind their
 * item.
 */
public final class IndexedFactory implements ComponentFactory {
    public final int index;

    public IndexedFactory(int index) {
        this.index = index;
    }

    @Override
    public ComponentItem create(ScreenContext context) {
        switch (index) {
            case 8:
            case 12:
            case 13:
            case 14:
                return new ChildAreaScreen(context);
            case 23:
                // The dashboard's actionable card: its buttons go into the card's child area.
                return new unnamed.ContentWrappingAdapter(context);
            case 9:
                return new ChildAreaViewHolder(context);
            case 11:
                return new LinearLayoutViewHolder(context);
            case 26:
                return new PlainViewHolder(context);
            case 28:
                return new DimensionViewHolder(context);
            case 29:
                return new ProjectItemScreen(context);
            case 21:
            case 22:
                // The icon rows of the sheets (RowKey, PairItem): a tap posts the row's action.
                return new app.model.TimedItemClickListener(context);
            default:
                return new ChildItemViewHolder(context);
        }
    }
}

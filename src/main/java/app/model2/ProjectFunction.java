/*
 * Function whose mapping is chosen by kind. Kind 0 maps a Project to a stream of its descendants,
 * which Project.getDescendants uses with flatMap. Kind 1 gives the project's name. Kinds 2, 3, 5
 * and 7 cast a ComponentItem to RowItem. Kinds 4, 6 and 8 read the label of the CheckButtonItem
 * held by a RowItem. Any other kind wraps an NfcBadge in a BadgeLinksModel. Input of the wrong
 * type throws ClassCastException.
 */
package app.model2;

import app.animation.BadgeLinksModel;
import components.ComponentItem;
import app.items.CheckButtonItem;
import app.items.RowItem;

import java.util.function.Function;

public final class ProjectFunction implements Function {
    // Selects which mapping this instance performs
    public final int kind;

    public ProjectFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((Project) obj).getDescendants().stream();
            case 1:
                return ((Project) obj).name;
            case 2:
                ComponentItem viewItem = (ComponentItem) obj;
                return (RowItem) viewItem;
            case 3:
                ComponentItem viewItem2 = (ComponentItem) obj;
                return (RowItem) viewItem2;
            case 4:
                ComponentItem rowItem = (RowItem) obj;
                return ((CheckButtonItem) rowItem.item).label;
            case 5:
                ComponentItem viewItem3 = (ComponentItem) obj;
                return (RowItem) viewItem3;
            case 6:
                ComponentItem rowItem2 = (RowItem) obj;
                return ((CheckButtonItem) rowItem2.item).label;
            case 7:
                ComponentItem viewItem4 = (ComponentItem) obj;
                return (RowItem) viewItem4;
            case 8:
                ComponentItem rowItem3 = (RowItem) obj;
                return ((CheckButtonItem) rowItem3.item).label;
            default:
                return new BadgeLinksModel((NfcBadge) obj);
        }
    }
}

/*
 * Predicate whose test is chosen by kind. Kind 0 and any kind outside 0 to 15 keep active
 * projects. Kinds 1, 2, 4, 5, 12 and 13 keep checked ActionButtonItems. Kinds 3, 6, 8 and 10 keep
 * ComponentItems that are RowItems. Kinds 7, 9 and 11 read the checkbox state from a RowItem's
 * CheckBoxBinding2. Kind 14 keeps RoomTimeEntries whose id JUID.isEmpty rejects. Kind 15 keeps
 * projects with a non-empty name.
 */
package app.model2;

import app.binding.CheckBoxBinding2;
import components.ComponentItem;
import app.items.ActionButtonItem;
import app.items.RowItem;
import app.model3.RoomTimeEntry;
import com.sybemex.jiffy.mediate.JUID;

import java.util.function.Predicate;

public final class ProjectPredicate implements Predicate {
    // Selects which test this instance performs
    public final int kind;

    public ProjectPredicate(int i) {
        this.kind = i;
    }

    @Override
    public final boolean test(Object obj) {
        // Only kind 15 can change this flag. The other kinds return directly.
        boolean result = true;
        switch (this.kind) {
            case 0:
                return ((Project) obj).isActive();
            case 1:
                return ((ActionButtonItem) obj).checked;
            case 2:
                return ((ActionButtonItem) obj).checked;
            case 3:
                ComponentItem viewItem = (ComponentItem) obj;
                return viewItem instanceof RowItem;
            case 4:
                return ((ActionButtonItem) obj).checked;
            case 5:
                return ((ActionButtonItem) obj).checked;
            case 6:
                ComponentItem viewItem2 = (ComponentItem) obj;
                return viewItem2 instanceof RowItem;
            case 7:
                return ((CheckBoxBinding2) ((RowItem) obj).binding).checkBox.isChecked();
            case 8:
                ComponentItem viewItem3 = (ComponentItem) obj;
                return viewItem3 instanceof RowItem;
            case 9:
                return ((CheckBoxBinding2) ((RowItem) obj).binding).checkBox.isChecked();
            case 10:
                ComponentItem viewItem4 = (ComponentItem) obj;
                return viewItem4 instanceof RowItem;
            case 11:
                return ((CheckBoxBinding2) ((RowItem) obj).binding).checkBox.isChecked();
            case 12:
                return ((ActionButtonItem) obj).checked;
            case 13:
                return ((ActionButtonItem) obj).checked;
            case 14:
                RoomTimeEntry roomTimeEntry = (RoomTimeEntry) obj;
                return !JUID.isEmpty(roomTimeEntry.id);
            case 15:
                // A null name throws NullPointerException instead of returning false.
                if (((Project) obj).name.length() <= 0) {
                    result = false;
                }
                return result;
            default:
                return ((Project) obj).isActive();
        }
    }
}

/*
 * Predicate whose kind byte picks the test. Kind 0 keeps time entries with a non-empty id, 1
 * projects with a non-empty name, 2 checked action buttons, 3, 4, 6 and 7 any RowItem, 5 rows
 * whose check box is ticked, and every other kind active projects. Each cast assumes the caller
 * passes the matching type.
 */
package unnamed;

import app.binding.CheckBoxBinding2;
import app.items.ActionButtonItem;
import app.items.RowItem;
import com.sybemex.jiffy.mediate.JUID;

import java.util.function.Predicate;

public final class EntryPredicate implements Predicate {
    public final byte kind;

    public EntryPredicate(byte b) {
        this.kind = b;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return JUID.isEmpty(((TimeEntry) obj).id) ^ true;
            case 1:
                return ((Project) obj).name.length() > 0;
            case 2:
                return ((ActionButtonItem) obj).checked;
            case 3:
                return obj instanceof RowItem;
            case 4:
                return obj instanceof RowItem;
            case 5:
                return ((CheckBoxBinding2) ((RowItem) obj).binding).checkBox.isChecked();
            case 6:
                return obj instanceof RowItem;
            case 7:
                return obj instanceof RowItem;
            default:
                return ((Project) obj).isActive();
        }
    }
}

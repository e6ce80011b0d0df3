/*
 * A keyed item that holds an optional text and a list of child items.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Every constructor ends up passing the text to KeyedItem and, except the text-only one, appends
 * all given items to children.
 */
public class ArgumentQuery extends app.projects.KeyedItem {
    public ArgumentQuery(String query, List context) {
        super(query);
        this.children.addAll(context);
    }

    public ArgumentQuery(ui.item.BaseItem... context) {
        // The varargs form without text passes null as the text.
        this(null, (List) Arrays.asList(context));
    }

    public ArgumentQuery(String message, ui.item.BaseItem... context) {
        this(message, (List) Arrays.asList(context));
    }

    public ArgumentQuery(String message) {
        super(message);
    }
}

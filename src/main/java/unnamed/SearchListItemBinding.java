/*
 * Wraps the inflated root of the search row in the shared binding base, with no view fields of its
 * own.
 */
package unnamed;

import android.view.View;

/** Binding of search_list_item_two_lines. */
public final class SearchListItemBinding extends LayoutRootBinding {
    public SearchListItemBinding(View root) {
        super(root, (byte) 0);
    }
}

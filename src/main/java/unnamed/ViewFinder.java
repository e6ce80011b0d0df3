package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds a view by id among the direct children of a view, as bindings of included layouts do.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** Returns the first direct child of rootView with the id, or null. */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

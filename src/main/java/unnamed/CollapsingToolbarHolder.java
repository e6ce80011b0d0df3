/*
 * Holds one CollapsingToolbarLayout, fixed at construction and exposed as a final field.
 */
package unnamed;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class CollapsingToolbarHolder {
    public final CollapsingToolbarLayout layout;

    public CollapsingToolbarHolder(CollapsingToolbarLayout layout) {
        this.layout = layout;
    }
}

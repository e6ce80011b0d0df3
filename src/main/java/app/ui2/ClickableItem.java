/*
 * Pairs a label string resource id with the click listener that runs for that label.
 */
package app.ui2;

import android.view.View;

public final class ClickableItem {
    public final int labelResId;
    public final View.OnClickListener clickListener;

    public ClickableItem(int labelResId, View.OnClickListener clickListener) {
        this.labelResId = labelResId;
        this.clickListener = clickListener;
    }

}

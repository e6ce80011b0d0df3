package unnamed;

import android.view.View;

public final class ClickBindings {
    /**
     * Binding adapter for a row's click listener: the view is clickable while it has a listener,
     * or always when keepClickable is set.
     */
    public static void setOnClick(View view, View.OnClickListener listener, boolean keepClickable) {
        view.setOnClickListener(listener);
        view.setClickable(listener != null || keepClickable);
    }
}

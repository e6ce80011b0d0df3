package trace;

import android.view.View;

import unnamed.AppPreferences;

/**
 * The bindings' click adapter (the names the generated bindings call it by): sets the listener on
 * the view, then its clickable flag, as AppPreferences.setClickListener does.
 */
public final class ClickableBindings {
    private ClickableBindings() {
    }

    public static void setOnClick(View view, View.OnClickListener listener, boolean clickable) {
        AppPreferences.setClickListener(view, listener, clickable);
    }

    public static void setClickListener(View view, View.OnClickListener listener, boolean clickable) {
        AppPreferences.setClickListener(view, listener, clickable);
    }
}

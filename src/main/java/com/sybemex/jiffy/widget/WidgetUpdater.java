package com.sybemex.jiffy.widget;

import android.content.Context;

import app.billing.WidgetStyle;
import app.jiffy.util.JiffyUtils;
import app.ui2.AppContainer;

/**
 * Loads a widget's look: the style named in the preference under the widget's key (see
 * AppPreferences.getWidgetPrefix), resolved by the app's widget style registry.
 */
public class WidgetUpdater {
    private final Context context;

    public WidgetUpdater(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** An unknown or missing style name gives the registry's default style. */
    public WidgetStyle loadSettings(String key) {
        return AppContainer.getWidgetStyles().getStyle(JiffyUtils.preferences.getString(key, ""));
    }
}

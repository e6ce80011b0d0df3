package com.sybemex.jiffy.widget;

import app.billing.WidgetStyle;
import app.ui2.AppContainer;

/**
 * What JiffyWidgetProvider knows of one widget: its padding, its stored style (settings), the
 * colors it is drawn with (preferences, those of the app's default widget style) and the size and
 * place found on the last update.
 */
public class WidgetState {
    public int padding;
    public WidgetStyle settings;
    public final WidgetPreferences preferences =
            new WidgetPreferences(AppContainer.getWidgetStyles().getStyle(null));
    public boolean isLockscreen;
    public boolean isSmall;
    /** The mean of the widget's min and max height in dp, or -1 when the host does not tell. */
    public int averageHeight;
}

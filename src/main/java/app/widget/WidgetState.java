/*
 * Per-widget settings: expansion flags keyed by project UUID, and style colours.
 */
package app.widget;

import app.billing.WidgetStyle;

import java.util.HashMap;

public final class WidgetState {
    public HashMap expandedGroups;
    public WidgetViewsFactory mode;
    public WidgetStyle settings;
}

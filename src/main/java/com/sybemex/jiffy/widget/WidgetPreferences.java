package com.sybemex.jiffy.widget;

import app.billing.WidgetStyle;

/**
 * The colors and background a widget is drawn with, taken from a widget style.
 */
public class WidgetPreferences {
    public final int textColor;
    public final int headerTextColor;
    public final int backgroundColor;
    public final int backgroundResource;
    public final boolean useResourceBackground;

    public WidgetPreferences(WidgetStyle style) {
        textColor = style.textPrimaryColor;
        headerTextColor = style.textSecondaryColor;
        backgroundColor = style.cardBackgroundColor;
        backgroundResource = style.roundedBackground;
        useResourceBackground = true;
    }
}

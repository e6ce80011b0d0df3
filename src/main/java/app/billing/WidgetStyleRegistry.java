/*
 * Builds the fixed set of widget styles from app resources and looks them up by name. The
 * constructor fills an ordered name list and a name-to-style map. getStyle reads the map and falls
 * back to the first listed style, so a lookup always yields a style.
 */
package app.billing;

import androidx.core.content.ContextCompat;

import com.sybemex.jiffy.JiffyApp;
import com.sybemex.jiffy.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class WidgetStyleRegistry {
    /**
     * Five display names in insertion order, with "Normal" first; this order decides the fallback
     * in getStyle.
     */
    public final ArrayList styleNames;
    /**
     * Six keys for five style objects, because "Transparent Dark" is an extra key for the Dark
     * style.
     */
    public final LinkedHashMap styles;

    public WidgetStyleRegistry(JiffyApp context) {
        // Light styles take black for both text fields and dark styles take white, resolved once
        // through ContextCompat at construction. The background fields get raw resource ids
        // instead.
        int load = ContextCompat.getColor(context, R.color.black);
        int load2 = ContextCompat.getColor(context, R.color.black);
        WidgetStyle widgetStyle = new WidgetStyle("Normal", 1.0f, -1996488705, R.color.card_background_light, R.drawable.widget_divider_dark, R.drawable.widget_card_light_round_bottom, R.drawable.widget_card_light, load, load2);
        this.styleNames = new ArrayList();
        this.styles = new LinkedHashMap();
        WidgetStyle wdgSytle = widgetStyle;
        this.styleNames.add("Normal");
        this.styles.put("Normal", wdgSytle);
        int backgroundColor = ContextCompat.getColor(context, R.color.black);
        int backgroundBackground = ContextCompat.getColor(context, R.color.black);
        // The transparent variants use alpha 0.7 with their own transparent card color and
        // drawables; the opaque ones use 1.0.
        WidgetStyle wdgStyleTrans = new WidgetStyle("Transparent Light", 0.7f, -1996488705, R.color.card_background_light_transparent, R.drawable.widget_divider_dark, R.drawable.widget_card_lighttransp_round_bottom, R.drawable.widget_card_lighttransp, backgroundColor, backgroundBackground);
        this.styleNames.add("Transparent Light");
        this.styles.put("Transparent Light", wdgStyleTrans);

        int backgroundBackground2 = ContextCompat.getColor(context, R.color.white);
        int backgroundRounded2 = ContextCompat.getColor(context, R.color.white);
        WidgetStyle wdgStyleDark = new WidgetStyle("Dark", 1.0f, -2013265920, R.color.card_background_dark, R.drawable.widget_divider_light, R.drawable.widget_card_dark_round_bottom, R.drawable.widget_card_dark, backgroundBackground2, backgroundRounded2);
        this.styleNames.add("Dark");
        this.styles.put("Dark", wdgStyleDark);
        // "Transparent Dark" is not added to styleNames, so it can be looked up but is not listed.
        // The object it returns still carries the name "Dark".
        this.styles.put("Transparent Dark", wdgStyleDark);

        int textPrimaryColor = ContextCompat.getColor(context, R.color.white);
        int textSecondaryColor = ContextCompat.getColor(context, R.color.white);
        WidgetStyle wdgStyleTransparent = new WidgetStyle("Transparent Black", 0.7f, -2013265920, R.color.card_background_black_transparent, R.drawable.widget_divider_light, R.drawable.widget_card_darktransp_round_bottom, R.drawable.widget_card_darktransp, textPrimaryColor, textSecondaryColor);
        this.styleNames.add("Transparent Black");
        this.styles.put("Transparent Black", wdgStyleTransparent);
        int primaryColor = ContextCompat.getColor(context, R.color.white);
        int listBackground = ContextCompat.getColor(context, R.color.white);
        WidgetStyle wdgStyleBlack = new WidgetStyle("Black", 1.0f, -2013265920, R.color.card_background_black, R.drawable.widget_divider_light, R.drawable.widget_card_black_round_bottom, R.drawable.widget_card_black, primaryColor, listBackground);
        this.styleNames.add("Black");
        this.styles.put("Black", wdgStyleBlack);
    }

    public final WidgetStyle getStyle(String style) {
        WidgetStyle wdgStyle = (WidgetStyle) this.styles.get(style);
        // An unknown or null name, such as "Sepia", yields the "Normal" style.
        if (wdgStyle == null) {
            Object o = this.styles.get(this.styleNames.get(0));
            Intrinsics.checkNotNull(o);
            wdgStyle = (WidgetStyle) o;
        }
        return wdgStyle;
    }
}

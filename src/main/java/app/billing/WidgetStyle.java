/*
 * Immutable value describing one widget look, with value equality over all nine fields, a matching
 * hash code and a readable toString.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetStyle {
    public final String name;
    public final float alpha;
    /**
     * As filled by WidgetStyleRegistry, this field gets a fixed integer and cardBackgroundSingle
     * gets a color resource id. cardDivider, listBackground and roundedBackground get drawable
     * resource ids, and the two text fields get resolved color values.
     */
    public final int cardBackgroundColor;
    public final int cardBackgroundSingle;
    public final int cardDivider;
    public final int listBackground;
    public final int roundedBackground;
    public final int textPrimaryColor;
    public final int textSecondaryColor;

    public WidgetStyle(String name, float alpha, int cardBackgroundColor, int cardBackgroundSingle, int cardDivider, int listBackground, int roundedBackground, int textPrimaryColor, int textSecondaryColor) {
        this.name = name;
        this.alpha = alpha;
        this.cardBackgroundColor = cardBackgroundColor;
        this.cardBackgroundSingle = cardBackgroundSingle;
        this.cardDivider = cardDivider;
        this.listBackground = listBackground;
        this.roundedBackground = roundedBackground;
        this.textPrimaryColor = textPrimaryColor;
        this.textSecondaryColor = textSecondaryColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WidgetStyle)) {
            return false;
        }
        WidgetStyle widgetStyle = (WidgetStyle) other;
        // alpha is compared with Float.compare, so two NaN alphas are equal while 0.0f and -0.0f
        // are not. This matches Float.hashCode in hashCode.
        return Intrinsics.areEqual(this.name, widgetStyle.name) && Float.compare(this.alpha, widgetStyle.alpha) == 0 && this.cardBackgroundColor == widgetStyle.cardBackgroundColor && this.cardBackgroundSingle == widgetStyle.cardBackgroundSingle && this.cardDivider == widgetStyle.cardDivider && this.listBackground == widgetStyle.listBackground && this.roundedBackground == widgetStyle.roundedBackground && this.textPrimaryColor == widgetStyle.textPrimaryColor && this.textSecondaryColor == widgetStyle.textSecondaryColor;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, so equal styles hash equally.
        // name must be non-null here because name.hashCode() is called directly, while equals
        // accepts a null name through Intrinsics.areEqual.
        return (((((((((((((((this.name.hashCode() * 31) + Float.hashCode(this.alpha)) * 31) + this.cardBackgroundColor) * 31) + this.cardBackgroundSingle) * 31) + this.cardDivider) * 31) + this.listBackground) * 31) + this.roundedBackground) * 31) + this.textPrimaryColor) * 31) + this.textSecondaryColor;
    }

    @Override
    public final String toString() {
        return "WidgetStyle(name=" + this.name + ", alpha=" + this.alpha + ", cardBackgroundColor=" + this.cardBackgroundColor + ", cardBackgroundSingle=" + this.cardBackgroundSingle + ", cardDivider=" + this.cardDivider + ", listBackground=" + this.listBackground + ", roundedBackground=" + this.roundedBackground + ", textPrimaryColor=" + this.textPrimaryColor + ", textSecondaryColor=" + this.textSecondaryColor + ")";
    }
}

package flexbox.layout;

import android.os.Parcelable;

/**
 * Flexbox specific attributes of a child view.
 */
public interface FlexItem extends Parcelable {

    /**
     * Returns the initial main size of the item as a fraction of its container's main size.
     *
     * @return The flex basis percent.
     */
    float getFlexBasisPercent();

    /**
     * Returns the maximum width of the item.
     *
     * @return The maximum width in pixels.
     */
    int getMaxWidth();

    /**
     * Returns how much the item grows relative to the other items.
     *
     * @return The flex grow value of the item.
     */
    float getFlexGrow();

    /**
     * Returns the maximum height of the item.
     *
     * @return The maximum height in pixels.
     */
    int getMaxHeight();

    /**
     * Returns the index used to change the visual order of the items.
     *
     * @return The order of the item.
     */
    int getOrder();

    /**
     * Returns whether a new flex line should be created before placing this item.
     *
     * @return `true` if a new line should be created to place the item, otherwise `false`.
     */
    boolean isWrapBefore();

    /**
     * Returns the minimum height of the item.
     *
     * @return The minimum height in pixels.
     */
    int getMinHeight();

    /**
     * Returns the minimum width of the item.
     *
     * @return The minimum width in pixels.
     */
    int getMinWidth();

    /**
     * Returns the height of the item.
     *
     * @return The height.
     */
    int getHeight();

    /**
     * Returns how much the item shrinks relative to the other items.
     *
     * @return The flex shrink value of the item.
     */
    float getFlexShrink();

    /**
     * Returns the alignment of the item along the cross axis.
     *
     * @return The align self value of the item.
     */
    int getAlignSelf();

    /**
     * Returns the width of the item.
     *
     * @return The width.
     */
    int getWidth();

    /**
     * Returns the bottom margin of the item in pixels.
     *
     * @return The margin in pixels.
     */
    int getMarginBottom();

    /**
     * Returns the left margin of the item in pixels.
     *
     * @return The margin in pixels.
     */
    int getMarginLeft();

    /**
     * Returns the top margin of the item in pixels.
     *
     * @return The margin in pixels.
     */
    int getMarginTop();

    /**
     * Returns the right margin of the item in pixels.
     *
     * @return The margin in pixels.
     */
    int getMarginRight();

    /** The left margin under the name unnamed.FlexLine reads. */
    default int getLeftMargin() {
        return getMarginLeft();
    }

    default int getTopMargin() {
        return getMarginTop();
    }

    default int getRightMargin() {
        return getMarginRight();
    }

    default int getBottomMargin() {
        return getMarginBottom();
    }
}

/*
 * Layout params for a child of a flexbox container. They hold the flex attributes (order, grow,
 * shrink, align self, basis percent, min and max sizes, wrap before) next to the inherited margins
 * and size. The FlexItem getters return these fields and the inherited margin and size fields as
 * they are. writeToParcel flattens all of them in a fixed order.
 */
package flexbox.layout;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * {@link ViewGroup.MarginLayoutParams} which carries the attributes of a {@link FlexItem}.
 */
public final class FlexboxLayoutParams extends ViewGroup.MarginLayoutParams implements FlexItem {

    /**
     * A reader built from this creator must take the values in the exact order writeToParcel
     * writes them, starting with order and ending with width. Changing either side alone shifts
     * every later field.
     */
    public static final Parcelable.Creator<FlexboxLayoutParams> CREATOR =
            new androidx.activity.result.a_2(10);

    public int order;

    public float flexGrow;

    public float flexShrink;

    public int alignSelf;

    public float flexBasisPercent;

    public int minHeight;

    public int minWidth;

    public int maxHeight;

    public int maxWidth;

    public boolean wrapBefore;

    /**
     * Starts shrink at 1, align self at auto (-1), basis percent at unset (-1) and the max sizes at
     * the largest size; the other flex fields start at 0, 0f and false until assigned.
     */
    public FlexboxLayoutParams(int width, int height) {
        super(width, height);
        flexShrink = 1f;
        alignSelf = -1;
        flexBasisPercent = -1f;
        maxHeight = 16777215;
        maxWidth = 16777215;
    }

    /**
     * Only the margin and size part comes from the attributes here. The flex fields keep Java
     * defaults, so shrink is 0, align self 0, basis percent 0 and both max sizes 0 unless they are
     * set afterwards.
     */
    public FlexboxLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes only the size from the source. Margins and every flex field start at zero or false.
     */
    public FlexboxLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    @Override
    public final float getFlexGrow() {
        return flexGrow;
    }

    /**
     * Copies the margins and size of the source. The flex fields start at Java defaults, as in the
     * other copy constructor.
     */
    public FlexboxLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(order);
        dest.writeFloat(flexGrow);
        dest.writeFloat(flexShrink);
        dest.writeInt(alignSelf);
        dest.writeFloat(flexBasisPercent);
        dest.writeInt(minHeight);
        dest.writeInt(minWidth);
        dest.writeInt(maxHeight);
        dest.writeInt(maxWidth);
        // The boolean goes out as one byte, 1 for true and 0 for false, so the reader must take a
        // byte here and not an int.
        dest.writeByte(wrapBefore ? (byte) 1 : (byte) 0);
        // Margins follow in the order bottom, left, right, top, then height and width. This is not
        // left, top, right, bottom, and a reader must mirror it exactly.
        dest.writeInt(bottomMargin);
        dest.writeInt(leftMargin);
        dest.writeInt(rightMargin);
        dest.writeInt(topMargin);
        dest.writeInt(height);
        dest.writeInt(width);
    }

    @Override
    public final int getAlignSelf() {
        return alignSelf;
    }

    @Override
    public final float getFlexShrink() {
        return flexShrink;
    }

    @Override
    public final float getFlexBasisPercent() {
        return flexBasisPercent;
    }

    @Override
    public final int getMinWidth() {
        return minWidth;
    }

    @Override
    public final int getMinHeight() {
        return minHeight;
    }

    @Override
    public final int getMaxHeight() {
        return maxHeight;
    }

    @Override
    public final int getMaxWidth() {
        return maxWidth;
    }

    @Override
    public final int getMarginLeft() {
        return leftMargin;
    }

    @Override
    public final int getMarginRight() {
        return rightMargin;
    }

    @Override
    public final int getMarginTop() {
        return topMargin;
    }

    @Override
    public final int getMarginBottom() {
        return bottomMargin;
    }

    @Override
    public final int getOrder() {
        return order;
    }

    @Override
    public final boolean isWrapBefore() {
        return wrapBefore;
    }

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final int getHeight() {
        return height;
    }

}

/*
 * Layout params for a list item in a RecyclerView, carrying the same flex attributes as
 * FlexboxLayoutParams except for order. The getters return the fields as stored, getOrder returns
 * 1 for every item, and writeToParcel flattens the fields in a fixed order.
 */
package flexbox.layout;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List item layout params which carry the attributes of a {@link FlexItem}.
 */
public final class RecyclerLayoutParams extends RecyclerView.LayoutParams implements FlexItem {

    /**
     * A matching reader must take the values in the order writeToParcel writes them, from flexGrow
     * to width.
     */
    public static final Parcelable.Creator<RecyclerLayoutParams> CREATOR =
	    new androidx.activity.result.a_2(11);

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
     * the largest size; the other flex fields start at 0, 0f and false.
     */
    public RecyclerLayoutParams(int width, int height) {
	super(width, height);
	flexShrink = 1f;
	alignSelf = -1;
	flexBasisPercent = -1f;
	maxHeight = 16777215;
	maxWidth = 16777215;
    }

    /**
     * Only the RecyclerView part comes from the attributes. The flex fields keep Java defaults (0,
     * 0f, false), so shrink, basis percent and the max sizes are not the values the two-argument
     * constructor sets.
     */
    public RecyclerLayoutParams(Context context, AttributeSet attrs) {
	super(context, attrs);
    }

    @Override
    public final float getFlexGrow() {
	return flexGrow;
    }

    @Override
    public final int describeContents() {
	return 0;
    }

    @Override
    public final float getFlexShrink() {
	return flexShrink;
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
	// With no order field the stream starts with flexGrow. It is therefore one int shorter than
	// what FlexboxLayoutParams writes, and the two layouts cannot be read with each other's
	// creator.
	dest.writeFloat(flexGrow);
	dest.writeFloat(flexShrink);
	dest.writeInt(alignSelf);
	dest.writeFloat(flexBasisPercent);
	dest.writeInt(minHeight);
	dest.writeInt(minWidth);
	dest.writeInt(maxHeight);
	dest.writeInt(maxWidth);
	dest.writeByte(wrapBefore ? (byte) 1 : (byte) 0);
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
	// Every item reports the same order 1, so any sort that compares order first falls back to its
	// other key for these items.
	return 1;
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

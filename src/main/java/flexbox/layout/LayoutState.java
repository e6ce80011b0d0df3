package flexbox.layout;

/**
 * A class that keeps layout information while laying out views.
 */
public final class LayoutState {

	/**
	 * Keep the track of how much space is left unused.
	 */
	public int available;

	public boolean isFlexLineFull;

	/**
	 * The index of the flex line that is laid out next.
	 */
	public int flexLinePosition;

	/**
	 * The position of the child that should be laid out next.
	 */
	public int position;

	/**
	 * The offset of the corresponding line.
	 */
	public int offset;

	public int scrollingOffset;

	public int lastScrollDelta;

	public int itemDirection;

	public int layoutDirection;

	public boolean isLastFlexItem;

	/**
	 * All fields start at Java defaults: 0 and false.
	 */
	public LayoutState() {
	}

	@Override
	public final String toString() {
		// isFlexLineFull and isLastFlexItem are left out of this text.
		return "LayoutState{" +
				"mAvailable=" + available +
				", mFlexLinePosition=" + flexLinePosition +
				", mPosition=" + position +
				", mOffset=" + offset +
				", mScrollingOffset=" + scrollingOffset +
				", mLastScrollDelta=" + lastScrollDelta +
				", mItemDirection=" + itemDirection +
				", mLayoutDirection=" + layoutDirection +
				'}';
	}
}

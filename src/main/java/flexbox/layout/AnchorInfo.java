package flexbox.layout;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * Keeps information about the child view used as a reference position when the children are
 * laid out again.
 */
public final class AnchorInfo {
    /**
     * The position of the reference view.
     */
    public int position;

    /**
     * The coordinate of the reference view.
     */
    public int coordinate;

    /**
     * The coordinate in the non scrolling direction.
     */
    public int perpendicularCoordinate;

    /**
     * Whether the children are laid out from the end of the container.
     */
    public boolean layoutFromEnd;

    /**
     * Whether this anchor information can be used to lay out the children again.
     */
    public boolean valid;

    /**
     * Whether this anchor information was assigned from a saved state.
     */
    public boolean assignedFromSavedState;

    /**
     * The index of the {@link FlexLine} which holds the reference view.
     */
    public int flexLinePosition;

    /**
     * The layout manager which owns this anchor information.
     */
    public final FlexboxLayoutManager flexboxLayoutManager;

    /**
     * perpendicularCoordinate starts at 0. The other fields keep their Java defaults until reset
     * runs.
     */
    public AnchorInfo(FlexboxLayoutManager flexboxLayoutManager) {
        this.flexboxLayoutManager = flexboxLayoutManager;
        perpendicularCoordinate = 0;
    }

    /**
     * Assigns the coordinate variable based on whether or not the arrangement is reversed
     *
     * @param anchorInfo The anchor information to update
     */
    public static void assignCoordinate(AnchorInfo anchorInfo) {
        // When layoutFromEnd is set, both branches use S.h(). Only a start layout with i() false
        // and K set differs, taking E minus S.i() in place of S.i().
        FlexboxLayoutManager flexboxLayoutManager = anchorInfo.flexboxLayoutManager;
        if (!flexboxLayoutManager.i() && flexboxLayoutManager.K) {
            if (anchorInfo.layoutFromEnd) {
                anchorInfo.coordinate =
                        flexboxLayoutManager.S.h();
            } else {
                anchorInfo.coordinate = flexboxLayoutManager.E
                        - flexboxLayoutManager.S.i();
            }
        } else {
            if (anchorInfo.layoutFromEnd) {
                anchorInfo.coordinate =
                        flexboxLayoutManager.S.h();
            } else {
                anchorInfo.coordinate =
                        flexboxLayoutManager.S.i();
            }
        }
    }

    /**
     * Resets the values to the initial state and obtains the current value of
     * {@code #layoutFromEnd} from the {@link FlexboxLayoutManager}
     *
     * @param anchorInfo The anchor information to reset
     */
    public static void reset(AnchorInfo anchorInfo) {
        // Clears to markers: -1 for position and line index, Integer.MIN_VALUE for the coordinate.
        // valid stays false until something sets it.
        anchorInfo.position = -1;
        anchorInfo.flexLinePosition = -1;
        anchorInfo.coordinate = Integer.MIN_VALUE;
        anchorInfo.valid = false;
        anchorInfo.assignedFromSavedState = false;

        FlexboxLayoutManager flexboxLayoutManager = anchorInfo.flexboxLayoutManager;

        // G decides layoutFromEnd only while H is 0, and the expected value differs between the
        // i() branches (1 versus 3). For any other H, layoutFromEnd is true only when H is 2.
        if (flexboxLayoutManager.i()) {
            if (flexboxLayoutManager.H == 0) {
                anchorInfo.layoutFromEnd =
                        flexboxLayoutManager.G == 1;
            } else {
                anchorInfo.layoutFromEnd =
                        flexboxLayoutManager.H == 2;
            }
        } else {
            if (flexboxLayoutManager.H == 0) {
                anchorInfo.layoutFromEnd =
                        flexboxLayoutManager.G == 3;
            } else {
                anchorInfo.layoutFromEnd =
                        flexboxLayoutManager.H == 2;
            }
        }
    }

    @Override
    public final String toString() {
        return "AnchorInfo{" +
                "mPosition=" + position +
                ", mFlexLinePosition=" + flexLinePosition +
                ", mCoordinate=" + coordinate +
                ", mPerpendicularCoordinate=" + perpendicularCoordinate +
                ", mLayoutFromEnd=" + layoutFromEnd +
                ", mValid=" + valid +
                ", mAssignedFromSavedState=" + assignedFromSavedState +
                '}';
    }
}

/*
 * Writes a FlexboxLayoutParams and a SavedState, each to its own Parcel, rewinds the parcel and
 * reads a copy through the class's CREATOR. It then compares every field the test set, including
 * the width and height given to the constructor.
 */
package flexbox.layout;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Layout params and saved state come back from a parcel as they were written. */
@RunWith(RobolectricTestRunner.class)
public class FlexboxParcelTest {

    @Test
    public void paramsAndSavedStateSurviveAParcel() {
        FlexboxLayoutParams params = new FlexboxLayoutParams(40, 30);
        params.order = 2;
        params.flexGrow = 1.5f;
        params.alignSelf = 3;
        params.maxWidth = 500;
        params.wrapBefore = true;
        params.leftMargin = 7;
        Parcel parcel = Parcel.obtain();
        params.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data; without rewinding to 0 the CREATOR
        // would not read the values just written.
        parcel.setDataPosition(0);
        FlexboxLayoutParams read = FlexboxLayoutParams.CREATOR.createFromParcel(parcel);
        assertEquals(2, read.order);
        // A delta of 0 demands the exact float back; 1.5 has an exact binary form, so any
        // difference means the value was lost.
        assertEquals(1.5f, read.flexGrow, 0f);
        assertEquals(3, read.alignSelf);
        assertEquals(500, read.maxWidth);
        assertEquals(true, read.wrapBefore);
        assertEquals(7, read.leftMargin);
        // 40 and 30 were set only through the constructor, so the parcel must carry the base width
        // and height as well.
        assertEquals(40, read.width);
        assertEquals(30, read.height);

        SavedState state = new SavedState();
        state.anchorPosition = 12;
        state.anchorOffset = -4;
        Parcel stateParcel = Parcel.obtain();
        state.writeToParcel(stateParcel, 0);
        stateParcel.setDataPosition(0);
        SavedState readState = SavedState.CREATOR.createFromParcel(stateParcel);
        assertEquals(12, readState.anchorPosition);
        assertEquals(-4, readState.anchorOffset);
    }
}

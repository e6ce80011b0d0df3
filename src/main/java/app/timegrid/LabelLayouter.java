/*
 * Lays out up to three text lines for one entry block in a TimeGridView, using the owner's paints,
 * padding and column width. layoutLines sets bounds from the given box, picks small or regular
 * paints by width, then builds StaticLayouts until the block height runs out. The fitted layouts
 * and their colors go into laidOut in reverse order, so the last line that fit comes first.
 */
package app.timegrid;

import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Pair;
import android.util.TypedValue;

import app.model3.RoomTimeEntry;

import java.util.ArrayList;

public final class LabelLayouter {
    public final TimeGridView owner;
    public final ArrayList<CharSequence> lines;
    public final ArrayList<Pair<StaticLayout, Integer>> laidOut;
    public final Rect bounds;
    public int colorA;
    public int colorB;
    public int colorC;
    public int colorD;
    public int colorE;
    public boolean hasExtra;
    public RoomTimeEntry event;
    public boolean enabled = true;

    /**
     * 3sp converted to pixels at the owner's density; it is used as the inner margin on each side.
     */
    public final int padding;

    public LabelLayouter(TimeGridView owner) {
        this.owner = owner;
        bounds = new Rect();
        lines = new ArrayList<>(3);
        laidOut = new ArrayList<>(3);
        hasExtra = false;
        padding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 3, owner.displayMetrics);
    }


    public final void layoutLines(int left, int top, int right, int bottom) {
        // Only the horizontal edges are inset by the owner's blockPadding; top and bottom are kept
        // as given.
        bounds.left = left + owner.blockPadding.left;
        bounds.top = top;
        bounds.right = right - owner.blockPadding.right;
        bounds.bottom = bottom;
        int w = bounds.width();
        float width = owner.defaultWidth;

        // Text wraps at the minimum column width less the padding on both sides, not at the width
        // of bounds.
        int textWidth = owner.minColumnWidth - padding * 2;
        ArrayList<TextPaint> paintsToUse = new ArrayList<>();
        ArrayList<Integer> colorsToUse = new ArrayList<>();
        // The paint and color lists run in parallel: the extra line (colorE), if present, comes
        // first, then colorD and colorC.
        if (hasExtra) {
            colorsToUse.add(colorE);
            if (bounds.width() < width) {
                paintsToUse.add(owner.entrySmallTextPaint);
            } else {
                paintsToUse.add(owner.entryTextPaint);
            }
        }
        colorsToUse.add(colorD);
        colorsToUse.add(colorC);
        // Blocks narrower than owner.defaultWidth switch to the small text paints.
        if (bounds.width() < width) {
            paintsToUse.add(owner.projectSmallTextPaint);
            paintsToUse.add(owner.customerSmallTextPaint);
        } else {
            paintsToUse.add(owner.projectTextPaint);
            paintsToUse.add(owner.customerTextPaint);
        }

        laidOut.clear();
        // Starts with padding on both sides already counted: at 6 px padding, a line of 30 px fits
        // only if 30 + 12 is less than the bounds height.
        int h = padding * 2;
        int j = 0;
        try {
            synchronized (lines) {
                // stop at the first line that no longer fits; laid out lines are stored in reverse
                for (CharSequence s : lines) {
                    StaticLayout sl = new StaticLayout(s, paintsToUse.get(j), textWidth,
                            Layout.Alignment.ALIGN_NORMAL, 0.9f, 0.0f, false);

                    // Stops at the first line that does not fit; later lines are not tried, even
                    // if they are shorter.
                    if (sl.getHeight() + h >= bounds.height()) {
                        break;
                    }
                    h += sl.getHeight();
                    // Inserting at index 0 reverses the order, so laidOut holds the last fitted
                    // line first.
                    laidOut.add(0, new Pair<>(sl, colorsToUse.get(j)));
                    j += 1;
                }
            }
        } catch (Exception e) {
            // A line beyond the two or three paints makes get(j) throw; the exception ends the
            // loop here and keeps the lines laid out so far.
            e.getMessage();
        }
    }

}

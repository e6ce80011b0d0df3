/*
 * Lays out stacked text lines inside one block of a DayTimelineView: an optional customer line
 * when hasIcon is set, followed by project and hour lines. layout sets the bounds from the given
 * edges, chooses small or normal paints by comparing the bounds width with config.minBlockHeight,
 * and builds a StaticLayout for each entry of sequences until one no longer fits. Each result in
 * layouts pairs a layout with a line value taken from extraLines, lineCount or lineSpacing.
 * Callers fill sequences and those fields before calling layout.
 */
package unnamed;

import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Pair;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.Iterator;

public final class LineLayoutBuilder {

    public final Rect bounds;
    public final ArrayList sequences;
    public final ArrayList layouts;
    public final int padding;
    public boolean hasIcon;
    public int leftPadding;
    public int rightPadding;
    public final DayTimelineView config;
    public boolean visible;
    public TimeEntry styleSet;
    public int lineCount;
    public int extraLines;
    public int lineSpacing;

    public LineLayoutBuilder(DayTimelineView config) {
        this.config = config;
        this.bounds = new Rect();
        this.sequences = new ArrayList<CharSequence>(3);
        this.layouts = new ArrayList<Pair<StaticLayout, Integer>>(3);
        this.hasIcon = false;
        this.visible = true;
        // The padding is 3sp converted to pixels with the view's display metrics; at a scaled
        // density of 2.0 this is 6 px.
        int value = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 3.0f, config.displayMetrics);
        this.padding = value;
    }

    public final void layout(int left, int top, int right, int bottom) {
        Rect bounds = this.bounds;

        // Only the left and right edges are inset by the block padding; top and bottom are used as
        // given.
        Rect blockPadding = this.config.blockPadding;
        this.bounds.left = left + blockPadding.left;
        this.bounds.top = top;
        this.bounds.right = right - blockPadding.right;
        this.bounds.bottom = bottom;
        int width = this.bounds.width();

        float narrowWidth = this.config.minBlockHeight;

        // The text width is the column's minimum width less padding on both sides; with
        // minColumnWidth 100 and padding 6 it is 88.
        int maxWidth = this.config.minColumnWidth - (this.padding << 1);
        ArrayList paints = new ArrayList<TextPaint>();
        ArrayList lines = new ArrayList<Integer>();
        // The customer entry goes first when present, so lines and paints stay index-aligned with
        // the entries of sequences.
        if (hasIcon) {
            lines.add(extraLines);
            width = bounds.width();
            if (width < config.minBlockHeight) {
                paints.add(config.smallCustomerTextPaint);
            } else {
                paints.add(config.customerTextPaint);
            }
        }
        lines.add(lineCount);
        lines.add(lineSpacing);
        width = bounds.width();
        // Blocks narrower than minBlockHeight use the small project and hour paints.
        if (width < config.minBlockHeight) {
            paints.add(config.smallProjectTextPaint);
            paints.add(config.smallHourTextPaint);
        } else {
            paints.add(config.projectTextPaint);
            paints.add(config.hourTextPaint);
        }

        // Old results are dropped first, so after this call layouts holds only what this pass
        // built.
        this.layouts.clear();
        // Padding above and below counts as used height before any text is placed.
        int usedHeight = this.padding << 1;
        try {
            // Iteration holds the lock on sequences, so code that changes the list under the same
            // lock can't interleave with it.
            synchronized (sequences) {
                int index2 = 0;
                Iterable iterable = sequences;
                Iterator iterator = iterable.iterator();
                // Lay out lines until the next one no longer fits into the bounds.
                while (iterator.hasNext()) {
                    CharSequence charSequence = (CharSequence) iterator.next();
                    TextPaint tp = (TextPaint) paints.get(index2);
                    boolean includePad = false;
                    Layout.Alignment align = Layout.Alignment.ALIGN_NORMAL;
                    float spacingAdd = 0.0f;
                    // Each line uses a 0.9 line-spacing multiplier, no added spacing and no font
                    // padding.
                    StaticLayout msl = new StaticLayout(charSequence, tp, maxWidth, align, 0.9f, spacingAdd, includePad);

                    // A line is kept only while the total stays strictly below the bounds height:
                    // with height 60, used height 12 and a 20 px line the total becomes 32, and a
                    // following 30 px line (62) ends the loop.
                    if (bounds.height() > msl.getHeight() + usedHeight) {
                        usedHeight = msl.getHeight() + usedHeight;
                        // Inserting at index 0 stores the layouts in reverse, so the last line
                        // that fit comes first.
                        layouts.add(0, new Pair(msl, (Integer) lines.get(index2)));
                        index2 += 1;
                    } else {
                        break;
                    }
                }
            }
        } catch (Exception exception) {
            // Any exception, such as sequences holding more entries than there are paints, ends
            // layout and keeps the lines already added.
            String message = exception.getMessage();
            return;
        }
    }
}

/*
 * Collects tick labels, colored series and per-tick values for a stacked bar chart, and draws the
 * frame around the subclass's axis and bars. addTick, addSeries and addValue each take the
 * ReentrantLock and call beginModification, which clears ready and bumps version. onDraw draws
 * nothing while ready is false, and it holds the same lock while drawing. It asks the subclass for
 * the left axis, draws the content to the right of it, and then draws the tick labels in a bottom
 * strip sized from labelPaint's font metrics plus labelGap and labelPadding.
 */
package app.timegrid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.sybemex.jiffy.views.ThinStackedBarChart;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public abstract class BarChartBase extends View {
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int width;
    public int height;
    public ArrayList<TickInfo> ticks;
    public ArrayList<StackedValue> items;
    public ArrayList<SeriesInfo> series;
    public TreeMap<Integer, List<StackedValue>> seriesByPaint;
    /**
     * Keyed by tick, then by series index; each inner entry is the StackedValue holding the
     * running total for that tick and series.
     */
    public TreeMap<Integer, Map<Integer, StackedValue>> stackMap;
    public ReentrantLock lock;
    public AtomicBoolean ready;
    public AtomicInteger version;
    public TextPaint labelPaint;
    public int labelGap;
    public int labelPadding;

    public BarChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getTickCount() {
        return ticks.size();
    }

    public int getDataSetCount() {
        return series.size();
    }

    /**
     * Every add method calls this with the lock held, so version rises once per change; none of
     * the methods here set ready back to true.
     */
    public final void beginModification() {
        if (ready.get()) {
            ready.set(false);
        }
        version.incrementAndGet();
    }

    public abstract void layoutData();

    public abstract int drawLeftAxis(Canvas canvas, int height);

    public abstract void drawContent(Canvas canvas, int width, int height);

    public final void addValue(Integer series, int tick, float value) {
        lock.lock();
        beginModification();
        // Each call adds a new StackedValue to items and to its series list, even when this tick
        // and series already have one.
        StackedValue stackedValue = new StackedValue();
        series.intValue();
        stackedValue.value = value;
        items.add(stackedValue);
        synchronized (seriesByPaint) {
            List<StackedValue> valuesBySeries = seriesByPaint.get(series);
            if (valuesBySeries == null) {
                valuesBySeries = new ArrayList<>();
                seriesByPaint.put(series, valuesBySeries);
            }
            valuesBySeries.add(stackedValue);
        }
        synchronized (stackMap) {
            Map<Integer, StackedValue> stack = stackMap.get(tick);
            if (stack == null) {
                stack = new TreeMap<>();
                stackMap.put(tick, stack);
            }

            // A repeat for the same tick and series folds into a running sum: adding 2 and then 3
            // for series 0 at tick 1 leaves a stack entry of 5 that replaces the first object,
            // while items holds objects of 2 and 5.
            StackedValue s = stack.get(series);
            if (s != null) {
                stackedValue.value += s.value;
            }
            stack.put(series, stackedValue);
        }
        lock.unlock();
    }

    public final int addSeries(Paint paint) {
        lock.lock();
        beginModification();
        // The returned index is the series' position in the series list, which addValue then takes
        // as its series key.
        int index = series.size();
        SeriesInfo pi = new SeriesInfo();
        pi.paint = paint;
        series.add(pi);
        lock.unlock();
        return index;
    }

    // returns index
    public final int addTick(String label) {
        lock.lock();
        beginModification();
        // Works like addSeries: the returned index is the tick's position, and a new tick starts
        // visible with a centered label.
        int index = ticks.size();
        TickInfo ti = new TickInfo();
        ti.label = label;
        ti.visible = true;
        ti.gravity = Gravity.CENTER;
        ticks.add(ti);
        lock.unlock();
        return index;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!ready.get()) {
            return;
        }
        lock.lock();
        int versionHere = version.get();

        // The label strip is as tall as the text (ascent plus descent) plus the gap above and the
        // padding below; it is truncated to int and taken off the height given to the axis and the
        // content.
        float labelHeight = -labelPaint.ascent() + labelPaint.descent() + labelGap + labelPadding;
        int labelHeightI = (int) labelHeight;

        int s = canvas.save();
        canvas.translate(paddingLeft, paddingTop);

        // The subclass draws its axis at the padded origin and returns the width it used, which
        // shifts the content and the label strip to the right.
        int leftAxisWidth = drawLeftAxis(canvas, height - labelHeightI);
        canvas.translate(leftAxisWidth, 0);

        drawContent(canvas, width - leftAxisWidth, height - labelHeightI);

        // draw labels
        canvas.restoreToCount(s);
        s = canvas.save();
        // A fresh save restores the padded origin, so the strip starts below the content and right
        // of the axis.
        canvas.translate(paddingLeft + leftAxisWidth, paddingTop + height - labelHeightI);
        // the labels use the sizes and paints of the concrete chart
        ThinStackedBarChart chart = (ThinStackedBarChart) this;
        canvas.drawLine(0, 0, width - leftAxisWidth, 1, chart.blackLine);
        canvas.translate(0, labelGap);
        int minimumAcceptableLeft = 0;
        int right = width - leftAxisWidth;
        int labelBottom = labelHeightI - labelGap - labelPadding;
        if (chart.getTickCount() > 0) {
            Paint paint = chart.labelPaint;
            Rect textBounds = new Rect();
            Rect labelRect = new Rect();
            Rect resultRect = new Rect();

            // Each tick owns a barWidth-wide slot starting at firstBarIndent, and slots step by
            // barWidth + barGap whether or not the tick is visible, so each label stays under its
            // own bar.
            float left = chart.firstBarIndent;

            for (Integer i = 0; i < chart.getTickCount(); i++) {
                TickInfo ti = chart.ticks.get(i);
                if (ti.visible) {
                    String label = ti.label;
                    paint.getTextBounds(label, 0, label.length(), textBounds);
                    labelRect.left = (int) left;
                    labelRect.right = (int) (chart.barWidth + left);
                    labelRect.top = 0;
                    labelRect.bottom = labelBottom;
                    // A slot that runs past the right edge is shifted left so that it ends one
                    // pixel inside: with right 300 and a slot of 280..310, diff is 11 and the slot
                    // becomes 269..299.
                    if (labelRect.right >= right) {
                        // move it so that it's fully visible
                        int diff = labelRect.right - right + 1;
                        labelRect.left -= diff;
                        labelRect.right -= diff;
                    }
                    int tw = textBounds.width();
                    int th = textBounds.height();
                    Gravity.apply(ti.gravity, tw, th, labelRect, resultRect);
                    // A label that would overlap the last drawn label or cross the right edge is
                    // skipped, so in a crowded row the earlier labels win.
                    if (resultRect.left >= minimumAcceptableLeft && resultRect.right <= right) {
                        // Using minus ascent as the baseline puts the top of the text at the top
                        // of the strip.
                        canvas.drawText(label, resultRect.left, -paint.getFontMetrics().ascent, paint);
                        minimumAcceptableLeft = resultRect.right;
                    }
                }
                left += chart.barWidth + chart.barGap;
            }
        }
        canvas.restoreToCount(s);
        lock.unlock();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        // Three extra pixels are added on top; width and height are the inner drawing area, so a
        // 500-pixel-wide view with 10-pixel side paddings gives 480.
        paddingTop = getPaddingTop() + 3;
        int paddingBottom = getPaddingBottom();

        width = r - l - paddingLeft - paddingRight;
        height = b - t - paddingTop - paddingBottom;
    }

    /**
     * Adds seven ticks and three series, with values for the first four ticks only; layoutData
     * runs once, after all the additions.
     */
    public final void fillSampleData() {
        int tick1 = addTick("1");
        int tick2 = addTick("tue");
        int tick3 = addTick("wed");
        int tick4 = addTick("t");
        addTick("f");
        addTick("s");
        addTick("s");

        Paint green = new Paint();
        green.setColor(0xFF00FF00);
        Paint blue = new Paint();
        blue.setColor(0xFF0000FF);
        Paint red = new Paint();
        red.setColor(0xFFFF0000);
        int s1 = addSeries(green);
        int s2 = addSeries(blue);
        int s3 = addSeries(red);
        addValue(s1, tick1, 5);
        addValue(s1, tick2, 0);
        addValue(s1, tick3, 5);
        addValue(s1, tick4, 5);
        addValue(s2, tick1, 1);
        addValue(s2, tick2, 0);
        addValue(s2, tick3, 2);
        addValue(s2, tick4, 10);
        addValue(s3, tick1, 2);
        addValue(s3, tick2, 0);
        addValue(s3, tick3, 1.1f);
        addValue(s3, tick4, 10);
        layoutData();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}

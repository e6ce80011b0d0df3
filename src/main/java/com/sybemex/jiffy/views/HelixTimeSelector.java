package com.sybemex.jiffy.views;

import app.time.Clock;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.sybemex.jiffy.JiffyTimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import unnamed.ArcPoint;
import unnamed.ClickTarget;
import app.timegrid.HelixAnimatorListener;
import unnamed.MathUtils;
import unnamed.MultiReceiver;
import unnamed.NullChecks;
import unnamed.SavedState2;
import app.timegrid.SelectionMode;
import com.sybemex.jiffy.StyleableAttrs;
import unnamed.TimeChangedCallback;
import app.timegrid.LongEvaluator;
import unnamed.TimeRange;

/**
 * <p>A spiral time selector.</p>
 *
 * <p>Each revolution of the spiral is one hour. Drag to rotate the spiral and change the time,
 * tap a time on the spiral to jump to it.</p>
 */
public class HelixTimeSelector extends View {

    /**
     * This interpolator is used when animating to a new time and
     * when fading out the clicked area.
     */
    public static final DecelerateInterpolator slowInterpolator = new DecelerateInterpolator(1.5f);
    public static final LongEvaluator timeEvaluator = new LongEvaluator();
    /**
     * Indexed by minute / 5.
     */
    public static final String[] minuteLabels = new String[] {
            ":00", ":05", ":10", ":15", ":20", ":25", ":30", ":35", ":40", ":45", ":50", ":55"
    };

    public Paint touchTargetPaint;
    public double angleDelta;
    public float nowTextY;
    public ObjectAnimator offsetAnimator;
    public float runningTextY;
    public long activeStartTime;
    public ObjectAnimator timeAnimator;
    public long activeStopTime;
    public boolean atNow;
    public boolean running;
    public boolean runningAllowed;
    public int activeColor;
    public float clickedAreaAlpha;

    // Center of the view.
    public float centerX;
    public float centerY;

    // Outer radius of the clock.
    public float outerRadius;

    // Touch angles while dragging.
    public boolean touchDragging;
    public double touchDownAngle;
    public ObjectAnimator clickedAreaAnimator;
    public double lastAngle;

    // Radius of the center area that holds the time text.
    public float innerRadius;
    public RectF clockBounds;
    public long timeMs;
    public TimeChangedCallback timeChangedCallback;
    public Paint hourLinePaint;
    public Paint fifteenLinePaint;
    public Paint fiveLinePaint;
    public Paint minuteLinePaint;
    public Paint runningPaint;
    public TextPaint hourTextPaint;
    public TextPaint fifteenTextPaint;
    public TextPaint fiveTextPaint;
    public TextPaint dateTextPaint;
    public TextPaint runningTextPaint;
    public TextPaint timeTextPaint;
    public TextPaint ampmPaint;
    public TextPaint clockPaint;
    public Paint clickPaint;

    // Distance from center of widget to the spiral ring at the current time.
    public float revolutionRadius;
    public Paint arcFillPaint;
    public Paint arcStrokePaint;
    public final Rect textBounds = new Rect();
    public final SimpleDateFormat hourFormat = new SimpleDateFormat("HH");
    public final SimpleDateFormat hour12Format = new SimpleDateFormat("h");
    public final SimpleDateFormat timeFormat24 = new SimpleDateFormat("HH:mm");
    public final SimpleDateFormat timeFormat12 = new SimpleDateFormat("h:mm");
    public final SimpleDateFormat amPmFormat = new SimpleDateFormat(" a");
    public final Path minutePath = new Path();
    public final Path fivePath = new Path();
    public final Path fifteenPath = new Path();
    public final Path hourPath = new Path();
    public final Path runningPath = new Path();
    /**
     * Grown on demand by drawTimeRange and reused across frames.
     */
    public float[] arcXs = new float[0];
    public float[] arcYs = new float[0];
    public TimeZone timeZone = TimeZone.getDefault();
    /**
     * Hour labels are keyed by tick millis and dates by start-of-day millis.
     */
    public final LruCache hourLabelCache = new LruCache(30);
    public final LruCache dateCache = new LruCache(5);
    public float revolutionDistance = 100;
    public float touchTargetSize = 80;
    public float visualTouchTargetSize = 80;
    public int visualTouchTargetColor = 0x402DBCEB;
    public boolean atNowVisible = true;
    public boolean is24Hour = false;
    public final ArrayList<TimeRange> timeRanges = new ArrayList<>();
    public final ArrayList<ClickTarget> touchTargets = new ArrayList<>();
    public ClickTarget selectedTarget = null;
    public boolean allowingFutureTime = false;

    /**
     * How many hours forward can be viewed.
     */
    public final float forwardSpan = 0.6666667f;

    /**
     * How far forward, in milliseconds, time ranges are drawn.
     */
    public final long forwardMs;

    /**
     * How many hours backwards can be viewed.
     */
    public final float backSpan = 0.6666667f;

    /**
     * How far back, in milliseconds, time ranges are drawn.
     */
    public final long backMs;

    /**
     * Scratch calendar shared by formatDate and onDraw; its fields change on every use.
     */
    public final Calendar calendar = Clock.newCalendar();
    public SelectionMode mode = SelectionMode.NORMAL;
    public final Calendar todayCalendar = Clock.newCalendar();
    public final MultiReceiver timeTickReceiver;
    public int timePadding;
    public int clockTextPadding;
    public int clockToTimePadding;
    public int dateTextColor;
    public final int clockTextColor;
    public float hourTextSize;
    public int hourTextColor;
    public float hourLineSize;
    public int hourLineColor;
    public float fifteenTextSize;
    public int fifteenTextColor;
    public float fifteenLineSize;
    public int fifteenLineColor;
    public float fiveTextSize;
    public int fiveTextColor;
    public float fiveLineSize;
    public int fiveLineColor;
    public float minuteLineSize;
    public int minuteLineColor;
    public final float clockTextScale;
    public String nowText;
    public final String runningText;
    public Typeface typeface;

    public HelixTimeSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 0.6666667 h × 3,600,000 is about 2,400,000 ms, which is 40 minutes each way and an
        // 80-minute window.
        this.forwardMs = (long) (forwardSpan * 60 * 60 * 1000);
        this.backMs = (long) (backSpan * 60 * 60 * 1000);
        timeTickReceiver = new MultiReceiver(this, (byte) 2);
        is24Hour = DateFormat.is24HourFormat(getContext());
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.HELIX_TIME_SELECTOR);

        timePadding = a.getDimensionPixelSize(21, 0);
        clockTextPadding = a.getDimensionPixelSize(0, 0);
        clockToTimePadding = a.getDimensionPixelSize(1, 0);

        // This default of 30 px replaces the field's initial 100.
        revolutionDistance = a.getDimension(19, 30);

        dateTextColor = a.getColor(22, 0xFF000000);
        // Without its own attribute, the clock text uses the date text color.
        clockTextColor = a.getColor(3, dateTextColor);

        hourTextSize = a.getDimension(15, 10);
        hourTextColor = a.getColor(14, 0xFF000000);

        hourLineSize = a.getDimension(13, 10);
        hourLineColor = a.getColor(12, 0xFF0000FF);

        fifteenTextSize = a.getDimension(7, 10);
        fifteenTextColor = a.getColor(6, 0xFF000000);
        fifteenLineSize = a.getDimension(5, 10);
        fifteenLineColor = a.getColor(4, 0xFF0000FF);

        fiveTextSize = a.getDimension(11, 10);
        fiveTextColor = a.getColor(10, 0xFF000000);
        fiveLineSize = a.getDimension(9, 10);
        fiveLineColor = a.getColor(8, 0xFF0000FF);

        minuteLineSize = a.getDimension(17, 10);
        minuteLineColor = a.getColor(16, 0xFF0000FF);

        visualTouchTargetSize = a.getDimension(25, 40);
        visualTouchTargetColor = a.getColor(24, visualTouchTargetColor);

        clockTextScale = a.getFloat(2, 0.5f);
        String now = a.getString(18);
        nowText = TextUtils.isEmpty(now) ? "Now" : now;
        String runningLabel = a.getString(20);
        runningText = TextUtils.isEmpty(runningLabel) ? "Running" : runningLabel;
        a.recycle();

        timeRanges.add(new TimeRange(12, 15.75f, 0xFFFF0000));
        timeRanges.add(new TimeRange(18.1f, 18.21f, 0xFF0000FF));
        timeRanges.add(new TimeRange(13.3f, 17, 0xFF00FF00));
        typeface = null;

        getContext().getResources().getDisplayMetrics();
        updatePaints();

        // Starts at the current minute in the zone of the calendar returned by Clock.
        setTime(Clock.newCalendar());
    }

    // Static access for helper classes.
    public static long realNowOf(HelixTimeSelector selector) {
        return selector.getRealNow();
    }

    // Static access for helper classes.
    public static void applyNewTime(HelixTimeSelector selector, long time) {
        selector.setNewTime(time);
    }

    /**
     * The current minute, for example 12:34:56.789 becomes 12:34:00.000. All "is this now" tests
     * compare against this value.
     */
    private long getRealNow() {
        final long realNow = Clock.getMillis();
        return realNow - realNow % 60000;
    }

    /**
     * % keeps the sign of ms, so negative values round toward zero: -90,000 becomes -60,000.
     */
    public static long floorToMinute(long ms) {
        return ms - ms % 60000;
    }

    /**
     * Animates to a time that has been clamped to now (unless future times are allowed) and
     * floored to a minute. The duration is the distance / 1800, kept between 300 and 1000 ms. For
     * example 10 minutes gives 333 ms, and 30 minutes or more gives 1000 ms.
     */
    private void setNewTime(long newTime) {
        if (atNow || running) {
            activeStopTime = getRealNow();
        }
        long time = newTime;
        if (!allowingFutureTime && time > getRealNow()) {
            time = getRealNow();
        }
        long offset = time % 60000;
        if (offset != 0) {
            time -= offset;
        }
        int duration = Math.min(Math.max((int) (Math.abs(timeMs - time) / 1800L), 300), 1000);
        // "timeMs" and "clickedAreaAlpha" are looked up by name as setTimeMs/getTimeMs and
        // setClickedAreaAlpha, so renaming those methods breaks the animations.
        timeAnimator = ObjectAnimator.ofObject(this, "timeMs", timeEvaluator, timeMs, time);
        timeAnimator.setDuration(duration);
        timeAnimator.setInterpolator(slowInterpolator);
        timeAnimator.start();

        if (selectedTarget != null) {
            setClickedAreaAlpha(1);
            clickedAreaAnimator = ObjectAnimator.ofFloat(this, "clickedAreaAlpha", 0);
            // The highlight starts fully visible and fades for 900 ms longer than the time
            // animation, so it is still visible when the spiral stops.
            clickedAreaAnimator.setDuration(900 + duration);
            clickedAreaAnimator.setInterpolator(slowInterpolator);
            clickedAreaAnimator.addListener(new HelixAnimatorListener(this));
            clickedAreaAnimator.start();
        }
    }

    /**
     * A negative stop is kept as is and means the range is open; drawTimeRange draws it up to the
     * current minute.
     */
    public final void addTimeRange(long startMs, long stopMs, int color) {
        if (startMs % 60000 != 0) {
            startMs -= startMs % 60000;
        }
        if (stopMs >= 0 && stopMs % 60000 != 0) {
            stopMs -= stopMs % 60000;
        }
        TimeRange range = new TimeRange();
        range.startMs = startMs;
        range.stopMs = stopMs;
        range.color = color;
        timeRanges.add(range);
    }

    /**
     * Claiming scroll in both directions keeps a parent that checks these methods from taking over
     * drags on the spiral.
     */
    @Override
    public final boolean canScrollHorizontally(int direction) {
        return true;
    }

    @Override
    public final boolean canScrollVertically(int direction) {
        return true;
    }

    /**
     * Encodes now-requests in negative values. -1 selects the current minute and starts running.
     * Any value below -1 selects it without running. Zero and positive values are real times, and
     * atNow is set only when they fall in the current minute.
     */
    public final void applyTime(long proposedTime) {
        if (proposedTime < 0) {
            // Negative times select now, -1 also starts running.
            if (proposedTime < -1) {
                running = false;
                atNow = true;
                proposedTime = getRealNow();
            } else {
                running = true;
                atNow = true;
                proposedTime = getRealNow();
            }
        } else {
            running = false;
            if (floorToMinute(proposedTime) == getRealNow()) {
                atNow = true;
            } else {
                atNow = false;
            }
        }
        setNewTime(proposedTime);
    }

    /**
     * Places a time on the spiral and writes the point and its taper into p. timeRevolution is
     * hours after the displayed time, and the radius grows by revolutionDistance per hour. The
     * -0.25 turn puts the displayed time at the top. For example 15 minutes later gives
     * timeRevolution 0.25, angle 0, a point to the right of the center at revolutionRadius +
     * revolutionDistance / 4.
     */
    public final void computePoint(long interTime, long lowBound, double averageTimeSpan,
                                   long time, long millis, boolean useSecondBounds, ArcPoint p) {
        double timeRevolution = (interTime - time - millis) / 3600000.0;
        double cRadius = revolutionDistance * timeRevolution + revolutionRadius;

        double angleOffset = (timeRevolution - 0.25) * Math.PI * 2;
        // The taper is sin(fraction of the window × π). In an 80-minute window starting 40 minutes
        // back, the displayed time sits at fraction 0.5 and gets 1.0, and both edges get 0.
        float shadowiness = (float) Math.sin((float) ((interTime - millis - lowBound) / averageTimeSpan) * Math.PI);
        int minute = minuteOfHour(interTime);
        float adjustMinute;
        // Range endpoints sit a fixed 5 px plus clockToTimePadding inside the ring at full scale.
        // Ticks are pushed outward to the middle of their label, by an amount that depends on
        // whether the minute is an hour, a quarter or a multiple of five.
        if (useSecondBounds) {
            adjustMinute = -clockToTimePadding - 5;
            shadowiness = 1;
        } else {
            switch (minute) {
                case 0:
                    adjustMinute = hourLineSize + clockTextPadding - hourTextPaint.ascent() / 2;
                    break;
                case 5:
                case 10:
                case 20:
                case 25:
                case 35:
                case 40:
                case 50:
                case 55:
                    adjustMinute = fiveLineSize + clockTextPadding - fiveTextPaint.ascent() / 2;
                    break;
                case 15:
                case 30:
                case 45:
                    adjustMinute = fifteenLineSize + clockTextPadding - fifteenTextPaint.ascent() / 2;
                    break;
                default:
                    adjustMinute = 0;
                    break;
            }
        }
        double lRadius0 = cRadius + adjustMinute * shadowiness;
        float px1 = (float) (Math.cos(angleOffset) * lRadius0 + centerX);
        float py1 = (float) (Math.sin(angleOffset) * lRadius0 + centerY);

        p.x = px1;
        p.y = py1;
        p.scale = shadowiness;
    }

    /**
     * Returns the box around the visible spiral as if the displayed time were a whole minute. It
     * samples every 5 minutes from 40 minutes back up to, but not including, 40 minutes ahead (16
     * points). Each point is pushed out by recRadius times the sine taper. The box starts as a
     * point at the center, so the center is always inside it.
     */
    public final RectF computeBounds(float recRadius) {
        long backVisible = 0L - (long) (backSpan * 1000f * 60 * 60);
        long forwardVisible = (long) (forwardSpan * 1000f * 60 * 60);
        long spacing = 60 * 5 * 1000;
        long interTime = backVisible - backVisible % spacing;

        RectF r = new RectF(centerX, centerY, centerX, centerY);
        while (interTime < forwardVisible) {

            double timeRevolution = interTime / 3600000.0;
            double cRadius = revolutionDistance * timeRevolution + revolutionRadius;

            double angleOffset = (timeRevolution - 0.25) * Math.PI * 2;

            double lRadius0 = cRadius + (float) Math.sin((float) ((double) (interTime - backVisible)
                    / (forwardVisible - backVisible)) * Math.PI) * recRadius;
            float px1 = (float) (Math.cos(angleOffset) * lRadius0 + centerX);
            float py1 = (float) (Math.sin(angleOffset) * lRadius0 + centerY);
            interTime += spacing;

            if (px1 < r.left) {
                r.left = px1;
            }
            if (px1 > r.right) {
                r.right = px1;
            }
            if (py1 < r.top) {
                r.top = py1;
            }
            if (py1 > r.bottom) {
                r.bottom = py1;
            }
        }
        return r;
    }

    /**
     * Draws one range as a band along the spiral and registers its endpoints as touch targets. A
     * start before the window is moved to the window edge and gets no start target. A negative
     * stop means the range is still open and ends at the current minute. A stop past the forward
     * edge is clipped and gets no end target.
     */
    public final void drawTimeRange(Canvas canvas, long startMs, long stopMs, int color, boolean selectionMode) {
        long millis = timeMs % 60000;
        long timeMinutes = timeMs - millis;
        long lowBound = timeMinutes - backMs;
        long operateBounds = timeMinutes + forwardMs;

        boolean beginEnabled = true;
        boolean endEnabled = true;
        if (startMs < lowBound) {
            startMs = lowBound;
            beginEnabled = false;
        }
        if (stopMs < 0) {
            stopMs = getRealNow();
        }
        if (stopMs > operateBounds) {
            stopMs = operateBounds + millis;
            endEnabled = false;
        }
        long arcLength = stopMs - startMs;

        // One point every 30 s, rounded up. For example 300,000 ms gives 10 segments and 40,000 ms
        // gives 2. An empty or reversed range gives a count of 0 or less and draws nothing.
        int count = Math.round(arcLength / 30000f);
        if (arcLength - count * 30000 > 0) {
            count++;
        }

        if (count <= 0)
            return;

        // The outline goes along the outer edge, then back along the inner edge.
        int firstIndex = (int) ((startMs - lowBound) / 30000L);
        // Each edge has count + 1 points. For a 5-minute range that is 11 points per edge and 22
        // array slots. The outer edge fills the arrays from the front and the inner edge fills
        // them from the back, so one pass over the arrays traces a closed outline.
        int pointIncrement = count + 1;
        int lengthM1 = pointIncrement * 2;
        // The arrays only grow and are shared by every range drawn in a frame.
        if (lengthM1 > arcXs.length) {
            arcXs = new float[lengthM1];
            arcYs = new float[lengthM1];
        }
        Path path = new Path();

        boolean first = true;
        double h = selectionMode ? 0.5 : 0.0;
        int index = 0;
        int revIndex = lengthM1;
        for (int b = firstIndex; b < firstIndex + pointIncrement; b++) {

            double timeRevolution = (startMs - timeMinutes - millis) / 3600000.0;
            double cRadius = revolutionDistance * timeRevolution + revolutionRadius - clockToTimePadding + h;

            double angleOffset = (timeRevolution - 0.25) * Math.PI * 2;
            double angleCos = Math.cos(angleOffset);
            double angleSin = Math.sin(angleOffset);

            float b2x = (float) (angleCos * cRadius + centerX);
            float b2y = (float) (angleSin * cRadius + centerY);
            // Same sine taper as the tick marks: 0 at both window edges and 1 in the middle.
            // Points outside the window would go negative, so they are clamped to 0 and the band
            // thins to a line there.
            float radF = (float) Math.sin((float) ((double) (startMs - millis - lowBound) / (operateBounds - lowBound)) * Math.PI);
            if (radF < 0) {
                radF = 0;
            }

            // The inner edge sits (2h + 10) * radF pixels inside the outer edge, which is 10 px in
            // normal mode and 11 px in selection mode at full taper.
            double c = cRadius - (2 * h + 10) * radF;
            float c2x = (float) (angleCos * c + centerX);
            float c2y = (float) (angleSin * c + centerY);

            arcXs[index] = b2x;
            arcYs[index] = b2y;
            arcXs[--revIndex] = c2x;
            arcYs[revIndex] = c2y;

            index++;
            if (b == firstIndex && beginEnabled) {
                touchTargets.add(0, new ClickTarget(b2x, b2y, startMs, color));
            }
            startMs += 30000;
            // The last step is clamped so the final point and the end target land exactly on
            // stopMs rather than on the next 30 s mark.
            if (startMs > stopMs) {
                startMs = stopMs;
            }
            if (b == firstIndex + pointIncrement - 1 && endEnabled) {
                touchTargets.add(0, new ClickTarget(b2x, b2y, startMs, color));
            }
        }

        for (int po = 0; po < lengthM1; po++) {
            if (first) {
                path.moveTo(arcXs[po], arcYs[po]);
                first = false;
            } else
                path.lineTo(arcXs[po], arcYs[po]);
        }
        path.close();
        Paint paint = arcFillPaint;
        if (selectionMode) {
            paint.setColor(0xFFFFFFFF);
            canvas.drawPath(path, arcFillPaint);
            arcStrokePaint.setColor(color);
            canvas.drawPath(path, arcStrokePaint);
            return;
        }
        paint.setColor(color);
        canvas.drawPath(path, arcFillPaint);
    }

    /**
     * The color of the active range.
     *
     * @return The color as an integer.
     */
    public int getActiveColor() {
        return activeColor;
    }

    /**
     * The active start time for range selection.
     */
    public long getActiveStartTime() {
        return activeStartTime;
    }

    /**
     * The active stop time for range selection.
     */
    public long getActiveStopTime() {
        return activeStopTime;
    }

    /**
     * The alpha value (0-1) of the clicked area highlight.
     */
    public float getClickedAreaAlpha() {
        return clickedAreaAlpha;
    }

    /**
     * The padding between the text and the clock.
     *
     * @return The text padding in pixels.
     */
    public int getClockTextPadding() {
        return clockTextPadding;
    }

    /**
     * The padding between the clock and the time ranges.
     *
     * @return The padding in pixels.
     */
    public int getClockToTimePadding() {
        return clockToTimePadding;
    }

    /**
     * The color of the time text in the center of the clock.
     *
     * @return The text color as an integer.
     */
    public int getDateTextColor() {
        return dateTextColor;
    }

    /**
     * The color of the minute lines for 15 minute intervals.
     *
     * @return The line color as an integer.
     */
    public int getFifteenMinuteLineColor() {
        return fifteenLineColor;
    }

    /**
     * The size of the minute lines for 15 minute intervals.
     *
     * @return The line size in pixels.
     */
    public float getFifteenMinuteLineSize() {
        return fifteenLineSize;
    }

    /**
     * The color of the minute texts for 15 minute intervals.
     *
     * @return The text color as an integer.
     */
    public int getFifteenMinuteTextColor() {
        return fifteenTextColor;
    }

    /**
     * The size of the minute texts for 15 minute intervals.
     *
     * @return The text size in pixels.
     */
    public float getFifteenMinuteTextSize() {
        return fifteenTextSize;
    }

    /**
     * The color of the minute lines for 5 minute intervals.
     *
     * @return The line color as an integer.
     */
    public int getFiveMinuteLineColor() {
        return fiveLineColor;
    }

    /**
     * The size of the minute lines for 5 minute intervals.
     *
     * @return The line size in pixels.
     */
    public float getFiveMinuteLineSize() {
        return fiveLineSize;
    }

    /**
     * The color of the minute texts for 5 minute intervals.
     *
     * @return The text color as an integer.
     */
    public int getFiveMinuteTextColor() {
        return fiveTextColor;
    }

    /**
     * The size of the minute texts for 5 minute intervals.
     *
     * @return The text size in pixels.
     */
    public float getFiveMinuteTextSize() {
        return fiveTextSize;
    }

    /**
     * The color of the minute line for the top of the hour.
     *
     * @return The line color as an integer.
     */
    public int getHourLineColor() {
        return hourLineColor;
    }

    /**
     * The size of the minute lines for the top of the hour.
     *
     * @return The line size in pixels.
     */
    public float getHourLineSize() {
        return hourLineSize;
    }

    /**
     * The color of the minute text for the top of the hour.
     *
     * @return The text color as an integer.
     */
    public int getHourTextColor() {
        return hourTextColor;
    }

    /**
     * The size of the text for the top of the hour.
     *
     * @return The text size in pixels.
     */
    public float getHourTextSize() {
        return hourTextSize;
    }

    /**
     * The color of the minute lines.
     *
     * @return The line color as an integer.
     */
    public int getMinuteLineColor() {
        return minuteLineColor;
    }

    /**
     * The size of the minute lines.
     *
     * @return The line size in pixels.
     */
    public float getMinuteLineSize() {
        return minuteLineSize;
    }

    /**
     * The minute offset which is the fraction of a minute (0-1)
     * included in the time. Used for nice transitions.
     *
     * @return The fraction of a minute.
     */
    public float getMinuteOffset() {
        return timeMs % 60000 / 60000f;
    }

    /**
     * The mode of this view.
     *
     * @return {@link SelectionMode#NORMAL} or
     *         {@link SelectionMode#SELECT_START_TIME} or
     *         {@link SelectionMode#SELECT_STOP_TIME}
     */
    public SelectionMode getMode() {
        return mode;
    }

    /**
     * The text that is used in place of the current minute.
     *
     * @return The now text.
     */
    public String getNowText() {
        return nowText;
    }

    /**
     * How big is the distance (in pixels) between the rings of the spiral.
     *
     * @return Distance between rings in pixels.
     */
    public float getRevolutionDistance() {
        return revolutionDistance;
    }

    public TimeChangedCallback getTimeChangedCallback() {
        return timeChangedCallback;
    }

    /**
     * The currently selected time, or the time of the selected target if there is one.
     *
     * @return Milliseconds since 1970.
     */
    public Long getTimeMs() {
        ClickTarget target = selectedTarget;
        if (target != null) {
            return target.time;
        }
        return timeMs;
    }

    public int getTimePadding() {
        return timePadding;
    }

    public int getTimeTextColor() {
        return dateTextColor;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    /**
     * The size of the touch targets in pixels.
     *
     * @return The touch target size in pixels.
     */
    public float getTouchTargetSize() {
        return touchTargetSize;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * The color of the marker line at the top of the clock.
     */
    public int getVisualTouchTargetColor() {
        return visualTouchTargetColor;
    }

    /**
     * The radius of the highlight drawn around a clicked time.
     *
     * @return The radius in pixels.
     */
    public float getVisualTouchTargetSize() {
        return visualTouchTargetSize;
    }

    /**
     * Returns "" for the day of todayCalendar. Otherwise it returns the month and day, cached by
     * start-of-day millis (5 entries). It overwrites the shared calendar and uses that calendar's
     * zone, which setTimeZone does not change.
     */
    public final String formatDate(long millis) {
        Calendar day = calendar;
        day.setTimeInMillis(millis);

        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);

        Calendar today = todayCalendar;

        if (today.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
            return "";
        }
        String buffer;
        millis = day.getTimeInMillis();
        buffer = (String) dateCache.get(millis);
        if (buffer == null) {
            buffer = DateUtils.formatDateTime(getContext(), millis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
            dateCache.put(millis, buffer);
        }
        return buffer;
    }

    /**
     * Minute in timeZone, 0 to 59 whenever millis plus the offset is not negative. A +5:30 offset
     * moves the minute by 30, and a whole-hour offset leaves it unchanged.
     */
    public final int minuteOfHour(long millis) {
        return (int) ((millis + timeZone.getOffset(millis)) % (60 * 60 * 1000) / (1000 * 60));
    }

    /**
     * Rebuilds every paint from the fields, so setters must store their field before calling this.
     * The sizes that onLayout gives the center texts are lost here. forceLayout marks the view so
     * the next layout pass runs onLayout again and sets them.
     */
    public final void updatePaints() {
        dateTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        dateTextPaint.setColor(dateTextColor);
        dateTextPaint.setTextAlign(Paint.Align.CENTER);
        runningTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        runningTextPaint.setColor(dateTextColor);
        runningTextPaint.setTextAlign(Paint.Align.CENTER);
        timeTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        timeTextPaint.setColor(dateTextColor);
        timeTextPaint.setTextAlign(Paint.Align.CENTER);
        ampmPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        ampmPaint.setColor(dateTextColor);
        ampmPaint.setTextAlign(Paint.Align.CENTER);
        clockPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        clockPaint.setColor(clockTextColor);
        clockPaint.setTextAlign(Paint.Align.CENTER);

        hourLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hourLinePaint.setColor(hourLineColor);
        hourLinePaint.setStrokeWidth(2);
        hourLinePaint.setStyle(Paint.Style.STROKE);
        fifteenLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fifteenLinePaint.setColor(fifteenLineColor);
        fifteenLinePaint.setStrokeWidth(2);
        fifteenLinePaint.setStyle(Paint.Style.STROKE);
        fiveLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fiveLinePaint.setColor(fiveLineColor);
        fiveLinePaint.setStrokeWidth(2);
        fiveLinePaint.setStyle(Paint.Style.STROKE);
        minuteLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        minuteLinePaint.setColor(minuteLineColor);
        minuteLinePaint.setStrokeWidth(2);
        minuteLinePaint.setStyle(Paint.Style.STROKE);

        runningPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        runningPaint.setTypeface(typeface);
        runningPaint.setTextSize(30);
        runningPaint.setColor(0x33000000);
        runningPaint.setStrokeWidth(1);
        runningPaint.setStyle(Paint.Style.STROKE);

        clickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clickPaint.setStyle(Paint.Style.FILL);
        clickPaint.setColor(0x802DBCEB);
        arcFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcFillPaint.setStyle(Paint.Style.FILL);
        arcStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcStrokePaint.setStyle(Paint.Style.STROKE);
        touchTargetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        touchTargetPaint.setColor(visualTouchTargetColor);
        touchTargetPaint.setStrokeWidth(4);

        hourTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        hourTextPaint.setColor(hourTextColor);
        hourTextPaint.setTextSize(hourTextSize);
        fifteenTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        fifteenTextPaint.setColor(fifteenTextColor);
        fifteenTextPaint.setTextSize(fifteenTextSize);
        fiveTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        fiveTextPaint.setColor(fiveTextColor);
        fiveTextPaint.setTextSize(fiveTextSize);

        if (typeface != null) {
            dateTextPaint.setTypeface(typeface);
            runningTextPaint.setTypeface(typeface);
            hourTextPaint.setTypeface(typeface);
            fifteenTextPaint.setTypeface(typeface);
            fiveTextPaint.setTypeface(typeface);
            timeTextPaint.setTypeface(typeface);
            ampmPaint.setTypeface(typeface);
            clockPaint.setTypeface(typeface);
        }
        forceLayout();
        invalidate();
    }

    /**
     * A null stop makes an open range ending at the current minute, and never before the start. It
     * runs only if running is allowed.
     */
    public final void setActiveRange(Calendar activeStart, Calendar activeStop, int color) {
        activeStartTime = floorToMinute(activeStart.getTimeInMillis());
        if (activeStop == null) {
            activeStopTime = Math.max(activeStartTime, getRealNow());
            atNow = true;
            running = runningAllowed;
        } else {
            activeStopTime = floorToMinute(activeStop.getTimeInMillis());
            atNow = false;
            running = false;
        }
        activeColor = color;
        invalidate();
    }

    /**
     * TIME_TICK arrives once a minute. It can only be received by a receiver registered in code,
     * and the registration is paired with the unregister in onDetachedFromWindow.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        IntentFilter timeTickFilter = new IntentFilter("android.intent.action.TIME_TICK");
        NullChecks.registerReceiver(context, timeTickReceiver, timeTickFilter);
    }

    @Override
    public final void onDetachedFromWindow() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this relies on the registration in onAttachedToWindow.
        getContext().unregisterReceiver(timeTickReceiver);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        boolean androidStudioRender = isInEditMode();
        if (androidStudioRender) {
            touchTargetPaint.setAlpha(10);
            canvas.drawCircle(centerX, centerY, outerRadius, touchTargetPaint);
            canvas.drawCircle(centerX, centerY, revolutionRadius, touchTargetPaint);
            canvas.drawCircle(centerX, centerY, innerRadius, touchTargetPaint);

            long millis = timeMs % 60000;
            getRealNow();
            long timeMinutes = timeMs - millis;
            long lowBound = timeMinutes - (long) (backSpan * 1000f * 60 * 60);
            long operateBounds = timeMinutes + (long) (forwardSpan * 1000f * 60 * 60);
            long spacing = 60 * 5 * 1000;
            ArcPoint p = new ArcPoint();
            for (long interTime = lowBound - lowBound % spacing; interTime < operateBounds; interTime += spacing) {
                computePoint(interTime, lowBound, operateBounds - lowBound, timeMinutes, millis, false, p);
                touchTargetPaint.setAlpha(255);
                float radius = MathUtils.blend(1.0f, p.scale, touchTargetSize / 2, touchTargetSize * p.scale);
                canvas.drawCircle(p.x, p.y, radius, touchTargetPaint);
            }
            touchTargetPaint.setColor(0xFFFF0000);
            touchTargetPaint.setAlpha(10);
            canvas.drawRect(clockBounds, touchTargetPaint);
        }

        Path minutePath = this.minutePath;
        minutePath.rewind();
        Path fivePath = this.fivePath;
        fivePath.rewind();
        Path fifteenPath = this.fifteenPath;
        fifteenPath.rewind();
        Path hourPath = this.hourPath;
        hourPath.rewind();
        Path runningPath = this.runningPath;
        runningPath.rewind();

        long now = getRealNow();
        long millis = timeMs % 60000;
        long timeMinutes = timeMs - millis;
        long lowBound = timeMinutes - (long) (backSpan * 1000f * 60 * 60);

        TextPaint hourTextPaint = this.hourTextPaint;
        TextPaint fifteenTextPaint = this.fifteenTextPaint;
        TextPaint fiveTextPaint = this.fiveTextPaint;
        long averageTimeSpan = timeMinutes + (long) (forwardSpan * 1000f * 60 * 60) - lowBound;
        int count = (int) (averageTimeSpan / 60000);
        Path lastPath = minutePath;
        long interTime = lowBound;
        for (int i = 0; i < count; i++) {

            // Radius on the whole minute circle.
            double timeRevolutionMinor = (interTime - timeMinutes - millis) / 3600000.0 - 0.25;
            // The -0.25 turn is added back so the radius depends only on the hours from the
            // displayed time.
            double cRadius = (timeRevolutionMinor + 0.25) * revolutionDistance + revolutionRadius;

            // Angle on the whole minute circle.
            double angleOffset = timeRevolutionMinor * Math.PI * 2;
            double sin = Math.sin(angleOffset);
            double cos = Math.cos(angleOffset);
            float px = (float) (cos * cRadius + centerX);
            float py = (float) (sin * cRadius + centerY);

            float thickness = minuteLineSize;
            int minute = minuteOfHour(interTime);
            // Minutes after now have no labels and go into the running path.
            if (interTime > now) {
                hourTextPaint = null;
                fifteenTextPaint = null;
                lastPath = runningPath;
                fiveTextPaint = null;
            }
            // Times only increase in this loop, so once a tick passes now the label paints stay
            // null and every later tick goes into the running path.
            if (lastPath != runningPath) {
                if (minute == 0) {
                    thickness = hourLineSize;
                    lastPath = hourPath;
                } else if (minute % 15 == 0) {
                    thickness = fifteenLineSize;
                    lastPath = fifteenPath;
                } else if (minute % 5 == 0) {
                    thickness = fiveLineSize;
                    lastPath = fivePath;
                } else {
                    lastPath = minutePath;
                }
            }

            // Ticks fade and shrink toward both window edges with the same sine taper as
            // computePoint. The taper is clamped to 0 so that no tick is drawn mirrored.
            float scale = (float) Math.sin((float) ((double) (interTime - millis - lowBound) / averageTimeSpan) * Math.PI);
            if (scale < 0) {
                scale = 0;
            }
            float lineLength = thickness * scale;
            float textPadding = clockTextPadding * scale;

            if (minute == 0 && hourTextPaint != null) {
                Long key = interTime;
                String buffer = (String) hourLabelCache.get(key);
                if (buffer == null) {
                    calendar.setTimeInMillis(interTime);
                    buffer = is24Hour ? hourFormat.format(calendar.getTime()) : hour12Format.format(calendar.getTime());
                    hourLabelCache.put(interTime, buffer);
                }
                hourTextPaint.getTextBounds(buffer, 0, buffer.length(), textBounds);
                textBounds.centerY();
                canvas.save();
                // Rotating by the tick angle plus 90 degrees makes the text's up direction point
                // away from the center. The translation along -y then moves the label outward past
                // its line.
                canvas.rotate((float) Math.toDegrees(angleOffset) + 90, px, py);
                canvas.translate(px, py - lineLength - textPadding);
                canvas.scale(scale, scale);
                canvas.drawText(buffer, -textBounds.centerX(), 0, hourTextPaint);
                canvas.restore();

            } else if (minute % 15 == 0 && fifteenTextPaint != null) {
                // minute / 5 indexes the 12 labels, for example 45 gives index 9, ":45".
                String buffer = minuteLabels[minuteOfHour(interTime) / 5];
                fifteenTextPaint.getTextBounds(buffer, 0, buffer.length(), textBounds);
                textBounds.centerY();
                canvas.save();
                canvas.rotate((float) Math.toDegrees(angleOffset) + 90, px, py);
                canvas.translate(px, py - lineLength - textPadding);
                canvas.scale(scale, scale);
                canvas.drawText(buffer, -textBounds.centerX(), 0, fifteenTextPaint);
                canvas.restore();
            } else if (minute % 5 == 0 && fiveTextPaint != null) {
                String buffer = minuteLabels[minuteOfHour(interTime) / 5];
                fiveTextPaint.getTextBounds(buffer, 0, buffer.length(), textBounds);
                textBounds.centerY();
                canvas.save();
                canvas.rotate((float) Math.toDegrees(angleOffset) + 90, px, py);
                canvas.translate(px, py - lineLength - textPadding);
                canvas.scale(scale, scale);
                canvas.drawText(buffer, -textBounds.centerX(), 0, fiveTextPaint);
                canvas.restore();
            }

            double nRadius = cRadius + lineLength;
            float nx = (float) (cos * nRadius + centerX);
            float ny = (float) (sin * nRadius + centerY);
            // Hour, quarter and five-minute lines are drawn one by one. Plain minutes and future
            // minutes are gathered into paths and drawn once after the loop.
            if (lastPath == fivePath) {
                canvas.drawLine(px, py, nx, ny, fiveLinePaint);
            } else if (lastPath == fifteenPath) {
                canvas.drawLine(px, py, nx, ny, fifteenLinePaint);
            } else if (lastPath == hourPath) {
                canvas.drawLine(px, py, nx, ny, hourLinePaint);
            } else {
                lastPath.moveTo(px, py);
                lastPath.lineTo(nx, ny);
            }
            interTime += 60000;
        }
        canvas.drawPath(minutePath, minuteLinePaint);
        if (!runningPath.isEmpty())
            canvas.drawPath(runningPath, runningPaint);

        // Targets are rebuilt on every frame by drawTimeRange, so touch handling works against the
        // last drawn frame.
        touchTargets.clear();
        for (TimeRange range : timeRanges) {
            drawTimeRange(canvas, range.startMs, range.stopMs, range.color, false);
        }
        // The active range is drawn after the stored ranges, so it is painted on top and its
        // endpoints are checked first on tap.
        if (mode == SelectionMode.SELECT_START_TIME || mode == SelectionMode.SELECT_STOP_TIME) {
            drawTimeRange(canvas, activeStartTime, activeStopTime, activeColor, true);
        }

        if (selectedTarget != null) {
            if (selectedTarget.freeSelection) {
                final long millis2 = timeMs % 60000;
                long timeMinutes2 = timeMs - millis2;
                long lowBound2 = timeMinutes2 - backMs;

                ArcPoint touchTarget = new ArcPoint();
                computePoint(selectedTarget.time, lowBound2, timeMinutes2 + forwardMs - lowBound2, timeMinutes2, millis2, false, touchTarget);
                clickPaint.setColor(selectedTarget.color);
                // clickedAreaAlpha runs from 0 to 1, which gives at most 50 out of 255.
                clickPaint.setAlpha((int) (clickedAreaAlpha * 50));
                canvas.drawCircle(touchTarget.x, touchTarget.y, visualTouchTargetSize, clickPaint);
            } else {
                final long millis2 = timeMs % 60000;
                long timeMinutes2 = timeMs - millis2;
                long lowBound2 = timeMinutes2 - backMs;

                ArcPoint targetPoint = new ArcPoint();
                computePoint(selectedTarget.time, lowBound2, timeMinutes2 + forwardMs - lowBound2, timeMinutes2, millis2, true, targetPoint);
                clickPaint.setColor(selectedTarget.color);
                clickPaint.setAlpha((int) (clickedAreaAlpha * 50));
                canvas.drawCircle(targetPoint.x, targetPoint.y, visualTouchTargetSize, clickPaint);
            }
        }
        // The marker at the top of the ring is where the displayed time sits.
        canvas.drawLine(centerX, centerY - outerRadius, centerX, centerY - innerRadius, touchTargetPaint);

        float minuteFraction = timeMs % 60000 / 60000f;

        String currentTime;
        String nextTime = runningText;
        String currentTwelveHours = "";
        String nextTwelveHours = "";
        float yCurrent;
        float yNext;
        TextPaint paintC;
        TextPaint paintN;

        // The now or running text replaces the clock time only when the displayed minute is the
        // current minute. The next label switches to it one minute earlier, so the cross fade ends
        // on it.
        if (nowText != null && floorToMinute(timeMs) == getRealNow()) {
            if (running) {
                yCurrent = runningTextY;
                paintC = runningTextPaint;
                currentTime = runningText;
            } else {
                currentTime = nowText;
                yCurrent = nowTextY;
                paintC = dateTextPaint;
            }
        } else {
            calendar.setTimeInMillis(timeMs);
            Date time = calendar.getTime();
            currentTime = is24Hour ? timeFormat24.format(time) : timeFormat12.format(time);
            calendar.setTimeInMillis(timeMs);
            currentTwelveHours = amPmFormat.format(calendar.getTime());
            yCurrent = nowTextY;
            paintC = timeTextPaint;
        }
        if (nowText != null && floorToMinute(timeMs + 60000) == getRealNow()) {
            if (running) {
                yNext = runningTextY;
                paintN = runningTextPaint;
            } else {
                nextTime = nowText;
                yNext = nowTextY;
                paintN = dateTextPaint;
            }
        } else {
            calendar.setTimeInMillis(timeMs + 60000);
            Date time = calendar.getTime();
            nextTime = is24Hour ? timeFormat24.format(time) : timeFormat12.format(time);
            calendar.setTimeInMillis(timeMs + 60000);
            nextTwelveHours = amPmFormat.format(calendar.getTime());
            yNext = nowTextY;
            paintN = timeTextPaint;
        }
        timeTextPaint.setTextAlign(Paint.Align.CENTER);
        // Cross fade between the current and the next minute.
        float fade = minuteFraction * 300;
        // Cross fade: fade is fraction × 300, and each alpha is capped at 255. At fraction 0 the
        // current text is 255 and the next is 0. The current text stays fully opaque until
        // fraction 0.15, and at 0.5 both are 150.
        int nextAlpha = (int) (Math.min(255f, fade) + 0.5);
        int currentAlpha = (int) (Math.min(255f, 300 - fade) + 0.5);
        if (is24Hour) {
            paintC.setAlpha(currentAlpha);
            canvas.drawText(currentTime, centerX, yCurrent, paintC);
            paintN.setAlpha(nextAlpha);
            canvas.drawText(nextTime, centerX, yNext, paintN);
        } else {
            // In 12-hour mode the time and AM/PM text are centered together as one group. For a
            // 100 px time and a 40 px suffix the group half is 70. The time is then centered at
            // centerX - 20 and the suffix at centerX + 50.
            float currentAmPmHalf = ampmPaint.measureText(currentTwelveHours) / 2;
            float currentTimeHalf = timeTextPaint.measureText(currentTime) / 2;
            float px1combi = currentAmPmHalf + currentTimeHalf;

            float nextAmPmHalf = ampmPaint.measureText(nextTwelveHours) / 2;
            float nextTimeHalf = timeTextPaint.measureText(nextTime) / 2;
            float px2combi = nextAmPmHalf + nextTimeHalf;

            paintC.setAlpha(currentAlpha);
            canvas.drawText(currentTime, centerX - px1combi + currentTimeHalf, yCurrent, paintC);
            paintN.setAlpha(nextAlpha);
            canvas.drawText(nextTime, centerX - px2combi + nextTimeHalf, yNext, paintN);

            ampmPaint.setAlpha(currentAlpha);
            canvas.drawText(currentTwelveHours, centerX + px1combi - currentAmPmHalf, nowTextY, ampmPaint);
            ampmPaint.setAlpha(nextAlpha);
            canvas.drawText(nextTwelveHours, centerX + px2combi - nextAmPmHalf, nowTextY, ampmPaint);
        }

        /*
         * Draw the date text in the center.
         */
        TextPaint paint = clockPaint;
        paint.setAlpha(currentAlpha);
        String date = formatDate(timeMs);
        float yDate = nowTextY - clockPaint.ascent();
        canvas.drawText(date, centerX, timeTextPaint.descent() + yDate, paint);

        paint.setAlpha(nextAlpha);
        date = formatDate(timeMs + 60000);
        yDate = nowTextY - clockPaint.ascent();
        canvas.drawText(date, centerX, timeTextPaint.descent() + yDate, paint);
    }

    /**
     * Lays the spiral out in two passes. The first pass measures the bounding box of the visible
     * spiral at the first radius. The center is then moved by the gap between the view center and
     * the box center, for example 500 with a box centered at 520 becomes 480. Finally the radius
     * is scaled so the box's smaller side fills the view: 500 / (800 / 2) × 500 = 625.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        float[] lineSizes = new float[]{hourLineSize, fifteenLineSize, fiveLineSize, minuteLineSize};
        float maxSize = lineSizes[0];
        for (int i = 1; i < lineSizes.length; i++) {
            if (lineSizes[i] > maxSize)
                maxSize = lineSizes[i];
        }

        final float[] textHeights = new float[]{-hourTextPaint.ascent(), -fifteenTextPaint.ascent(), -fiveTextPaint.ascent()};
        float maxHeight = textHeights[0];
        for (int i = 1; i < textHeights.length; i++) {
            if (textHeights[i] > maxHeight)
                maxHeight = textHeights[i];
        }

        // Room outside the ring for the tallest tick, its label padding and half its text, plus
        // the click highlight radius.
        float touchRingsPadding = maxHeight / 2 + maxSize + clockTextPadding + visualTouchTargetSize;
        centerX = (right - left) / 2f;
        centerY = (bottom - top) / 2f;
        // Integer division: a 1081 px view gives 540.
        outerRadius = Math.min(getWidth(), getHeight()) / 2;
        revolutionRadius = outerRadius - touchRingsPadding;

        clockBounds = computeBounds(touchRingsPadding);

        // Center the spiral and scale it to fill the view.
        centerX = centerX - clockBounds.centerX() + centerX;
        centerY = centerY - clockBounds.centerY() + centerY;

        outerRadius = outerRadius / (Math.min(clockBounds.width(), clockBounds.height()) / 2f) * outerRadius;
        revolutionRadius = outerRadius - touchRingsPadding;

        // clockBounds keeps the box measured after scaling; the center is not moved again.
        clockBounds = computeBounds(touchRingsPadding);

        // The spiral at the back edge of the window (40 minutes, 2/3 of a turn inward) is the
        // innermost ring, so it bounds the center text.
        float innerRadiusRevolutionReduction = revolutionDistance * backSpan;
        innerRadius = revolutionRadius - innerRadiusRevolutionReduction;
        // Shrink the time text size.
        int textSize = (int) (innerRadius * 2) - timePadding;
        // Too small a center gives up the inner area and uses 8 px text.
        if (textSize < 8) {
            innerRadius = 0;
            textSize = 8;
        }
        float maxWidth = textSize;
        timeTextPaint.setTextSize(maxWidth);

        ampmPaint.setTextSize(textSize / 2);

        final String sample;
        final String ampm;
        if (is24Hour) {
            sample = "88:88";
            ampm = "";
        } else {
            sample = "18:88";
            ampm = "AM";
        }

        // Each loop below starts from the size the previous loop reached. The running and now
        // texts are therefore never larger than the time text. The date text scale is taken before
        // those two loops shrink it further.
        while (timeTextPaint.measureText(sample) + ampmPaint.measureText(ampm) > maxWidth) {
            textSize--;
            timeTextPaint.setTextSize(textSize);
            ampmPaint.setTextSize(textSize / 2);
        }
        clockPaint.setTextSize(clockTextScale * textSize);

        runningTextPaint.setTextSize(textSize);
        while (runningTextPaint.measureText(runningText) > maxWidth) {
            textSize--;
            runningTextPaint.setTextSize(textSize);
        }

        dateTextPaint.setTextSize(textSize);
        while (nowText != null && dateTextPaint.measureText(nowText) > maxWidth) {
            textSize--;
            dateTextPaint.setTextSize(textSize);
        }
        // Ascent is negative, so subtracting half of it moves the baseline down by half the text
        // height. This centers the text a quarter ring above the middle.
        nowTextY = centerY - revolutionDistance / 4 - timeTextPaint.getFontMetrics().ascent / 2;
        runningTextY = centerY - revolutionDistance / 4 - runningTextPaint.getFontMetrics().ascent / 2;

        timeTextPaint.measureText(":");
        timeTextPaint.measureText(sample.substring(0, 2));
        ampmPaint.measureText(ampm);
        timeTextPaint.measureText(sample);
        timeTextPaint.measureText(sample);
        ampmPaint.measureText(ampm);

        // Half the distance between two points 30 degrees apart on the ring.
        final double radius = revolutionRadius;
        final double x0 = centerX;
        final double y0 = centerY;
        float dx = (float) (1.0 * radius + x0) - (float) (0.8660254037844387 * radius + x0);
        float dy = (float) (0.0 * radius + y0) - (float) (0.49999999999999994 * radius + y0);
        // This equals r × sin 15°, about 0.2588 r, for example 103.5 px for r = 400. Each layout
        // overwrites any value set through setTouchTargetSize.
        touchTargetSize = (float) (Math.sqrt(dy * dy + dx * dx) / 2.0);
    }

    /**
     * Always square, taking the smaller side. An unspecified side is treated as unbounded, so the
     * other side decides the size.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.UNSPECIFIED)
            widthSize = Integer.MAX_VALUE;
        if (heightMode == MeasureSpec.UNSPECIFIED)
            heightSize = Integer.MAX_VALUE;

        int size = Math.min(widthSize, heightSize);
        setMeasuredDimension(size, size);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable savedState) {
        SavedState2 ss = (SavedState2) savedState;
        super.onRestoreInstanceState(ss.getSuperState());
        timeMs = ss.timeMs;
        activeStartTime = ss.activeStartTime;
        activeStopTime = ss.activeStopTime;
        atNow = ss.atNow;
        running = ss.running;
        runningAllowed = ss.runningAllowed;
        activeColor = ss.activeColor;
        // The mode is stored by ordinal, so the order of the SelectionMode constants must not
        // change between save and restore.
        mode = SelectionMode.values()[ss.modeIndex];
        invalidate();
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState2 ss = new SavedState2(parcelable);

        ss.timeMs = timeMs;
        ss.activeStartTime = activeStartTime;
        ss.activeStopTime = activeStopTime;
        ss.atNow = atNow;
        ss.running = running;
        ss.runningAllowed = runningAllowed;
        ss.activeColor = activeColor;
        ss.modeIndex = mode.ordinal();
        return ss;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        event.getPointerId(event.getActionIndex());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                float interruptX = event.getX();
                float interruptY = event.getY();
                lastAngle = (float) Math.atan2(interruptY - centerY, interruptX - centerX);
                touchDownAngle = lastAngle;
                touchDragging = true;
                // Cancelling the running animations lets the spiral stop under the finger instead
                // of continuing to a previous target.
                if (offsetAnimator != null)
                    offsetAnimator.cancel();
                if (timeAnimator != null)
                    timeAnimator.cancel();
                if (clickedAreaAnimator != null)
                    clickedAreaAnimator.cancel();
                selectedTarget = null;
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                double angle = (float) Math.atan2(y - centerY, x - centerX);
                angleDelta = lastAngle - angle;
                // atan2 jumps between -π and π on the left side of the center. Wrapping the delta
                // into that range keeps crossing the left edge from adding or losing a whole hour.
                if (Math.abs(angleDelta) > Math.PI) {
                    angleDelta -= Math.signum(angleDelta) * Math.PI * 2;
                }
                running = false;
                // A full turn is 3,600,000 ms, so 6 degrees (2π/60) moves one minute. The y axis
                // points down, so dragging clockwise makes the delta negative and moves the time
                // back.
                setTimeMs((long) (angleDelta / (2 * Math.PI) * 3600000 + timeMs));

                lastAngle = angle;
                // A small movement still counts as a tap.
                if (touchDragging) {
                    // Total rotation since touch down is measured here. Once it exceeds 2π/120 (3
                    // degrees) the flag stays false for the rest of the gesture, and ACTION_UP no
                    // longer treats the gesture as a tap.
                    angleDelta = touchDownAngle - angle;
                    if (Math.abs(angleDelta) > Math.PI) {
                        angleDelta -= Math.signum(angleDelta) * Math.PI * 2;
                    }
                    if (Math.abs(angleDelta) > 2 * Math.PI / 120) {
                        touchDragging = false;
                    }
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                if (touchDragging) {
                    float selectX = event.getX();
                    float selectY = event.getY();
                    selectedTarget = null;
                    // Range endpoints are checked first, and the first hit wins. drawTimeRange
                    // inserts targets at index 0, so ranges drawn later (the active range last of
                    // all) are found before earlier ones. The list holds whatever the last onDraw
                    // produced.
                    for (ClickTarget target : touchTargets) {
                        double dx = selectX - target.x;
                        double dy = selectY - target.y;
                        if (Math.sqrt(dy * dy + dx * dx) < touchTargetSize) {
                            selectedTarget = target;
                            applyTime(target.time);
                            break;
                        }
                    }
                    if (selectedTarget == null) {
                        final long millis2 = timeMs % 60000;
                        getRealNow();
                        long timeMinutes = timeMs - millis2;
                        long lowBound2 = timeMinutes - (long) (backSpan * 1000f * 60 * 60);
                        // If no range endpoint was hit, every 5-minute tick in the visible window
                        // is tested. The loop does not break, so when several ticks are in reach
                        // the latest one wins. Ticks with a zero taper at the window edges are
                        // skipped by the Float.MIN_VALUE check.
                        long operateBounds = timeMinutes + (long) (forwardSpan * 1000f * 60 * 60);
                        final long timeMillisIncrement = 1000 * 60 * 5;

                        ClickTarget found = null;
                        ArcPoint interactable = new ArcPoint();
                        for (long interTime = lowBound2 - lowBound2 % timeMillisIncrement; interTime < operateBounds; interTime += timeMillisIncrement) {
                            computePoint(interTime, lowBound2, operateBounds - lowBound2, timeMinutes, millis2, false, interactable);
                            float dx = selectX - interactable.x;
                            float dy = selectY - interactable.y;
                            float distance = (float) Math.sqrt(dy * dy + dx * dx);
                            float scale = interactable.scale;
                            if (distance < MathUtils.blend(1.0f, scale, touchTargetSize / 2, touchTargetSize * scale)
                                    && Float.MIN_VALUE < scale) {
                                found = new ClickTarget();
                                found.color = 0x802DBCEB;
                                found.freeSelection = true;
                                found.time = interTime;
                            }
                        }
                        selectedTarget = found;
                        if (found != null) {
                            applyTime(found.time);
                        }
                    }
                }
                // A drag that selected nothing snaps to a whole minute over 150 ms. An offset
                // above half rolls forward, for example 12:30:40 (offset 0.667) becomes 12:31:00;
                // otherwise the seconds are dropped.
                if (selectedTarget == null) {
                    DecelerateInterpolator interpolator = new DecelerateInterpolator();
                    if (getMinuteOffset() > 0.5f) {
                        offsetAnimator = ObjectAnimator.ofFloat(this, "minuteOffset", 1);
                    } else {
                        offsetAnimator = ObjectAnimator.ofFloat(this, "minuteOffset", 0);
                    }
                    offsetAnimator.setDuration(150);
                    offsetAnimator.setInterpolator(interpolator);
                    offsetAnimator.start();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Sets the color of the active range.
     *
     * @param activeColor Color to set.
     */
    public void setActiveColor(int activeColor) {
        this.activeColor = activeColor;
        invalidate();
    }

    /**
     * Sets the active start time for range selection.
     */
    public void setActiveStartTime(long activeStartTime) {
        this.activeStartTime = activeStartTime;
        invalidate();
    }

    /**
     * Sets the active stop time for range selection.
     */
    public void setActiveStopTime(long activeStopTime) {
        this.activeStopTime = activeStopTime;
        invalidate();
    }

    /**
     * Whether the clock allows a future time or not.
     *
     * @param allowingFutureTime True if future time is allowed.
     */
    public void setAllowingFutureTime(boolean allowingFutureTime) {
        this.allowingFutureTime = allowingFutureTime;
    }

    /**
     * The alpha value of the clicked area highlight.
     *
     * @param clickedAreaAlpha 0 to 1 for invisible to solid.
     */
    public void setClickedAreaAlpha(float clickedAreaAlpha) {
        this.clickedAreaAlpha = clickedAreaAlpha;
        invalidate();
    }

    /**
     * The padding between the text and the clock.
     *
     * @param clockTextPadding The text padding in pixels.
     */
    public void setClockTextPadding(int clockTextPadding) {
        this.clockTextPadding = clockTextPadding;
        updatePaints();
    }

    /**
     * The padding between the clock and the time ranges.
     *
     * @param clockToTimePadding The padding in pixels.
     */
    public void setClockToTimePadding(int clockToTimePadding) {
        this.clockToTimePadding = clockToTimePadding;
        updatePaints();
    }

    /**
     * Sets the color of the time text in the center.
     *
     * @param color The color as an integer.
     */
    public void setDateTextColor(int color) {
        this.dateTextColor = color;
        updatePaints();
    }

    /**
     * Sets the color of the minute lines for 15 minute intervals.
     *
     * @param minuteLineColor The color as an integer.
     */
    public void setFifteenMinuteLineColor(int minuteLineColor) {
        this.fifteenLineColor = minuteLineColor;
        updatePaints();
    }

    /**
     * Sets the size of the minute lines for 15 minute intervals.
     *
     * @param minuteLineSize The size of the line in pixels.
     */
    public void setFifteenMinuteLineSize(float minuteLineSize) {
        this.fifteenLineSize = minuteLineSize;
        updatePaints();
    }

    /**
     * Sets the color of the minute text for 15 minute intervals.
     *
     * @param textColor The color as an integer.
     */
    public void setFifteenMinuteTextColor(int textColor) {
        this.fifteenTextColor = textColor;
        updatePaints();
    }

    /**
     * Sets the size of the minute text for 15 minute intervals.
     *
     * @param size The text size in pixels.
     */
    public void setFifteenMinuteTextSize(float size) {
        this.fifteenTextSize = size;
        updatePaints();
    }

    /**
     * Sets the color of the minute lines for 5 minute intervals.
     *
     * @param minuteLineColor The color as an integer.
     */
    public void setFiveMinuteLineColor(int minuteLineColor) {
        this.fiveLineColor = minuteLineColor;
        updatePaints();
    }

    /**
     * Sets the size of the minute lines for 5 minute intervals.
     *
     * @param minuteLineSize The size of the line in pixels.
     */
    public void setFiveMinuteLineSize(float minuteLineSize) {
        this.fiveLineSize = minuteLineSize;
        updatePaints();
    }

    /**
     * Sets the color of the minute text for 5 minute intervals.
     *
     * @param textColor The color as an integer.
     */
    public void setFiveMinuteTextColor(int textColor) {
        this.fiveTextColor = textColor;
        updatePaints();
    }

    /**
     * Sets the size of the minute text for 5 minute intervals.
     *
     * @param size The text size in pixels.
     */
    public void setFiveMinuteTextSize(float size) {
        this.fiveTextSize = size;
        updatePaints();
    }

    /**
     * Sets the color of the minute line for the top of the hour.
     *
     * @param minuteLineColor The color as an integer.
     */
    public void setHourLineColor(int minuteLineColor) {
        this.hourLineColor = minuteLineColor;
        updatePaints();
    }

    /**
     * Sets the size of the minute lines for the top of the hour.
     *
     * @param minuteLineSize The size of the lines in pixels.
     */
    public void setHourLineSize(float minuteLineSize) {
        this.hourLineSize = minuteLineSize;
        updatePaints();
    }

    /**
     * Sets the color of the text for the top of the hour.
     *
     * @param textColor The color as an integer.
     */
    public void setHourTextColor(int textColor) {
        this.hourTextColor = textColor;
        updatePaints();
    }

    /**
     * Sets the size of the text for the top of the hour.
     *
     * @param size The text size in pixels.
     */
    public void setHourTextSize(float size) {
        this.hourTextSize = size;
        updatePaints();
    }

    /**
     * Sets the color of the minute lines.
     *
     * @param minuteLineColor The color as an integer.
     */
    public void setMinuteLineColor(int minuteLineColor) {
        this.minuteLineColor = minuteLineColor;
        updatePaints();
    }

    /**
     * Sets the size of the minute lines.
     *
     * @param minuteLineSize The size of the lines in pixels
     */
    public void setMinuteLineSize(float minuteLineSize) {
        this.minuteLineSize = minuteLineSize;
        updatePaints();
    }

    /**
     * Sets minute offset.
     *
     * @param offset A value between 0 and 1.
     */
    public void setMinuteOffset(float offset) {
        // Replaces only the part below a minute. An offset of 1 rolls into the next minute, and
        // setTimeMs then applies the mode and future limits. The "minuteOffset" animation in
        // onTouchEvent finds this setter by name.
        timeMs = timeMs - timeMs % 60000 + (long) (offset * 60000);
        setTimeMs(timeMs);
    }

    /**
     * Sets the mode of this clock.
     *
     * @param mode See {@link SelectionMode}
     */
    public void setMode(SelectionMode mode) {
        this.mode = mode;
    }

    /**
     * Sets the text for the current minute.
     */
    public void setNowText(String nowText) {
        this.nowText = nowText;
        updatePaints();
    }

    /**
     * Sets the distance between the rings.
     *
     * @param revolutionDistance Distance in pixels.
     */
    public void setRevolutionDistance(float revolutionDistance) {
        // updatePaints triggers the layout that recomputes radii from the new distance.
        this.revolutionDistance = revolutionDistance;
        updatePaints();
    }

    /**
     * Sets if the clock is allowed to be running.
     *
     * @param runningAllowed True if running is allowed.
     */
    public void setRunningAllowed(boolean runningAllowed) {
        this.runningAllowed = runningAllowed;
        // Turning running off while it is allowed leaves the active range open.
        if (running && ! this.runningAllowed) {
            running = false;
        }
        invalidate();
    }

    /**
     * Sets the displayed time and time zone from a calendar.
     *
     * @param calendar The calendar instance. Seconds and milliseconds are ignored.
     */
    public void setTime(Calendar calendar) {
        // The zone is set before setTimeMs so the redraw formats labels in the new zone.
        timeMs = calendar.getTimeInMillis();
        timeMs -= timeMs % 60000;
        setTimeZone(calendar.getTimeZone());
        setTimeMs(timeMs);
    }

    public void setTimeChangedCallback(TimeChangedCallback timeChangedCallback) {
        this.timeChangedCallback = timeChangedCallback;
    }

    /**
     * Sets the currently selected time. If the time is in the future
     * it is sanitized when {@link #setAllowingFutureTime(boolean)} is set to false.
     * Otherwise the time is allowed to be in the future.
     *
     * If mode is not {@link SelectionMode#NORMAL} the time is bounded by the
     * active range and updates it.
     *
     * @param timeMs Milliseconds since 1970.
     */
    public void setTimeMs(Long timeMs) {
        // The steps run in this order. An open range first moves its stop to the current minute.
        // The mode then keeps start ≤ stop. Future times are then clamped to now. Finally the
        // result is written back into the active start or stop. ObjectAnimator calls this setter
        // on every frame of the "timeMs" animation, so it must keep this name and its Long
        // parameter. A null value throws when unboxed.
        if (atNow || running)
            activeStopTime = getRealNow();
        if (mode == SelectionMode.SELECT_START_TIME && timeMs > activeStopTime)
            this.timeMs = activeStopTime;
        else if (mode == SelectionMode.SELECT_STOP_TIME && timeMs < activeStartTime) {
            this.timeMs = activeStartTime;
        } else
            this.timeMs = timeMs;

        if (allowingFutureTime) {
            if (mode == SelectionMode.NORMAL)
                this.timeMs = timeMs;
        } else if (this.timeMs > getRealNow()) {
            this.timeMs = getRealNow();
        }

        if (floorToMinute(this.timeMs) == getRealNow()) {
            atNowVisible = true;
        } else
            atNowVisible = false;

        switch (mode) {
            case SELECT_START_TIME:
                activeStartTime = this.timeMs;
                break;
            case SELECT_STOP_TIME:
                activeStopTime = this.timeMs;
                break;
            default:
                break;
        }

        if (timeChangedCallback != null) {
            // The callback must be a JiffyTimePickerDialog; the cast throws ClassCastException for
            // any other TimeChangedCallback.
            JiffyTimePickerDialog dlg = (JiffyTimePickerDialog) timeChangedCallback;
            if (dlg.isHelixVisible())
                dlg.updateSuggestions();
        }
        invalidate();
    }

    /**
     * The padding subtracted from the space for the time text in the center.
     *
     * @param timePadding Time padding in pixels.
     */
    public void setTimePadding(int timePadding) {
        this.timePadding = timePadding;
        updatePaints();
    }

    /**
     * Sets the color of the time text in the center.
     *
     * @param color The color as an integer.
     */
    public void setTimeTextColor(int color) {
        this.dateTextColor = color;
        updatePaints();
    }

    /**
     * Sets the time zone used for the labels.
     *
     * @param timeZone The timezone to display the time in.
     */
    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
        hourLabelCache.evictAll();
        hourFormat.setTimeZone(timeZone);
        hour12Format.setTimeZone(timeZone);
        timeFormat24.setTimeZone(timeZone);
        timeFormat12.setTimeZone(timeZone);
        amPmFormat.setTimeZone(timeZone);
    }

    /**
     * Sets the size of the touch targets in pixels.
     *
     * @param touchTargetSize The touch target size in pixels.
     */
    public void setTouchTargetSize(float touchTargetSize) {
        // onLayout recomputes this size, so the value lasts only until the next layout.
        this.touchTargetSize = touchTargetSize;
        updatePaints();
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        updatePaints();
    }

    /**
     * Sets the color of the marker line at the top of the clock.
     */
    public void setVisualTouchTargetColor(int visualTouchTargetColor) {
        this.visualTouchTargetColor = visualTouchTargetColor;
        updatePaints();
    }

    /**
     * Sets the radius of the highlight drawn around a clicked time.
     *
     * @param visualTouchTargetSize The radius in pixels.
     */
    public void setVisualTouchTargetSize(float visualTouchTargetSize) {
        this.visualTouchTargetSize = visualTouchTargetSize;
        updatePaints();
    }
}

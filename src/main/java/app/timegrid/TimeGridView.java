/*
 * Draws a scrollable day-by-hour grid of time entries and turns taps on it into edits or new
 * entries. There are 24 hour rows down the left, one column per day, coloured blocks with project
 * names for each entry, and shading for time still in the future. setDays picks the week or
 * work-week range and its start millis, and setEntries builds one LabelLayouter per day each entry
 * covers. onDraw then lazily builds the column rectangles and lays out those labels once, before
 * painting. onTouch records the touch position, which onClick and onLongClick read afterwards.
 * Those handlers also share the selection fields with onDraw, which paints the highlighted hour
 * cell.
 */
package app.timegrid;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import app.binding.TwoTextBinding;
import app.time.Clock;
import androidx.core.content.ContextCompat;
import unnamed.ColorUtils;
import app.di.AppContainer;
import app.model2.Project;
import app.calendar2.WeekUtils;
import app.ui2.SpecialUuids;
import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;
import app.data.query.ClockFlows;
import app.calendar2.RangeUnit;
import app.calendar2.TimeRange;
import app.args.EditTimeEntryRoute;
import app.util2.AppUtils;
import app.jiffy.util.JiffyUtils;

public final class TimeGridView extends ViewGroup implements View.OnTouchListener, View.OnClickListener, View.OnLongClickListener {
    public static final int DEFAULT_FLAGS = 0;
    public final float defaultWidth;
    public final int textColor = Color.argb(255, 121, 121, 121);
    /**
     * Sets both the number of rows drawn and the measured height, which is hourCount * hourHeight.
     */
    public final int hourCount = 24;
    /**
     * Subtracted from each column's right edge and added back when shading, so the one-pixel
     * divider between columns is covered.
     */
    public final int dividerWidth = 1;
    /**
     * The range passed to setEntries; onDraw clamps each entry's start into it before choosing the
     * entry's first day.
     */
    public TimeRange visibleRange;
    /**
     * One rectangle per day column, spanning the full height. onDraw builds the list only while it
     * is empty, and setDays empties it when the day count changes. Click, popup and selection code
     * index it by column.
     */
    public final ArrayList<Rect> columnBounds = new ArrayList<>();
    public int dayCount = 7;
    /**
     * One scaled pixel, in pixels. It is taken off each block's bottom so adjacent blocks leave a
     * gap, and half of it lifts the top of the "now" shading.
     */
    public int lineGap = 0;
    /**
     * False after any change to entries, hour height or day count; the next onDraw then lays out
     * all labels again and sets it to true.
     */
    public Boolean laidOut = Boolean.FALSE;
    /**
     * Smallest column width seen while building columnBounds; setDays resets it to
     * Integer.MAX_VALUE.
     */
    public int minColumnWidth = Integer.MAX_VALUE;
    public List<RoomTimeEntry> entries = Collections.emptyList();
    /**
     * Every entry in entries needs a list here, because onClick, onLongClick and onDraw iterate
     * the looked-up list directly. Each list holds one label per day the entry covers.
     */
    public final HashMap<RoomTimeEntry, List<LabelLayouter>> labelsByEntry = new HashMap<>();
    /**
     * Position of the last touch in view coordinates, with touchY shifted by the scroll offset.
     * The click handlers use it because their callbacks carry no position.
     */
    public float touchX;
    public float touchY;

    /**
     * Date whose range is displayed. While it is null, onDraw paints only the background.
     */
    public ZonedDateTime anchorDate = null;

    /**
     * True while an hour cell is highlighted for adding an entry; selectedDay and selectedHour
     * hold its column and row.
     */
    public boolean selecting = false;
    public int selectedHour;
    public int selectedDay;
    /**
     * True while the long-press popup is up; onDraw then skips trimming the selection around
     * existing blocks.
     */
    public boolean popupShown = false;
    public Rect selectionRect;
    /**
     * Rows start at whole-pixel multiples of this value; see hoursToPixels.
     */
    public float hourHeight; // in pixels!
    /**
     * Read before the constructor turns sound effects off, so these hold the view's initial
     * settings, which playClick and onLongClick restore briefly.
     */
    public final boolean soundEnabledByDefault;
    public final boolean hapticEnabledByDefault;
    public final int addBackgroundColor;
    public final DisplayMetrics displayMetrics;
    public final Paint gridPaint;
    public final Paint backgroundPaint;
    public final Paint futureBackgroundPaint;
    public final Paint lineBorderPaint;
    public final TextPaint customerTextPaint;
    public final TextPaint customerSmallTextPaint;
    public final TextPaint projectTextPaint;
    public final TextPaint projectSmallTextPaint;
    public final TextPaint entryTextPaint;
    public final TextPaint entrySmallTextPaint;

    /**
     * A single drawable shared by all blocks and the selection; its bounds, tint and alpha are
     * reset before every draw.
     */
    public final Drawable blockBackground;
    public final Drawable addIcon;

    /**
     * Filled from the nine-patch padding when there is one, otherwise 1dp left and right with zero
     * top and bottom. It is used to grow and trim the selection rectangle.
     */
    public final Rect blockPadding;
    public float hourLabelWidth;
    public final float columnGap; // horizontal gap between hour labels and table
    public final float labelMargin; // width of the space on timegrids reserved for hour labels
    public RangeUnit rangeType;
    /**
     * Epoch millis of the displayed range's start, set by setDays. The click handlers add whole
     * days of 86,400,000 ms and hours of 3,600,000 ms to it, so setDays must run before any click.
     */
    public Long weekStartMillis;

    public TimeGridView(Context context) {
        super(context);
        Color.argb(255, 205, 205, 205);
        // Starts with five columns, replacing the field's initial 7.
        dayCount = 5;

        // ViewGroups skip onDraw by default; this turns drawing back on.
        setWillNotDraw(false);

        soundEnabledByDefault = isSoundEffectsEnabled();
        hapticEnabledByDefault = isHapticFeedbackEnabled();

        displayMetrics = getResources().getDisplayMetrics();
        defaultWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, displayMetrics);

        blockBackground = ContextCompat.getDrawable(getContext(), com.sybemex.jiffy.R.drawable.rounded_rect_history);
        // Mutating gives this drawable its own state, so the tints and alpha set later do not
        // change other drawables loaded from the same resource.
        blockBackground.mutate();
        blockPadding = new Rect();
        // Only a nine-patch reports padding here; for other drawables a 1dp horizontal inset is
        // used instead.
        if (blockBackground instanceof NinePatchDrawable) {
            ((NinePatchDrawable) blockBackground).getPadding(blockPadding);
        } else {
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getContext().getResources().getDisplayMetrics());
            blockPadding.left = padding;
            blockPadding.right = padding;
        }

        Typeface appTypeface = AppUtils.loadAppTypeface(getContext());
        customerTextPaint = new TextPaint();
        customerTextPaint.setTextSize(getResources().getDimension(com.sybemex.jiffy.R.dimen.timeblock_customer_textsize));
        customerTextPaint.setStyle(Paint.Style.FILL);
        customerTextPaint.setStrokeWidth(1);
        customerTextPaint.setColor(textColor);
        customerTextPaint.setSubpixelText(true);
        customerTextPaint.setAntiAlias(true);
        customerTextPaint.setTypeface(appTypeface);
        customerSmallTextPaint = new TextPaint(customerTextPaint);
        customerSmallTextPaint.setTextSize(getResources().getDimension(com.sybemex.jiffy.R.dimen.timeblock_customer_textsize_small));

        projectTextPaint = new TextPaint();
        projectTextPaint.setTextSize(getResources().getDimension(com.sybemex.jiffy.R.dimen.timeblock_project_textsize));
        projectTextPaint.setStyle(Paint.Style.FILL);
        projectTextPaint.setStrokeWidth(1);
        projectTextPaint.setColor(textColor);
        projectTextPaint.setSubpixelText(true);
        projectTextPaint.setAntiAlias(true);
        projectTextPaint.setTypeface(appTypeface);
        projectSmallTextPaint = new TextPaint(projectTextPaint);
        projectSmallTextPaint.setTextSize(getResources().getDimension(com.sybemex.jiffy.R.dimen.timeblock_project_textsize_small));

        entryTextPaint = new TextPaint();
        entryTextPaint.setTextSize(getResources().getDimension(com.sybemex.jiffy.R.dimen.timeblock_customer_textsize));
        entryTextPaint.setStyle(Paint.Style.FILL);
        entryTextPaint.setStrokeWidth(1);
        entryTextPaint.setColor(textColor);
        entryTextPaint.setSubpixelText(true);
        entryTextPaint.setAntiAlias(true);
        entryTextPaint.setTypeface(appTypeface);
        entrySmallTextPaint = new TextPaint(entryTextPaint);
        entrySmallTextPaint.setTextSize(getResources().getDimension(com.sybemex.jiffy.R.dimen.timeblock_customer_textsize_small));

        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.FILL);
        gridPaint.setAntiAlias(false);
        gridPaint.setColor(textColor);
        gridPaint.setAlpha(96);

        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), com.sybemex.jiffy.R.color.history_background_color));

        Paint labelBackgroundPaint = new Paint();
        labelBackgroundPaint.setStyle(Paint.Style.FILL);

        lineBorderPaint = new Paint();
        lineBorderPaint.setStyle(Paint.Style.STROKE);
        lineBorderPaint.setAntiAlias(true);

        futureBackgroundPaint = new Paint();
        futureBackgroundPaint.setStyle(Paint.Style.FILL);

        futureBackgroundPaint.setColor(ContextCompat.getColor(getContext(), com.sybemex.jiffy.R.color.history_future_color));
        addBackgroundColor = ContextCompat.getColor(getContext(), com.sybemex.jiffy.R.color.history_add_background_color);
        hourLabelWidth = 0;
        // Measures every value from 0 to 23, including the two-digit ones, and keeps the widest;
        // labels are right-aligned against this width.
        for (int i = 0; i < 24; i++) {
            hourLabelWidth = Math.max(hourLabelWidth, customerTextPaint.measureText(String.valueOf(i)));
        }
        columnGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, displayMetrics);

        // displayMetrics is already set at this point, which the dp conversion needs; this call
        // also requests layout.
        setHourHeightDIP(48);
        labelMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, displayMetrics);
        // The view registers itself as its own touch, click and long-click listener, so onTouch
        // records each position before the click callbacks run.
        setOnTouchListener(this);
        setOnClickListener(this);
        setOnLongClickListener(this);
        // Sound stays off so the framework's own click sound is silent; playClick turns it on only
        // for its own effect.
        setSoundEffectsEnabled(false);

        addIcon = ContextCompat.getDrawable(getContext(), com.sybemex.jiffy.R.drawable.add_timeblock_plus);
        lineGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, displayMetrics);
    }

    /**
     * Includes all four edges, unlike Rect.contains, which excludes the right and bottom edges.
     */
    public static boolean contains(float x, float y, Rect rect) {
        return x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
    }

    /**
     * Table width minus the dividers, split evenly. For a 1080 px view with a table left of 100
     * and 5 days: (1080 - 100 - 4) / 5 = 195.2 px.
     */
    private float getDayWidth() {
        float x = labelMargin + hourLabelWidth + columnGap;
        return (getWidth() - x - (dayCount - 1) * dividerWidth) / dayCount;
    }

    /**
     * @return the zero-based index (or -1) of the column at the given x value. The x must be relative to the
     * left edge of the view, including padding.
     */
    public final int columnAt(float x) {
        // Table left edge: left margin, then the hour labels, then the gap.
        int tableLeft = (int) (labelMargin + hourLabelWidth + columnGap);
        int dx = (int) (x - tableLeft);
        // Touches over the hour labels return -1, and every caller ignores that value.
        if (dx < 0) {
            return -1;
        }
        // Integer division with no divider correction. Width 1080, table left 100 and 5 days give
        // columns of 196 px, so x = 500 gives dx = 400 and column 2. An x at the far right edge
        // gives dayCount.
        return dx / ((getWidth() - tableLeft) / dayCount);
    }

    /**
     * @return The y value that corresponds to the given date. When startAsDate is given, every whole day
     * between it and the date adds 24 hours.
     */
    public final float timeToY(ZonedDateTime startAsDate, ZonedDateTime date) {
        // Seconds are dropped, and only hours and minutes of the offset-adjusted time count below.
        ZonedDateTime truncated = date.truncatedTo(ChronoUnit.SECONDS);
        // The day count comes from the original date, not the offset-adjusted one. With a null
        // start only the time of day matters, so 14:30 becomes 14.5 hours.
        int daysBetween = startAsDate == null ? 0 : JiffyUtils.daysBetween(startAsDate, date);
        ZonedDateTime dateMinus1 = JiffyUtils.minusDayOffset(truncated, ClockFlows.defaultState());

        // Whole days contribute 24 hours each, so a stop two days after the start lands 48 rows
        // further down.
        float dt = daysBetween * 24 + dateMinus1.getHour();

        int h = dateMinus1.getMinute();
        float t = h / 60.0f;
        dt += t;
        return hoursToPixels(dt);
    }

    /**
     * Converts hours to pixels, interpolating between the whole-pixel positions of the surrounding full hours.
     */
    public final float hoursToPixels(float hours) {
        // Example with hourHeight 126.5 and hours 2.5: y0 = (int) 253 = 253, y1 = (int) 379.5 =
        // 379, result 316. Whole hours land exactly on the pixel rows where grid lines are drawn.
        float h = (float) Math.floor(hours);
        float d = hours - h;
        float y0 = (int) (h * hourHeight);
        float y1 = (int) ((1 + h) * (hourHeight));
        float y = ((1 - d) * y0 + d * y1);
        return y;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        touchX = event.getX();
        touchY = event.getY();
        event.getRawX();
        event.getRawY();

        // Adds the scroll offset so the position matches the coordinates used for drawing, for
        // columnBounds and for block bounds.
        touchY += getScrollY();

        event.getAction();
        // Returning false leaves the event to the view's normal handling, which raises onClick and
        // onLongClick.
        return false;
    }

    @Override
    public final void onClick(final View view) {
        // A tap on a block opens that entry's editor in mode 2, scaling up from the block's
        // bounds, and clears any selection.
        for (RoomTimeEntry entry : entries) {
            List<LabelLayouter> labels = labelsByEntry.get(entry);
            for (LabelLayouter lbl : labels) {
                // Null labels are skipped.
                if (lbl == null) {
                    continue;
                }
                if (contains(touchX, touchY, lbl.bounds)) {
                    selecting = false;
                    popupShown = false;
                    playClick();
                    Intent intent = new EditTimeEntryRoute(entry, 2, "History").createIntent(getContext());
                    ActivityOptions opts = ActivityOptions.makeScaleUpAnimation(TimeGridView.this, lbl.bounds.left, lbl.bounds.top, lbl.bounds.width(), lbl.bounds.height());
                    Bundle optsBundle = opts.toBundle();
                    ContextCompat.startActivity(getContext(), intent, optsBundle);
                    return;
                }
            }
        }
        // Otherwise the tap picks a cell. For example, touchY 400 with hourHeight 126 gives row 3.
        int column = columnAt(touchX);
        int row = (int) (touchY / getHourHeightPixels());
        // start of the current hour, in local time
        Calendar nowCal = Clock.newCalendar();
        // Adds the zone offset to get local wall-clock millis, so the modulo cuts to the start of
        // the local hour: local 14:37 becomes 14:00.
        long now = nowCal.getTimeInMillis() + nowCal.getTimeZone().getOffset(nowCal.getTimeInMillis());
        long hoursBefore = now - now % 3600000L;
        // Start of the tapped cell: the displayed range's first day plus column days, at hour row.
        Calendar cal = GregorianCalendar.from(TimeRange.Companion.createRange(rangeType, anchorDate, WeekUtils.firstDayOfWeek(), ClockFlows.defaultState()).start);
        cal.add(Calendar.DATE, column);
        cal.set(Calendar.HOUR_OF_DAY, row);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Cells starting after the current hour began lie in the future; tapping one cancels the
        // selection without opening anything. The current hour's own cell compares equal and
        // passes.
        if (cal.getTimeInMillis() + cal.getTimeZone().getOffset(cal.getTimeInMillis()) > hoursBefore) {
            // The click sound plays only when the tap actually dismisses a highlighted cell.
            if (selecting) {
                // Clicking on "non-dates" is not really a click per se. Only do sound effects for selecting
                playClick();
            }
            selecting = false;
            popupShown = false;
            invalidate();
            return;
        }


        playClick();
        // Two taps are needed to add an entry. The first highlights a cell; a second tap on the
        // same cell opens a new entry, and a tap on another cell moves the highlight.
        if (selecting) {
            if (row == selectedHour && column == selectedDay) {
                // Example: day 2, hour 9 gives weekStartMillis + 172,800,000 + 32,400,000.
                long startMillis = weekStartMillis + (selectedDay * 24 * 3600 * 1000L) + (selectedHour * 3600 * 1000L);
                RoomTimeEntry te = new RoomTimeEntry().withId(SpecialUuids.nilUuid).withStartMillis(startMillis);
                Clock.newCalendar();
                float x = labelMargin + hourLabelWidth + columnGap;
                // The cell inset by 2 px on the sides and 1 px at the top and bottom; it becomes
                // the origin of the scale-up animation.
                selectionRect = new Rect((int) (selectedDay * getDayWidth() + x) + 2, (int) (selectedHour * getHourHeightPixels()) + 1, (int) ((selectedDay + 1) * getDayWidth() + x) - 2, (int) ((selectedHour + 1) * getHourHeightPixels()) - 1);
                openEntry(te, selectionRect, false);
                selecting = false;
                popupShown = false;
                invalidate();
            } else if (column >= 0) {
                selectedDay = column;
                selectedHour = row;
                invalidate();
            }
        } else {
            if (column >= 0) {
                selectedDay = column;
                selectedHour = row;
                selecting = true;
                invalidate();
            }
        }
    }

    @Override
    public final boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed.
        int column = columnAt(touchX);
        if (column < 0) {
            return false;
        }
        int row = (int) (touchY / getHourHeightPixels());
        // The last block found under the touch wins.
        RoomTimeEntry entry = null;
        for (RoomTimeEntry e : entries) {
            List<LabelLayouter> labels = labelsByEntry.get(e);
            for (LabelLayouter lbl : labels) {
                if (lbl == null) {
                    continue;
                }
                if (contains(touchX, touchY, lbl.bounds)) {
                    entry = lbl.event;
                }
            }
        }
        // The same future check as onClick; a long press on a future cell is not consumed.
        Calendar nowCal = Clock.newCalendar();
        long now = nowCal.getTimeInMillis() + nowCal.getTimeZone().getOffset(nowCal.getTimeInMillis());
        long hoursBefore = now - now % 3600000L;
        Calendar cal = GregorianCalendar.from(TimeRange.Companion.createRange(rangeType, anchorDate, WeekUtils.firstDayOfWeek(), ClockFlows.defaultState()).start);
        cal.add(Calendar.DATE, column);
        cal.set(Calendar.HOUR_OF_DAY, row);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        if (cal.getTimeInMillis() + cal.getTimeZone().getOffset(cal.getTimeInMillis()) > hoursBefore) {
            return false;
        }

        long startMillis = weekStartMillis + (column * 24 * 3600 * 1000L) + (row * 3600 * 1000L);

        // Both branches below leave this cell highlighted.
        selectedDay = column;
        selectedHour = row;
        selecting = true;
        float x = labelMargin + hourLabelWidth + columnGap;
        // Over a block, a two-choice popup is shown. Each choice gets startMillis and its own
        // index, 0 or 1.
        if (entry != null) {
            selectionRect = new Rect((int) (column * getDayWidth() + x) + 2, (int) (row * getHourHeightPixels()) + 1, (int) ((column + 1) * getDayWidth() + x) - 2, (int) ((row + 1) * getHourHeightPixels()) - 1);
            popupShown = true;

            TwoTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), com.sybemex.jiffy.R.layout.popup_select_time_entry_type, null, false);
            // Measuring with zero specs (unspecified) gives the popup's natural size, which is
            // needed to place it before it is shown.
            binding.getRoot().measure(0, 0);
            final PopupWindow popupWindow = new PopupWindow(binding.getRoot(), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The popup closes on touches outside it; the dismiss listener receives this view and
            // the popup.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupDismissListener(this, popupWindow));
            binding.titleView.setOnClickListener(new PopupClickListener(this, popupWindow, startMillis, 0));
            binding.subtitleView.setOnClickListener(new PopupClickListener(this, popupWindow, startMillis, 1));

            Rect bounds = columnBounds.get(selectedDay);
            float y = (selectedHour * getHourHeightPixels());
            int[] anchorPos = new int[2];
            getLocationOnScreen(anchorPos);
            // Centers the popup over the selected column and puts its bottom 2 px below the cell's
            // top. The view's on-screen y turns the cell position into a screen position.
            popupWindow.showAtLocation((View) getParent(), Gravity.LEFT | Gravity.TOP,
                bounds.centerX() - binding.getRoot().getMeasuredWidth() / 2,
                (int) (y + 2) + anchorPos[1] - binding.getRoot().getMeasuredHeight());
        } else {
            // Over an empty cell, the editor opens straight away for a new entry starting at the
            // cell.
            RoomTimeEntry te = new RoomTimeEntry().withId(SpecialUuids.nilUuid).withStartMillis(startMillis);
            selectionRect = new Rect((int) (column * getDayWidth() + x) + 2, (int) (row * getHourHeightPixels()) + 1, (int) ((column + 1) * getDayWidth() + x) - 2, (int) ((row + 1) * getHourHeightPixels()) - 1);
            openEntry(te, selectionRect, false);
        }

        invalidate();
        playClick();
        // Haptics use the view's initial setting, then sound effects are switched off again after
        // the click played above.
        setHapticFeedbackEnabled(hapticEnabledByDefault);
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        setSoundEffectsEnabled(false);
        return true;
    }

    public final void playClick() {
        // playSoundEffect plays nothing while sound effects are disabled, so the initial setting
        // is switched on just for this call.
        setSoundEffectsEnabled(soundEnabledByDefault);
        playSoundEffect(SoundEffectConstants.CLICK);
        setSoundEffectsEnabled(false);
    }

    public final void openEntry(final RoomTimeEntry entry, final Rect rect, boolean allowed) {
        // Mode 3 when allowed, otherwise 1; both callers shown pass false.
        int mode = allowed ? 3 : 1;
        Intent intent = new EditTimeEntryRoute(entry, mode, "History").createIntent(getContext());
        intent.putExtra("source", "History");
        ActivityOptions opts = ActivityOptions.makeScaleUpAnimation(this, rect.left, rect.top, rect.width(), rect.height());
        Bundle ob = opts.toBundle();
        ContextCompat.startActivity(getContext(), intent, ob);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundPaint.getColor());

        // Without an anchor date there is no range, so only the background is drawn.
        if (anchorDate == null) {
            return;
        }

        if (!laidOut) {
            anchorDate.getDayOfMonth();
            synchronized (laidOut) {
                // Column i starts at tableLeft + i * (width - tableLeft) / dayCount and ends one
                // divider before the next column. For width 1080, tableLeft 100 and 5 days, column
                // 0 spans 100 to 295 and column 1 starts at 296.
                if (columnBounds.size() == 0) {
                    for (int i = 0; i < dayCount; i++) {
                        float x0 = labelMargin + hourLabelWidth + columnGap;
                        float x = labelMargin + hourLabelWidth + columnGap;
                        int left = (int) ((getWidth() - x) / dayCount * i + x0);
                        float x2 = labelMargin + hourLabelWidth + columnGap;
                        float x1 = labelMargin + hourLabelWidth + columnGap;
                        int right = (int) ((getWidth() - x1) / dayCount * (i + 1) + x2) - dividerWidth;
                        int top = 0;
                        int bottom = getHeight();
                        Rect columnBound = new Rect(left, top, right, bottom);
                        if (columnBound.width() < minColumnWidth) {
                            minColumnWidth = columnBound.width();
                        }
                        columnBounds.add(columnBound);
                    }
                }

                // For each entry, the day holding its clamped start is found, and its labels are
                // matched to that day and the following days in order.
                for (RoomTimeEntry entry : entries) {
                    List<LabelLayouter> labels = labelsByEntry.get(entry);

                    TimeRange range = new TimeRange(RangeUnit.Custom, entry.startTime.toSystemZonedDateTime(), RoomTimeEntry.stopTimeOrNow(entry).toSystemZonedDateTime(), null, 24);
                    TimeRange visibleRange = this.visibleRange;
                    ZonedDateTime start = range.start;
                    // clamp the entry's start into the visible range
                    ZonedDateTime visibleStart = visibleRange.start;
                    if (start.isBefore(visibleStart)) {
                        start = visibleStart;
                    } else {
                        ZonedDateTime zonedDateTime = visibleRange.stop;
                        if (start.isAfter(zonedDateTime)) {
                            start = zonedDateTime;
                        }
                    }
                    TimeRange day = TimeRange.Companion.createRange(RangeUnit.Day, start, WeekUtils.firstDayOfWeek(), ClockFlows.defaultState());

                    for (LabelLayouter label : labels) {
                        // The entry cut to the current day, with a running entry ending at the
                        // current time.
                        RoomTimeEntry dayEntry = entry.clampToRange(day, Clock.getZonedDateTime());
                        RoomJiffyTime start1 = dayEntry.startTime;
                        RoomJiffyTime stop = dayEntry.stopTimeOr(Clock.getZonedDateTime());
                        // Labels whose entry has no matching project keep their previous layout.
                        Project project = AppContainer.getSettingsViewModel().findTimer(entry.ownerId);
                        if (project == null) {
                            continue;
                        }
                        int colorIndex = project.getColorIndex();
                        // Colours are recomputed only when the project's colour changes. colorA
                        // tints the block, and colorB to colorE all get a darkened or lightened
                        // variant chosen by whether the colour is dark.
                        if (label.colorA != colorIndex) {
                            label.colorA = colorIndex;
                            Color.colorToHSV(colorIndex, new float[3]);
                            ColorUtils.darken(colorIndex);
                            int bTwo = ColorUtils.isDark(colorIndex) ? ColorUtils.darken(colorIndex) : ColorUtils.lighten(colorIndex);
                            label.colorC = bTwo;
                            label.colorB = bTwo;
                            label.colorD = bTwo;
                            label.colorE = bTwo;
                        }
                        // collect the names of the project and all its parents
                        while (project != null) {
                            int depth = project.getDepth();
                            if (depth == 2) {
                                label.hasExtra = true;
                            }
                            depth = project.getDepth();
                            String displayName = project.name;
                            synchronized (label.lines) {
                                label.lines.add(displayName);
                            }
                            project = AppContainer.getSettingsViewModel().findTimer(project.parentUuid);
                        }
                        long diffMillis = start1.instant.toEpochMilli() - weekStartMillis;
                        // Calendar days, in the anchor's zone, from the range start to the block's
                        // start, never below 0. A week starting Monday with a block on Wednesday
                        // gives 2.
                        long dayId = Math.max(0L, ChronoUnit.DAYS.between(Instant.ofEpochMilli(weekStartMillis).atZone(anchorDate.getZone()), start1.instant.atZone(anchorDate.getZone())));
                        // Days past the last column get -1, which disables the label so it is not
                        // drawn.
                        dayId = dayId < columnBounds.size() ? dayId : -1;
                        int index = (int) ((dayId >= 0) ? dayId : -1);
                        if (index >= 0) {
                            label.enabled = true;
                            Rect dayCol = columnBounds.get(index);
                            float left = dayCol.left;
                            float right = dayCol.right;
                            // The top uses the time of day only. The bottom uses the stop time,
                            // counting whole days from the start, plus one pixel.
                            float top = Math.round(timeToY(null, start1.toSystemZonedDateTime()));
                            float bottom = Math.round(timeToY(start1.toSystemZonedDateTime(), stop.toSystemZonedDateTime())) + 1f;
                            // The bottom is kept at least one below the label's current top before
                            // lineGap is taken off.
                            label.layoutLines((int) (left), ((int) (top)), (int) (right), Math.max(label.bounds.top + 1, (int) bottom) - lineGap);
                        } else {
                            label.enabled = false;
                        }

                        // move on to the next day
                        ChronoUnit unit = ChronoUnit.DAYS;

                        RangeUnit dayUnit = day.unit;
                        ZonedDateTime start2 = day.start;
                        // Moves the day range forward one day for the next label of the same
                        // entry.
                        ZonedDateTime plus = start2.plus(1, unit);
                        ZonedDateTime stop2 = day.stop;
                        ZonedDateTime plus2 = stop2.plus(1, unit);
                        day = new TimeRange(dayUnit, plus, plus2, null, 24);
                    }

                }
                // Later frames reuse these layouts until something resets laidOut.
                laidOut = true;
            }
            anchorDate.getDayOfMonth();
        }

        boolean is24Hour = DateFormat.is24HourFormat(getContext());

        // Rows begin at the hour the app's day starts. If the day starts at 4, row 0 reads "04"
        // and row 20 reads "00" in 24-hour format.
        ZonedDateTime time = JiffyUtils.startOfDefaultDay(Clock.getZonedDateTime());

        DateTimeFormatter dtf = is24Hour ? DateTimeFormatter.ofPattern("HH") : DateTimeFormatter.ofPattern("h");
        int hourOfStartDay = 0;
        hourOfStartDay = TimeRange.Companion.createRange(RangeUnit.Day, time, WeekUtils.firstDayOfWeek(), ClockFlows.defaultState()).start.getHour();

        // hours along the left side
        customerTextPaint.setColor(textColor);
        Paint.FontMetrics fm = customerTextPaint.getFontMetrics();
        for (int index = 0; index < hourCount; index++) {
            int hour = (index + hourOfStartDay) % 24;
            time = time.withHour(hour);
            String hourStr = String.valueOf(dtf.format(time));
            float w = customerTextPaint.measureText(hourStr);

            // Right-aligned to end at labelMargin + hourLabelWidth, with the baseline one ascent
            // plus 10 px below the row's top.
            canvas.drawText(hourStr, labelMargin + hourLabelWidth - w, -fm.ascent + index * hourHeight + 10, customerTextPaint);

            // In 12-hour format, hours 0 and 12 get "am" or "pm" on a second line below the
            // number.
            if (!is24Hour && (hour % 12) == 0) {
                String am = hour > 11 ? "pm" : "am";
                w = customerTextPaint.measureText(am);
                canvas.drawText(am, labelMargin + hourLabelWidth - w, -fm.ascent * 2 + index * hourHeight + 10, customerTextPaint);
            }
        }

        float xx = labelMargin + hourLabelWidth + columnGap;

        // The saved state is restored at the end, which also removes the clip set below.
        final int stateId = canvas.save();

        // Clips to the table so lines, shading and blocks never cover the hour labels.
        canvas.clipRect(xx, 0, getWidth(), getHeight());

        // horizontal and vertical lines in grid
        for (int i = 1; i < hourCount; i++) {
            // The 0.5 offset centers each one-pixel line on the whole-pixel row where
            // hoursToPixels places that hour.
            float y = (int) (i * hourHeight) + 0.5f;
            canvas.drawLine(xx, y, getWidth() - columnGap, y, gridPaint);
        }
        // Dividers sit in the one-pixel gap left of each column after the first.
        for (int i = 1; i < columnBounds.size(); i++) {
            Rect col = columnBounds.get(i);
            float x = col.left - dividerWidth;
            canvas.drawLine(x, 0, x, getHeight(), gridPaint);
        }

        // Draw "future mode" highlight
        ZonedDateTime nowTime = Clock.getZonedDateTime();
        // Walks the columns day by day from the range start. The column containing now is shaded
        // from the now line down, later columns are shaded fully, and past columns are left as
        // they are.
        ZonedDateTime start = TimeRange.Companion.createRange(rangeType, anchorDate, WeekUtils.firstDayOfWeek(), ClockFlows.defaultState()).start;
        for (int i = 0; i < columnBounds.size(); ) {
            Rect col = columnBounds.get(i);
            float colLeft = col.left;
            float colRight = col.right + dividerWidth;

            if (JiffyUtils.isSameCycle(nowTime, start, RangeUnit.Day, ClockFlows.defaultState())) {
                // "now" is visible on this column - draw a "future mode" highlight
                float top = (float) Math.round(timeToY(null, nowTime));
                canvas.drawRect(colLeft, top - lineGap / 2, colRight, getHeight(), futureBackgroundPaint);
            } else if (nowTime.isBefore(start)) {
                // entire column is in future - draw a "future mode" highlight
                canvas.drawRect(colLeft, 0, colRight, getHeight(), futureBackgroundPaint);
            }
            start = start.plusDays(1);
            i++;
        }

        // Only enabled labels are drawn; labels outside the columns were disabled during layout.
        for (RoomTimeEntry entry : entries) {
            List<LabelLayouter> labels = labelsByEntry.get(entry);
            for (LabelLayouter label : labels) {
                if (!label.enabled) {
                    continue;
                }

                TimeGridView owner = label.owner;
                owner.blockBackground.setBounds(label.bounds);
                // SRC_ATOP tints only the drawable's opaque pixels, so the rounded shape is kept.
                owner.blockBackground.setColorFilter(label.colorA, PorterDuff.Mode.SRC_ATOP);
                owner.blockBackground.setAlpha(255);
                owner.blockBackground.draw(canvas);

                canvas.save();
                canvas.translate(label.bounds.left + label.padding, label.bounds.top + label.padding);
                // Each laid-out line is drawn in its own colour, and the canvas then moves down by
                // that line's height.
                for (Pair<StaticLayout, Integer> line : label.laidOut) {
                    line.first.getPaint().setColor(line.second);
                    line.first.draw(canvas);
                    canvas.translate(0, line.first.getHeight());
                }
                canvas.restore();

                // Entries with a non-blank note get a circle near the bottom-right corner, stroked
                // in colorB. Its radius is min(15, height) / 2, so a 10 px block gets a 5 px
                // radius.
                if (label.event.note != null && !kotlin.text.StringsKt.isBlank(label.event.note)) {
                    owner.lineBorderPaint.setColor(label.colorB);
                    float dotSize = Math.min(15, label.bounds.height()) / 2f;
                    canvas.drawCircle(label.bounds.right - dotSize - 6, label.bounds.bottom - dotSize - 6, dotSize, owner.lineBorderPaint);
                }
            }
        }

        if (selecting) {
            // The index check guards against a selection left over from a larger day count.
            if (selectedDay >= 0 && selectedDay < columnBounds.size()) {
                Rect selRect = columnBounds.get(selectedDay);

                int left = (int) (selRect.left);
                int right = (int) (selRect.right);
                int top = (int) (selectedHour * getHourHeightPixels()) + 2;
                int bottom = (int) ((selectedHour + 1) * getHourHeightPixels()) - 1;
                selectionRect = new Rect(left, top, right, bottom);
                // A selection that starts or ends inside a block is trimmed to that block's edge.
                // A block from 300 to 350 and a selection from 320 to 378 move the selection's top
                // to 350 plus the padding.
                if (!popupShown) {
                    // Adjust the size of the rectangle to not cover any entries. This is not performed if showing the popup
                    for (RoomTimeEntry e : entries) {
                        List<LabelLayouter> labels = labelsByEntry.get(e);
                        for (LabelLayouter lbl : labels) {
                            if (Rect.intersects(selectionRect, lbl.bounds)) {
                                if (selectionRect.top < lbl.bounds.bottom && selectionRect.top > lbl.bounds.top) {
                                    selectionRect.top = lbl.bounds.bottom + blockPadding.bottom;
                                }
                                if (selectionRect.bottom > lbl.bounds.top && selectionRect.bottom < lbl.bounds.bottom) {
                                    selectionRect.bottom = lbl.bounds.top - blockPadding.bottom;
                                }
                            }
                        }
                    }
                }

                // Extend the rectangle by the block padding
                selectionRect.top -= blockPadding.top;
                selectionRect.bottom += blockPadding.bottom;
                blockBackground.setBounds(selectionRect);
                blockBackground.setColorFilter(addBackgroundColor, PorterDuff.Mode.SRC_ATOP);
                blockBackground.setAlpha(192);
                blockBackground.draw(canvas);

                // The plus icon is a centered square a third of the shorter side, drawn only when
                // larger than 7 px.
                int iconWidth = Math.min(selectionRect.width(), selectionRect.height()) / 3;
                if (iconWidth > 7) {
                    Rect iconSize = new Rect();
                    Gravity.apply(Gravity.CENTER, iconWidth, iconWidth, selectionRect, iconSize);
                    addIcon.setBounds(iconSize);
                    addIcon.draw(canvas);
                }
            }
        }
        canvas.restoreToCount(stateId);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // waits for a running entry layout in onDraw; nothing is laid out here
        synchronized (laidOut) {
            return;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (RoomTimeEntry entry : entries) {
            List<LabelLayouter> labels = labelsByEntry.get(entry);
        }

        // Height is always the full 24 rows, for example 24 * 126 = 3024 px; the parent is
        // expected to scroll the view.
        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec((int) ((float) MeasureSpec.getSize(widthMeasureSpec)), MeasureSpec.EXACTLY), (int) (hourCount * hourHeight));
    }

    public float getHourHeightPixels() {
        return hourHeight;
    }

    /**
     * Width up to the right edge of the hour labels, without the gap before the table.
     */
    public int getNumberColumnSize() {
        return (int) (labelMargin + hourLabelWidth);
    }

    public void setDays(int days) {
        // Columns are rebuilt only when the count changes, because the bounds depend on dayCount.
        if (dayCount != days) {
            columnBounds.clear();
            laidOut = false;
        }
        dayCount = days;
        minColumnWidth = Integer.MAX_VALUE;
        // Five days selects the work-week range and any other count selects a full week;
        // weekStartMillis is recomputed from the current anchorDate.
        rangeType = RangeUnit.Week;
        if (days == 5) {
            rangeType = RangeUnit.WorkWeek;
        }
        weekStartMillis = TimeRange.Companion.createRange(rangeType, anchorDate, WeekUtils.firstDayOfWeek(), ClockFlows.defaultState()).start.toInstant().toEpochMilli();
    }

    /**
     * Shows list inside range, anchored at anchor: each entry gets one label for every day that
     * it covers inside the range.
     */
    public void setEntries(ZonedDateTime anchor, TimeRange range, List<RoomTimeEntry> list) {
        labelsByEntry.clear();
        for (RoomTimeEntry entry : list) {
            ZonedDateTime start = entry.startTime.toSystemZonedDateTime();
            ZonedDateTime stop = RoomTimeEntry.stopTimeOrNow(entry).toSystemZonedDateTime();
            // Clamps the entry to the range before counting days, so only days inside the range
            // get labels.
            start = start.isBefore(range.start) ? range.start : start;
            stop = stop.isAfter(range.stop) ? range.stop : stop;
            List<LabelLayouter> labels = new ArrayList<>();
            // One label per day started before the stop. Monday 22:00 to Tuesday 02:00 gives two
            // labels, while an entry ending exactly at Tuesday 00:00 gives one.
            for (ZonedDateTime d = JiffyUtils.startOfDay(start, ClockFlows.defaultState()); d.isBefore(stop); d = d.plusDays(1)) {
                LabelLayouter label = new LabelLayouter(this);
                label.event = entry;
                labels.add(label);
            }
            labelsByEntry.put(entry, labels);
        }
        entries = list;
        anchorDate = anchor;
        visibleRange = range;
        // The new labels are laid out on the next onDraw.
        laidOut = false;
        invalidate();
    }

    public void setHourHeightDIP(float hourHeight) {
        this.hourHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, hourHeight, displayMetrics);
        laidOut = false;
        // Layout is requested because the measured height depends on hourHeight.
        requestLayout();
        invalidate();
    }

    public void setHourHeightPixels(float hourHeight) {
        this.hourHeight = hourHeight;
        laidOut = false;
        requestLayout();
        invalidate();
    }

    public void setHourWidthDIP(float hourWidth) {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, hourWidth, displayMetrics);
        invalidate();
    }

    public void setHourWidthPixels(float hourWidth) {
        invalidate();
    }

    /**
     * Equals the x of the table's left edge used by columnAt and the column bounds.
     */
    public float getMaxTextWidth() {
        return labelMargin + hourLabelWidth + columnGap;
    }
}

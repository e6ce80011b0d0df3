/*
 * Draws a scrollable week grid of 24 hour rows by 5 or 7 day columns, with hour labels in a left
 * gutter, the time entries as colored blocks, shading for time still in the future, and a
 * highlighted slot for adding an entry. Drawing happens in onDraw, which first rebuilds the column
 * rectangles and block bounds whenever layoutValid is false. Touch handling is split: onTouch only
 * records the touch point, and onClick and onLongClick then read that point to open an entry, move
 * or confirm the selection, or show an entry type popup. setDays must run once anchorDay is set,
 * because it fills periodType and baseEpochMillis, which layout and click handling both read.
 */
package unnamed;

import app.model2.Project;

import app.time.Clock;

import app.data.query.ClockFlows;
import app.util2.DayOffset;
import androidx.core.content.ContextCompat;

import app.calendar2.RangeUnit;

import app.calendar2.TimeRange;

import androidx.databinding.DataBindingUtil;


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
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.sybemex.jiffy.R;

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

public final class DayTimelineView extends ViewGroup implements
		View.OnTouchListener, View.OnClickListener, View.OnLongClickListener {
	public final Paint gridPaint;
	public final Paint backgroundPaint;
	public final Paint futureDayPaint;
	public final TextPaint hourTextPaint;
	public final Drawable blockBackground;
	public final boolean soundEffectsEnabled;
	public final boolean hapticEnabled;
	public final DisplayMetrics displayMetrics;
	public final TextPaint customerTextPaint;
	public final TextPaint projectTextPaint;
	public final TextPaint smallCustomerTextPaint;
	public final TextPaint smallProjectTextPaint;
	public final TextPaint smallHourTextPaint;
	/**
	 * onDraw sets hourTextPaint back to this color before drawing the labels on each frame.
	 */
	public final int hourTextColor = 0xff797979;

	/**
	 * While true, each column rectangle is one pixel narrower on the right, and onDraw draws a
	 * divider line in that freed pixel.
	 */
	public final boolean dividersEnabled = true;
	/**
	 * The constructor overrides this with 5, and setDays changes it later.
	 */
	public int columnCount = 7;
	public int blockInsetPx = 0;
	/**
	 * False makes the next onDraw recompute the column rectangles and every block's bounds; the
	 * setters that change geometry reset it.
	 */
	public Boolean layoutValid = false;

	public final float hourLabelPadding;
	public final float timeColumnPadding;
	public float hourHeightPx;
	public float hourLabelWidth;
	/**
	 * onDraw fills this only when it is empty, so anything that changes the number of columns has
	 * to clear it first, as setDays does.
	 */
	public final ArrayList<Rect> columnRects = new ArrayList<>();
	/**
	 * Holds the narrowest column width from the last time the columns were built; setDays resets
	 * it to MAX_VALUE.
	 */
	public int minColumnWidth = Integer.MAX_VALUE;
	/**
	 * Taken from the nine-patch padding when the block drawable is one, otherwise 1dp on the left
	 * and right only; the selection rectangle is grown and shrunk by it.
	 */
	public final Rect blockPadding;
	public final Drawable addPlusDrawable;
	/**
	 * Holds the last touch point from onTouch, with y in content coordinates, for onClick and
	 * onLongClick.
	 */
	public float touchX, touchY;
	public int selectedColumn, selectedHour;
	/**
	 * selectionLocked is set when a long press lands on an existing block, and it keeps onDraw
	 * from shrinking the selection around overlapping blocks.
	 */
	public boolean selectionActive = false, selectionLocked = false;
	public final byte hoursPerDay = 24;
	public final float minBlockHeight;
	public Rect selectionRect;
	public final Paint dotPaint;
	public final int addBackgroundColor;
	/**
	 * Each entry must have a list in blocksByEntry, because onDraw and the click handlers call
	 * get(entry) and iterate the result directly.
	 */
	public List<TimeEntry> entries = Collections.emptyList();
	public final HashMap<TimeEntry, List<LineLayoutBuilder>> blocksByEntry =
			new HashMap<>();
	/**
	 * WorkWeek when setDays gets 5, Week for any other count.
	 */
	public RangeUnit periodType;
	/**
	 * Start of the visible period in epoch milliseconds; day columns and new entry start times are
	 * offsets from it.
	 */
	public Long baseEpochMillis;
	public TimeRange visibleRange;
	/**
	 * While this is null, onDraw only paints the background.
	 */
	public ZonedDateTime anchorDay = null;

	public DayTimelineView(Context context) {
		super(context);

		columnCount = 5;

		// A ViewGroup skips onDraw by default, and this view draws everything itself.
		setWillNotDraw(false);

		// These read the user's settings before sound effects are switched off further down;
		// playClickSound and onLongClick put them back only for their own feedback.
		soundEffectsEnabled = isSoundEffectsEnabled();
		hapticEnabled = isHapticFeedbackEnabled();

		displayMetrics = getResources().getDisplayMetrics();

		minBlockHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				50, displayMetrics);

		blockBackground =
				androidx.core.content.ContextCompat.getDrawable(getContext(),
						R.drawable.rounded_rect_history);

		// mutate gives this view its own drawable state, so the bounds, color filter and alpha set
		// for every block and the selection do not leak into other users of the same resource.
		blockBackground.mutate();

		blockPadding = new Rect();
		if (blockBackground instanceof NinePatchDrawable) {
			final NinePatchDrawable patchDrawable =
					(NinePatchDrawable) blockBackground;
			patchDrawable.getPadding(blockPadding);
		} else {
			final int padding =
					(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
							1, getContext()
									.getResources()
									.getDisplayMetrics());
			blockPadding.left = padding;
			blockPadding.right = padding;
		}

		final Typeface typeface = FontLoader.getTypeface(getContext());

		final float textSize =
				getResources().getDimension(
						R.dimen.timeblock_customer_textsize);

		hourTextPaint = new TextPaint();
		hourTextPaint.setTextSize(textSize);
		hourTextPaint.setStyle(Paint.Style.FILL);
		hourTextPaint.setStrokeWidth(1.0f);
		hourTextPaint.setColor(hourTextColor);
		hourTextPaint.setSubpixelText(true);
		hourTextPaint.setAntiAlias(true);
		hourTextPaint.setTypeface(typeface);

		final float textSizeSmall =
				getResources().getDimension(
						R.dimen.timeblock_customer_textsize_small);

		// The copy constructor keeps color, typeface and antialiasing, so only the text size
		// differs from the full-size paint.
		smallHourTextPaint = new TextPaint(hourTextPaint);
		smallHourTextPaint.setTextSize(textSizeSmall);

		final float projectTextSize =
				getResources().getDimension(
						R.dimen.timeblock_project_textsize);

		projectTextPaint = new TextPaint();
		projectTextPaint.setTextSize(projectTextSize);
		projectTextPaint.setStyle(Paint.Style.FILL);
		projectTextPaint.setStrokeWidth(1.0f);
		projectTextPaint.setColor(0xff797979);
		projectTextPaint.setSubpixelText(true);
		projectTextPaint.setAntiAlias(true);
		projectTextPaint.setTypeface(typeface);

		final float projectTextSizeSmall =
				getResources().getDimension(
						R.dimen.timeblock_project_textsize_small);

		smallProjectTextPaint = new TextPaint(projectTextPaint);
		smallProjectTextPaint.setTextSize(projectTextSizeSmall);

		final float customerTextSize =
				getResources().getDimension(
						R.dimen.timeblock_customer_textsize);

		customerTextPaint = new TextPaint();
		customerTextPaint.setTextSize(customerTextSize);
		customerTextPaint.setStyle(Paint.Style.FILL);
		customerTextPaint.setStrokeWidth(1.0f);
		customerTextPaint.setColor(0xff797979);
		customerTextPaint.setSubpixelText(true);
		customerTextPaint.setAntiAlias(true);
		customerTextPaint.setTypeface(typeface);

		final float customerTextSizeSmall =
				getResources().getDimension(
						R.dimen.timeblock_customer_textsize_small);

		smallCustomerTextPaint = new TextPaint(customerTextPaint);
		smallCustomerTextPaint.setTextSize(customerTextSizeSmall);

		gridPaint = new Paint();
		gridPaint.setStyle(Paint.Style.FILL);
		gridPaint.setAntiAlias(false);
		gridPaint.setColor(0xff797979);
		gridPaint.setAlpha(96);

		backgroundPaint = new Paint();
		backgroundPaint.setStyle(Paint.Style.FILL);
		backgroundPaint.setColor(ContextCompat.getColor(getContext(),
				R.color.history_background_color));

		Paint selectionBackgroundPaint = new Paint();
		selectionBackgroundPaint.setStyle(Paint.Style.FILL);

		dotPaint = new Paint();
		dotPaint.setStyle(Paint.Style.STROKE);
		dotPaint.setAntiAlias(true);

		futureDayPaint = new Paint();
		futureDayPaint.setStyle(Paint.Style.FILL);
		futureDayPaint.setColor(ContextCompat.getColor(getContext(),
				R.color.history_future_color));

		addBackgroundColor = ContextCompat.getColor(getContext(),
				R.color.history_add_background_color);

		// The widest label from 0 to 23 sets the gutter width, so every label can be right-aligned
		// against the same edge.
		hourLabelWidth = 0;
		for (int i = 0; i < 24; ++i) {
			hourLabelWidth =
					Math.max(hourLabelWidth, hourTextPaint.measureText(String
							.valueOf(i)));
		}
		hourLabelPadding =
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7,
						displayMetrics);

		final float hourHeightDip = 48;

		// This also clears layoutValid, so the first onDraw builds the layout.
		setHourHeightDIP(hourHeightDip);

		timeColumnPadding =
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
						displayMetrics);

		setOnTouchListener(this);
		setOnClickListener(this);
		setOnLongClickListener(this);
		// With the framework click sound off, a sound is heard only when the code calls
		// playClickSound.
		setSoundEffectsEnabled(false);

		addPlusDrawable =
				androidx.core.content.ContextCompat.getDrawable(getContext(),
						R.drawable.add_timeblock_plus);

		final float selectedBorderTextSize =
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1,
						displayMetrics);

		// The 1sp value is truncated to whole pixels; it trims the bottom of every block and
		// shifts the top edge of the current-day shading.
		blockInsetPx = (int) selectedBorderTextSize;
	}

	/**
	 * The width is taken from the parent. The height is always 24 rows of hourHeightPx, for
	 * example 48dp at density 2 gives 96px per hour and 2304px in total.
	 */
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		for (final TimeEntry entry : entries) {
			final List<LineLayoutBuilder> builders = blocksByEntry.get(entry);
		}

		setMeasuredDimension(MeasureSpec.makeMeasureSpec(
				MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
				(int) (hoursPerDay * hourHeightPx));

	}

	/**
	 * The view positions no children; onDraw computes all block geometry itself.
	 */
	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b) {
		synchronized (layoutValid) {
		}
	}

	/**
	 * Changing the row height moves every block, so the layout is marked invalid before the
	 * redraw.
	 */
	public void setHourHeightDIP(final float value) {
		hourHeightPx =
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
						displayMetrics);
		layoutValid = false;
		invalidate();
	}

	public void setHourHeightPixels(final float value) {
		hourHeightPx = value;
		layoutValid = false;
		invalidate();
	}

	public void setHourWidthDIP(final float value) {
		TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				displayMetrics);
		invalidate();
	}

	public void setHourWidthPixels(final float value) {
		invalidate();
	}

	/**
	 * setDays only clears the columns when the count actually changes. In every case it recomputes
	 * the period type and the start of the period that contains anchorDay, where 5 gives a work
	 * week and any other value a full week.
	 */
	public void setDays(final int value) {
		final RangeUnit NewPeriodType;

		if (columnCount != value) {
			columnRects.clear();
			layoutValid = false;
		}
		columnCount = value;
		minColumnWidth = Integer.MAX_VALUE;

		if (value == 5) {
			NewPeriodType = RangeUnit.WorkWeek;
		} else {
			NewPeriodType = RangeUnit.Week;
		}
		periodType = NewPeriodType;
		baseEpochMillis =
				TimeRange.Companion.createRange(periodType, anchorDay, app.calendar2.WeekUtils.firstDayOfWeek(), ClockFlows.defaultState()).start.toInstant().toEpochMilli();

	}

	@Override
	public final void onDraw(final Canvas canvas) {

		// Painting the background first clears the view even when nothing else can be drawn yet.
		canvas.drawColor(backgroundPaint.getColor());

		if (anchorDay == null) {
			return;
		}

		if (!layoutValid) {

			anchorDay.getDayOfMonth();

			synchronized (layoutValid) {

				// Columns split the width to the right of the gutter evenly. For example, a width
				// of 1000 with a 60px gutter and 5 columns gives 188px each: column 0 covers 60 to
				// 247 and column 1 starts at 248.
				if (columnRects.size() == 0) {
					float start =
							timeColumnPadding + hourLabelWidth
									+ hourLabelPadding;

					for (int i = 0; i < columnCount; i++) {
						Rect rectangle =
								new Rect(
										(int) (start + ((getWidth() - start) / columnCount)
												* (i)),
										0,
										(int) (start + ((getWidth() - start) / columnCount)
												* (i + 1))
												- (dividersEnabled ? 1 : 0),
										getHeight());
						if (rectangle.width() < minColumnWidth) {
							minColumnWidth = rectangle.width();
						}
						columnRects.add(rectangle);
					}
				}

				for (final TimeEntry entry : entries) {

					final List<LineLayoutBuilder> builders =
							blocksByEntry.get(entry);

					ZonedDateTime startTime;
					startTime = entry.startTime.toZonedDateTime();
					TimeEntry.effectiveStopTimeNow(entry).toZonedDateTime();

					app.time.Clock.getZonedDateTime();
					ClockFlows.defaultState();

					// Clamp the entry start into the visible range
					if (startTime.isBefore(visibleRange.start)) {
						startTime = visibleRange.start;
					} else if (startTime
							.isAfter(visibleRange.stop)) {
						startTime = visibleRange.stop;
					}

					final DayOffset zone =
							ClockFlows.defaultState();

					final ZonedDateTime endTime2 =
							startTime.plusDays(1);

					final RangeUnit period2 = RangeUnit.Day;
					// The range spans the calendar day of the clamped start, from its start of day
					// to the next one, and it is used to cut the entry into one slice per builder.
					TimeRange granularityRange =
							new TimeRange(period2, BaseTimeTreeView
									.startOfDay(startTime, zone),
									BaseTimeTreeView.startOfDay(endTime2, zone),
									zone,
									8);

					// One builder per day covered by the entry
					for (final LineLayoutBuilder buildr : builders) {

						// The entry is cut to the current day's range, and the current time stands
						// in as the stop of a running entry.
						final TimeEntry entry1 =
								entry.clampToRange(
										granularityRange,
										Clock.getZonedDateTime());

						final ZonedTimestamp startTime1 =
								entry1.startTime;
						final ZonedTimestamp stopTime = entry1
								.effectiveStopTime(Clock.getZonedDateTime());

						final Project project =
								ServiceLocator.projects()
										.findById(entry
												.ownerId);

						// A builder whose project cannot be found is skipped and keeps the
						// visibility and bounds it had before.
						if (project == null) {
							continue;
						}

						final int color =
								project.getColor();
						// leftPadding holds the block fill color. The derived colors are
						// recomputed only when the project color changes: lineSpacing gets a
						// lighter shade for dark colors and a darker one otherwise, and it is
						// copied to rightPadding, lineCount and extraLines.
						if (buildr.leftPadding != color) {

							buildr.leftPadding =
									color;

							final float[] colorHSV =
									new float[3];
							Color
									.colorToHSV(
											color,
											colorHSV);
							ColorUtils.lighten(color);

							if (ColorUtils
									.isDark(color)) {
								buildr.lineSpacing =
										ColorUtils
												.lighten(color);
							} else {
								buildr.lineSpacing =
										ColorUtils
												.darken(color);
							}

							buildr.rightPadding =
									buildr.lineSpacing;
							buildr.lineCount =
									buildr.lineSpacing;
							buildr.extraLines =
									buildr.lineSpacing;
						}

						Project project2;
						// The walk starts with the entry's own project and follows parentUuid
						// until the lookup returns null, adding each name to the builder's
						// sequences; reaching a level with depth 2 sets hasIcon.
						for (project2 =
								project; project2 != null; project2 =
								ServiceLocator.projects()
										.findById(project2
												.parentUuid)) {
							if (project2
									.getDepth() == 2) {
								buildr.hasIcon =
										true;
							}

							project2.getDepth();

							String sequenceBuffer =
									project2.name;

							synchronized (buildr.sequences) {
								buildr.sequences
										.add(sequenceBuffer);
							}
						}

						final long timeOfDay =
								startTime1.instant
										.toEpochMilli();

						// Days before the first column go into it, days past the last one are hidden
						long dayIndex = ChronoUnit.DAYS.between(
								Instant.ofEpochMilli(baseEpochMillis).atZone(anchorDay.getZone()),
								startTime1.instant.atZone(anchorDay.getZone()));
						if (dayIndex < 0L) {
							dayIndex = 0L;
						}
						if (dayIndex >= columnRects.size()) {
							dayIndex = -1L;
						}

						final int positionInTheWeek = (int) dayIndex;

						if (positionInTheWeek >= 0) {
							buildr.visible = true;

							final Rect currentRect =
									columnRects
											.get(positionInTheWeek);

							final float t0 =
									currentRect.left
											+ (0);
							final float t1 =
									currentRect.right
											- (0);
							// The top comes from the start's hour within its day. The bottom
							// passes both start and stop to hourPosition, which adds 24 hours for
							// each day between them, so a slice that stops on a later day reaches
							// past its start's day.
							final float t2 =
									Math.round(hourPosition(null,
											startTime1.toZonedDateTime()));
							final float t3 =
									Math.round(hourPosition(
											startTime1.toZonedDateTime(),
											stopTime.toZonedDateTime()))
											+ 1;

							// The bottom is at least one pixel below the builder's previous top,
							// and blockInsetPx is then taken off so that consecutive blocks leave
							// a gap.
							buildr.layout(
									(int) (t0),
									(int) t2,
									(int) (t1),
									(int) (Math.max(
											buildr.bounds.top + 1,
											t3) - blockInsetPx));

						} else {
							buildr.visible = false;
						}

						// The range moves forward one day, so the next builder handles the
						// following day of the same entry.
						granularityRange =
								new TimeRange(granularityRange.unit,
										granularityRange.start.plus(1L, ChronoUnit.DAYS),
										granularityRange.stop.plus(1L, ChronoUnit.DAYS),
										null,
										24);
					}
				}

				layoutValid = true;
			}

			anchorDay.getDayOfMonth();
		}

		final boolean is24HourFormat =
				DateFormat.is24HourFormat(getContext());
		// Labels start at the hour of today's start of day in the label zone, which is 0 when the
		// day starts at midnight.
		ZonedDateTime time = BaseTimeTreeView.truncateToDay(Clock.getZonedDateTime());

		final DateTimeFormatter hourFormat =
				is24HourFormat ? DateTimeFormatter.ofPattern("HH")

						: DateTimeFormatter.ofPattern("h");

		final DayOffset labelZone = ClockFlows.defaultState();

		final ZonedDateTime nextDay = time.plusDays(1);

		final ZonedDateTime startOfDay1 =
				BaseTimeTreeView.startOfDay(time, labelZone);

		BaseTimeTreeView.startOfDay(nextDay, labelZone);

		app.time.Clock.getZonedDateTime();

		final int hour = startOfDay1.getHour();

		hourTextPaint.setColor(hourTextColor);

		int is = 0;

		final Paint.FontMetrics fontMetrics =
				hourTextPaint.getFontMetrics();
		while (is < hoursPerDay) {

			final int hourPositioner = is + hour;
			// Rows 0 to 11 get the am suffix and rows 12 to 23 get pm; the suffix only matters in
			// 12-hour mode.
			final int diff = is / 12;
			final String ampmString;
			if (diff == 0) {
				ampmString = "am";
			} else {
				ampmString = "pm";
			}

			time = time.withHour(hourPositioner);

			final String hourString = hourFormat.format(time);

			final float textWidth =
					hourTextPaint.measureText(hourString);
			float baseX;
			// Labels are right-aligned within the gutter. With a widest label of 20px, a 10px text
			// and 24px of padding, x is 34 and the text ends at 44.
			baseX =
					hourLabelWidth - textWidth
							+ timeColumnPadding;

			// Minus the ascent puts the top of the glyphs on the row line, and the extra 10px
			// lowers the label below it.
			float baseY = -fontMetrics.ascent + is * hourHeightPx + 10;

			canvas.drawText(hourString, baseX, baseY, hourTextPaint);

			if (!is24HourFormat) {

				// The am or pm suffix appears only under the 12 o'clock and midnight labels, one
				// text height lower.
				if ((hourPositioner) % 12 == 0) {

					final float ampmTextWidth =
							hourTextPaint.measureText(ampmString);

					baseX =
							hourLabelWidth - ampmTextWidth
									+ timeColumnPadding;

					baseY += -fontMetrics.ascent;

					canvas.drawText(ampmString, baseX, baseY, hourTextPaint);
				}

			}
			++is;
		}

		final float left0 =
				timeColumnPadding + hourLabelWidth + hourLabelPadding;

		final int savedCount = canvas.save();
		// Clipping to the grid area keeps the grid lines, shading, blocks and selection out of the
		// label gutter until the final restoreToCount.
		canvas.clipRect(left0, 0, getWidth(), getHeight());

		for (int i = 1; i < hoursPerDay; ++i) {
			// The same int truncation that interpolateHeight uses lines up the grid with the block
			// edges, and the 0.5 offset centers the one-pixel line on a pixel.
			float lineY = (int) (i * hourHeightPx) + 0.5f;

			canvas.drawLine(left0, lineY, getWidth() - hourLabelPadding, lineY,
					gridPaint);

		}

		final int grid = 1;
		for (int rectangleTest = grid; rectangleTest < columnRects.size(); ++rectangleTest) {

			// The divider sits in the pixel left free at the right of the previous column.
			float lineX = columnRects.get(rectangleTest).left
					- (dividersEnabled ? 1 : 0);

			canvas.drawLine(lineX, 0, lineX, getHeight(), gridPaint);

		}

		final ZonedDateTime nowTime = Clock.getZonedDateTime();
		// markerTime starts at the period start and moves forward one day per column, matching
		// each column to its date.
		ZonedDateTime markerTime = TimeRange.Companion.createRange(periodType, anchorDay, app.calendar2.WeekUtils.firstDayOfWeek(), ClockFlows.defaultState()).start;

		// Shade the part of each day that lies in the future
		for (Rect rect : columnRects) {

			float left = rect.left;
			float right = rect.right + (dividersEnabled ? 1 : 0);

			final RangeUnit PeriodType1 = RangeUnit.Day;
			final boolean isSame =
					BaseTimeTreeView.isSameWeek(ClockFlows.defaultState(),
							PeriodType1, nowTime, markerTime);

			// When isSameWeek matches now and the column's date at Day granularity, only the part
			// below the current time is shaded; columns dated after now are shaded in full and
			// earlier ones not at all.
			if (isSame) {

				final float t1 = hourPosition(null, nowTime);
				final float t2 = Math.round(t1);

				// blockInsetPx / 2 uses integer division, so an inset of 1 gives no shift and an
				// inset of 2 gives a shift of one pixel.
				canvas.drawRect(left, t2 - blockInsetPx / 2, right,
						getHeight(), futureDayPaint);
			} else if (nowTime.isBefore(markerTime)) {

				canvas.drawRect(left, 0, right, getHeight(), futureDayPaint);
			}

			markerTime = markerTime.plusDays(1);
		}

		for (final TimeEntry entry : entries) {

			for (final LineLayoutBuilder builder : blocksByEntry
					.get(entry)) {

				if (builder.visible) {

					final DayTimelineView owner = builder.config;
					final Drawable blockBackground2 = owner.blockBackground;
					blockBackground2.setBounds(builder.bounds);
					// SRC_ATOP tints the drawable in the project color while keeping its rounded
					// shape.
					blockBackground2
							.setColorFilter(builder.leftPadding,
									PorterDuff.Mode.SRC_ATOP);
					// The selection reuses this drawable with an alpha of 192, so full opacity has
					// to be set again for each block.
					blockBackground2.setAlpha(255);
					blockBackground2.draw(canvas);

					final int horizontalPadding = builder.padding;
					final int verticalPadding = builder.padding;
					final int saved =
							canvas.save();
					canvas.translate(builder.bounds.left
							+ horizontalPadding,
							builder.bounds.top + verticalPadding);

					final ArrayList<Pair<StaticLayout, Integer>> layouts =
							builder.layouts;
					// Each text layout is drawn in its own color and then the canvas moves down by
					// its height, stacking the lines inside the padded block.
					for (final Pair<StaticLayout, Integer> layout : layouts) {

						layout.first.getPaint().setColor(
								layout.second);
						layout.first.draw(canvas);
						canvas.translate(0,
								layout.first.getHeight());
					}

					canvas.restoreToCount(saved);

					final String note = builder.styleSet.note;

					// Entries with a note get a small circle in the bottom right corner
					if (note != null && !kotlin.text.StringsKt.isBlank(note)) {

						owner.dotPaint.setColor(builder.rightPadding);

						// The note dot is 15px across, or the block height if that is smaller, and
						// sits 6px in from the bottom right corner. A 10px tall block gets a
						// radius of 5.
						final int dotSize =
								Math.min(
										(int) (15),
										builder.bounds
												.height());

						final float radius = dotSize / 2.0f;
						final float dotMargin = 6.0f;

						final float x =
								builder.bounds.right
										- radius - dotMargin;
						final float y =
								builder.bounds.bottom
										- radius - dotMargin;

						canvas.drawCircle(x, y, radius, owner.dotPaint);
					}
				}
			}
		}

		if (selectionActive) {

			if (selectedColumn >= 0
					&& selectedColumn < columnRects.size()) {

				final int startHour = selectedHour;
				final Rect currentRect =
						columnRects.get(selectedColumn);

				final float t0 = currentRect.left
						+ (0);
				final float t1 = currentRect.right
						- (0);

				// The slot covers one hour row, inset 2px at the top and 1px at the bottom.
				final float t2 =
						(int) (getHourHeightPixels() * startHour) + 2;
				final float t3 =
						(int) (getHourHeightPixels() * (startHour + 1)) - 1;

				selectionRect = new Rect((int) t0, (int) t2, (int) t1, (int) t3);

				// Shrink the selection so it does not overlap existing blocks
				if (!(selectionLocked)) {

					for (final TimeEntry entry : this.entries) {

						for (final LineLayoutBuilder builder : blocksByEntry
								.get(entry)) {

							if (Rect.intersects(selectionRect,
									builder.bounds)) {

								// If the top lies inside a block, it moves below that block. If
								// the bottom lies inside one, it moves above it. A slot from 200
								// to 295 that overlaps a block from 150 to 240 therefore starts at
								// 240 plus the padding.
								if (selectionRect.top < builder.bounds.bottom
										&& selectionRect.top > builder.bounds.top) {
									selectionRect.top =
											builder.bounds.bottom
													+ blockPadding.bottom;
								}

								if (selectionRect.bottom > builder.bounds.top
										&& selectionRect.bottom < builder.bounds.bottom) {
									selectionRect.bottom =
											builder.bounds.top
													- blockPadding.bottom;
								}
							}
						}
					}
				}
				// Growing by the drawable padding keeps the visible tinted area at the computed
				// slot size.
				selectionRect.top -= blockPadding.top;
				selectionRect.bottom += blockPadding.bottom;

				blockBackground.setBounds(selectionRect);
				blockBackground.setColorFilter(
						addBackgroundColor,
						PorterDuff.Mode.SRC_ATOP);
				blockBackground.setAlpha(192);
				blockBackground.draw(canvas);

				// The plus icon is a third of the slot's shorter side and is drawn only when
				// larger than 7px. A 180 by 45 slot gives 15px, centered.
				final int selectionSize =
						Math.min(selectionRect.width(), selectionRect.height()) / 3;
				if (selectionSize > 7) {

					final Rect selectionIconRect = new Rect();
					Gravity.apply(Gravity.CENTER, selectionSize,
							selectionSize, selectionRect, selectionIconRect);

					addPlusDrawable.setBounds(selectionIconRect);
					addPlusDrawable.draw(canvas);

				}
			}
		}

		canvas.restoreToCount(savedCount);

	}

	/**
	 * The gutter width without hourLabelPadding.
	 */
	public int getNumberColumnSize() {
		return (int) (timeColumnPadding + hourLabelWidth);
	}

	private float getDayWidth() {

		final float startPos1 =
				timeColumnPadding + hourLabelWidth + hourLabelPadding;

		// Divider pixels are taken off before the split. A width of 1000 with a 60px gutter and 5
		// columns gives (1000 - 60 - 4) / 5 = 187.2.
		final float width =
				(getWidth() - startPos1 - (columnCount - 1)
						* (dividersEnabled ? 1 : 0))
						/ columnCount;

		return width;

	}

	public float getHourHeightPixels() {
		return hourHeightPx;
	}

	public float getMaxTextWidth() {
		return timeColumnPadding + hourLabelWidth + hourLabelPadding;
	}

	/**
	 * Gives -1 inside the gutter. Otherwise it divides by the integer column width, so with a
	 * width of 1000, a 60px gutter and 5 columns, x = 300 gives 240 / 188 = 1.
	 */
	public final int columnAt(final float x) {

		final int startPos =
				(int) (timeColumnPadding + hourLabelWidth + hourLabelPadding);

		final int column = (int) (x - startPos);

		if (column < 0) {
			return -1;
		}

		return column / ((getWidth() - startPos) / columnCount);

	}

	@Override
	public final boolean onLongClick(final View view) {

		// The row is the hour under the touch, and if several blocks contain the point, the last
		// one found wins.
		final int column = columnAt(touchX);
		if (column < 0) {
			return false;
		}
		final int row = (int) (touchY / getHourHeightPixels());
		final int hour = row;

		TimeEntry styling = null;

		for (final TimeEntry entry : entries) {

			for (final LineLayoutBuilder builder : blocksByEntry
					.get(entry)) {

				if (builder != null) {
					if (containsPoint(touchX, touchY, builder.bounds)) {
						styling = builder.styleSet;

					}
				}
			}
		}

		// Current local time rounded down to the full hour
		final Calendar c = Clock.newCalendar();
		// Adding the zone offset turns both times into local wall-clock milliseconds, which are
		// then compared. At 14:35 the floor is 14:00, so the 14:00 slot is accepted and 15:00 is
		// rejected.
		long nowMillis1 =
				c.getTimeInMillis()
						+ c.getTimeZone().getOffset(c.getTimeInMillis());
		final long nowMillis2 = nowMillis1 - (nowMillis1 % (60 * 60 * 1000));

		final Calendar afterCalendar =
				GregorianCalendar.from(TimeRange.Companion.createRange(periodType,
						anchorDay, app.calendar2.WeekUtils.firstDayOfWeek(), ClockFlows.defaultState()).start);

		afterCalendar.add(Calendar.DATE, column);
		afterCalendar.set(Calendar.HOUR_OF_DAY, hour);
		afterCalendar.set(Calendar.MINUTE, 0);
		afterCalendar.set(Calendar.SECOND, 0);
		afterCalendar.set(Calendar.MILLISECOND, 0);

		long afterMillis =
				afterCalendar.getTimeInMillis()
						+ afterCalendar.getTimeZone().getOffset(
								afterCalendar.getTimeInMillis());

		// Long presses on slots later than the current hour are not handled.
		if (afterMillis > nowMillis2) {
			return false;
		}

		final long dayMillis = column * (86400000L);
		final long hourAndMinuteMillis = (hour) * 3600000L;

		// The slot start is offset from the period start by whole days and hours. Column 2 at hour
		// 9 is base + 2 × 86400000 + 9 × 3600000.
		final long time = hourAndMinuteMillis + (dayMillis + baseEpochMillis);

		selectedColumn = column;
		selectedHour = hour;

		selectionActive = true;

		final float startPos =
				timeColumnPadding + hourLabelWidth + hourLabelPadding;

		// On an existing block the selection is locked and a popup offers two entry types: the
		// title gives type 0 and the subtitle gives type 1, both at the slot time.
		if (styling != null) {

			selectionRect =
					new Rect(
							(int) (column * getDayWidth() + startPos) + 2,
							(int) (getHourHeightPixels() * hour) + 1,
							(int) ((column + 1) * getDayWidth() + startPos) - 2,
							(int) (getHourHeightPixels() * (hour + 1)) - 1);

			selectionLocked = true;

			final EntryTypePopupBinding entryTypePopupBinding =
					(EntryTypePopupBinding) DataBindingUtil
							.inflate(
									LayoutInflater.from(getContext()),
									R.layout.popup_select_time_entry_type,
									null,
									false);

			entryTypePopupBinding.getRoot().measure(
					View.MeasureSpec.UNSPECIFIED,
					View.MeasureSpec.UNSPECIFIED);

			final View popupView = entryTypePopupBinding.getRoot();

			final PopupWindow popupTimeTypeWindow =
					new PopupWindow(popupView,
							WindowManager.LayoutParams.WRAP_CONTENT,
							WindowManager.LayoutParams.WRAP_CONTENT);

			// A background together with setOutsideTouchable lets a touch outside the popup close
			// it.
			popupTimeTypeWindow.setBackgroundDrawable(new ColorDrawable(
					0x00000000));

			popupTimeTypeWindow.setOutsideTouchable(true);

			popupTimeTypeWindow
					.setOnDismissListener(new PopupDismissListener(
							DayTimelineView.this,
							popupTimeTypeWindow));

			entryTypePopupBinding.titleView
					.setOnClickListener(new EntryTypeClickListener(
							DayTimelineView.this,
							popupTimeTypeWindow,
							time,
							(byte) 0));

			entryTypePopupBinding.subtitleView
					.setOnClickListener(new EntryTypeClickListener(
							DayTimelineView.this,
							popupTimeTypeWindow,
							time,
							(byte) 1));

			final Rect currentRect =
					columnRects.get(selectedColumn);

			final int popYstart =
					(int) (getHourHeightPixels() * selectedHour + 2.0f);

			final int[] outLocation = new int[2];
			getLocationOnScreen(outLocation);

			// The popup is centered on the column horizontally and sits just above the slot's top,
			// which is shifted by the view's screen y.
			popupTimeTypeWindow.showAtLocation(
					(View) getParent(),
					Gravity.TOP
							+ Gravity.LEFT,
					currentRect.centerX()
							- popupView
									.getMeasuredWidth() / 2,
					popYstart + outLocation[1]
							- popupView
									.getMeasuredHeight());

		} else {

			// On an empty slot a new entry with the nil id and the slot's start time is opened in
			// mode 1.
			final TimeEntry entry =
					new TimeEntry()
							.withId(
									app.ui2.SpecialUuids.nilUuid)
							.withStartTime(
									time);

			final Rect boxingRect =
					new Rect((int) (column * getDayWidth() + startPos) + 2,
							(int) (getHourHeightPixels() * hour) + 1,
							(int) ((column + 1) * getDayWidth() + startPos) - 2,
							(int) (getHourHeightPixels() * (hour + 1)) - 1);
			selectionRect = boxingRect;
			openEntry(entry, boxingRect, false);
		}

		invalidate();
		playClickSound();
		// Haptic feedback is allowed again from the user's setting before the long-press vibration
		// is requested.
		setHapticFeedbackEnabled(hapticEnabled);
		performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
		setSoundEffectsEnabled(false);

		return true;
	}

	/**
	 * Sound effects are switched on according to the user's original setting just long enough for
	 * the click, and then switched off again.
	 */
	public final void playClickSound() {
		setSoundEffectsEnabled(soundEffectsEnabled);
		playSoundEffect(SoundEffectConstants.CLICK);
		setSoundEffectsEnabled(false);
	}

	/**
	 * hourPosition gives the pixel offset from the top of the grid. It uses the hour and minute of
	 * nowDateTime's local day, ignores seconds, and adds 24 hours for each day after weekDateTime,
	 * with null meaning none. For example, 10:30 gives 10.5 hours.
	 */
	public final float hourPosition(
			final ZonedDateTime weekDateTime,
			final ZonedDateTime nowDateTime) {

		final ZonedDateTime nowDateTime1 =
				nowDateTime.truncatedTo(ChronoUnit.SECONDS);

		final int daysBetween =
				weekDateTime == null ? 0 : BaseTimeTreeView.daysBetween(
						weekDateTime, nowDateTime);

		final ZonedDateTime dayTime =
				BaseTimeTreeView.asLocalDay(nowDateTime1, ClockFlows.defaultState());

		final float hPos = dayTime.getHour() + (daysBetween * 24);

		final int minute = dayTime.getMinute();

		final float hourHeight =
				interpolateHeight(hPos
						+ (float) (minute / 60f));

		return hourHeight;

	}

	// Interpolates between the pixel-rounded positions of the surrounding full hours
	public final float interpolateHeight(final float hPos) {

		final float factor2 = (float) (Math.floor(hPos));
		final float factor1 = hPos - factor2;

		final float pixelHeight1 =
				(int) ((factor2) * hourHeightPx);
		final float pixelHeight2 =
				(int) ((factor2 + 1) * hourHeightPx);

		final float hourHeight =
				(pixelHeight1 * (1 - factor1))
						+ (pixelHeight2 * (factor1));

		return hourHeight;

	}

	/**
	 * All four edges count as inside.
	 */
	public static boolean containsPoint(float x, float y, Rect rect) {
		return x >= rect.left && x <= rect.right
				&& y >= rect.top && y <= rect.bottom;
	}

	@Override
	public final void onClick(final View view) {

		// A tap on a block clears any selection and opens that entry in the editor in mode 2.
		for (final TimeEntry entry : entries) {

			for (final LineLayoutBuilder builder : blocksByEntry
					.get(entry)) {

				if (builder == null) {
					continue;
				}
				final Rect startRect =
						builder.bounds;
				if (containsPoint(touchX, touchY, startRect)) {

					selectionActive = false;
					selectionLocked = false;
					playClickSound();

					final Intent openIntent =
							new app.args.EditTimeEntryRoute(
									toRoomEntry(entry),
									2,
									"History")
									.createIntent(getContext());

					final ActivityOptions options =
							ActivityOptionsHelper
									.makeScaleUpAnimation(this,
											startRect.left,
											startRect.top,
											startRect.width(),
											startRect.height());

					androidx.core.content.ContextCompat.startActivity(getContext(),
							openIntent,
							options
									.toBundle());

					return;
				}
			}
		}

		final int column = columnAt(touchX);
		final int row = (int) (touchY / getHourHeightPixels());
		final int hour = row;

		// Current local time rounded down to the full hour
		final Calendar nowCalendar = Clock.newCalendar();
		long nowMillis1 =
				nowCalendar.getTimeInMillis()
						+ nowCalendar.getTimeZone().getOffset(
								nowCalendar.getTimeInMillis());
		final long nowMillis2 =
				nowMillis1 - (nowMillis1 % (60 * 60 * 1000));

		final Calendar afterCalendar =
				GregorianCalendar.from(TimeRange.Companion.createRange(periodType,
						anchorDay, app.calendar2.WeekUtils.firstDayOfWeek(), ClockFlows.defaultState()).start);
		afterCalendar.add(Calendar.DATE, column);
		afterCalendar.set(Calendar.HOUR_OF_DAY, hour);
		afterCalendar.set(Calendar.MINUTE, 0);
		afterCalendar.set(Calendar.SECOND, 0);
		afterCalendar.set(Calendar.MILLISECOND, 0);

		long afterMillis =
				afterCalendar.getTimeInMillis()
						+ afterCalendar.getTimeZone().getOffset(
								afterCalendar.getTimeInMillis());

		// A tap on a slot later than the current hour clears the selection, with a click sound
		// only if something was selected.
		if (afterMillis > nowMillis2) {

			if (selectionActive) {
				playClickSound();
			}

			/* unselect */
			selectionActive = false;
			selectionLocked = false;
			invalidate();
			return;
		}

		playClickSound();

		if (selectionActive) {

			// A second tap on the selected slot creates a new entry there
			if (hour == selectedHour && column == selectedColumn) {

				final long dayMillis = selectedColumn * (86400000L);
				final long hourAndMinuteMillis =
						(selectedHour) * 3600000L;

				final long time = hourAndMinuteMillis
						+ (dayMillis + baseEpochMillis);

				final TimeEntry entry =
						new TimeEntry()
								.withId(
										app.ui2.SpecialUuids.nilUuid)
								.withStartTime(time);

				Clock.newCalendar();

				final float startPos =
						timeColumnPadding + hourLabelWidth
								+ hourLabelPadding;

				Rect boxingRect =
						new Rect(
								(int) (selectedColumn * getDayWidth() + startPos) + 2,
								(int) (getHourHeightPixels() * selectedHour) + 1,
								(int) ((selectedColumn + 1) * getDayWidth() + startPos) - 2,
								(int) (getHourHeightPixels() * (selectedHour + 1)) - 1);

				selectionRect = boxingRect;

				openEntry(entry, boxingRect, false);

				/* unselect */
				selectionActive = false;
				selectionLocked = false;
				invalidate();
				return;
			}

			// A tap on another slot while a slot is selected only moves the selection.
			selectedColumn = column;
			selectedHour = row;
			invalidate();
			return;
		}

		// The first tap in the gutter selects nothing.
		if (column >= 0) {
			selectedColumn = column;
			selectedHour = row;

			selectionActive = true;
			invalidate();
		}
	}

	public final void openEntry(final TimeEntry entry, final Rect startRect,
			final boolean inStopMode) {

		// Mode 3 is used in stop mode and mode 1 otherwise.
		int openMode = 1;

		if (inStopMode) {
			openMode = 3;
		}

		final Intent openIntent =
				new app.args.EditTimeEntryRoute(
						toRoomEntry(entry),
						openMode,
						"History")
						.createIntent(getContext());

		openIntent.putExtra("source", "History");
		final ActivityOptions options =
				ActivityOptionsHelper.makeScaleUpAnimation(this,
						startRect.left, startRect.top,
						startRect.width(),
						startRect.height());

		androidx.core.content.ContextCompat.startActivity(getContext(), openIntent,
				options.toBundle());
	}

	/**
	 * Returning false leaves the gesture to the view's own click and long-click detection, which
	 * then read the point stored here.
	 */
	@Override
	public final boolean onTouch(final View view, final MotionEvent event) {

		touchX = event.getX();
		touchY = event.getY();

		event.getRawX();
		event.getRawY();

		// Convert to content coordinates
		touchY += (float) getScrollY();

		event.getAction();

		return false;
	}


	/** The same entry in the Room form that the entry editor's route carries (new entries too). */
	private static app.model3.RoomTimeEntry toRoomEntry(final TimeEntry entry) {
		// A null start or stop time stays null in the copy, as it does for new entries.
		return new app.model3.RoomTimeEntry(entry.id, entry.rowState, entry.synced, entry.lastChanged,
				entry.lastChangedMethod,
				entry.startTime == null ? null : new app.model3.RoomJiffyTime(entry.startTime.instant, entry.startTime.zone),
				entry.stopTime == null ? null : new app.model3.RoomJiffyTime(entry.stopTime.instant, entry.stopTime.zone),
				entry.ownerId, entry.locked, entry.note);
	}
}

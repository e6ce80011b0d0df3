/*
 * Draws a week or work-week grid of hour rows and day columns, places one TimeBlockView per day
 * that each TimeData covers, and turns taps into edit or add requests for EditTimeActivity.
 * setData must run first: it stores the list, fixes the period, its first-day start time and the
 * per-entry blocks. Layout then runs prepareBlocks, on a low-priority thread or forced from
 * onDraw, which builds the day columns and each block's bounds. onTouch records the touch point
 * that onClick and onLongClick later map to a block or an hour cell. A first tap on a past empty
 * cell selects it, and a second tap on that cell opens the add screen.
 */
package com.sybemex.jiffy.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.sybemex.jiffy.EditTimeActivity;
import com.sybemex.jiffy.JiffyApplication;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.TimeData;
import com.sybemex.jiffy.data.TimeDataStore;
import com.sybemex.jiffy.data.TimeTreeData;
import com.sybemex.jiffy.helpers.CalendarComparer;
import com.sybemex.jiffy.helpers.CalendarUtils;
import com.sybemex.jiffy.helpers.Range;
import com.sybemex.jiffy.helpers.RangeUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HourViewer extends ViewGroup implements View.OnClickListener, View.OnLongClickListener,
		View.OnTouchListener {

	private final int	textColor					= Color.argb(255, 121, 121, 121);
	private final int	gridColor					= Color.argb(255, 205, 205, 205);
	/**
	 * startHour and endHour bound the drawn rows; onMeasure makes the view (endHour - startHour) *
	 * hourHeight pixels tall.
	 */
	private int			startHour					= 0;
	private int			endHour						= 24;
	/**
	 * Pixel gap between day columns: it is taken off each column's right edge, and the separator
	 * line is drawn that far left of the next column.
	 */
	private int			dayGap						= 1;
	private int			dayCount					= 7;
	/**
	 * One sp in pixels, subtracted from every block's bottom; half of it raises the top of the
	 * current-time shade.
	 */
	private int			lineOffset					= 0;

	/**
	 * Cleared whenever data, hour height or refresh change the geometry; prepareBlocks sets it
	 * once every block has bounds, and onLayout and onDraw test it.
	 */
	private Boolean		prepared					= false;
	/**
	 * One rect per visible day, built lazily by createColumns and cleared by setData and setDays
	 * so widths are recomputed for the next layout.
	 */
	private List<Rect>	dayRects					= new ArrayList<>();
	int					minDayWidth					= Integer.MAX_VALUE;
	/**
	 * For each entry, its blocks (one per day it spans in the visible period), sorted by
	 * TimeBlockComparator and filled in by setData.
	 */
	private Map<TimeData, List<TimeBlockView>>	blocksByData		= new HashMap<>();
	Calendar			startDate					= null;
	private Paint		gridPaint;
	private Paint		backgroundPaint;
	private Paint		shadePaint;
	private float		touchX, touchY;
	private boolean		hasSelection				= false;
	private RangeUnit	periodType;
	/**
	 * Start of the visible period in milliseconds; dayIndex counts whole days from it, and tapped
	 * cells are turned back into times from it.
	 */
	private Long		firstTime;
	private float		hourHeight, viewWidth, hourLabelWidth, columnGap, hourLabelPadding, blockInset;
	private Rect		selectionRect;
	private Drawable	addIcon;
	private boolean		soundEnabled, hapticEnabled;
	/**
	 * Column and hour row of the pending selection; they are only read while hasSelection is true.
	 */
	int					selectedHour, selectedDay;
	DisplayMetrics		displayMetrics;
	float				minBlockSize;
	TextPaint			customerTextPaint, customerSmallTextPaint, projectTextPaint, projectSmallTextPaint,
			timeBlockTextPaint, timeBlockSmallTextPaint;
	Paint				fillPaint, strokePaint;
	Drawable			shadowDrawable;
	/**
	 * Padding of the shadow nine-patch, used to widen the drawn selection and to keep it off
	 * neighbouring blocks; it stays zero for other drawable types.
	 */
	Rect				shadowPadding;
	/**
	 * Range of the period around startDate; entry start times are clamped into it to find the
	 * first day a block is placed on.
	 */
	private Range visibleRange;
	private List<TimeData> timeDataList;

	/**
	 * dayCount is set before initialize; the XML constructors keep 7 until setData or setDays
	 * changes it.
	 */
	public HourViewer(Context context, int days) {
		super(context);
		dayCount = days;
		initialize();
	}

	public HourViewer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public HourViewer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}

	/**
	 * Initializes paints, loads drawable and sets OnTouchListener.
	 */
	private void initialize() {
		// A ViewGroup skips onDraw by default, and the whole grid and all blocks are painted
		// there.
		setWillNotDraw(false);

		soundEnabled = isSoundEffectsEnabled();
		hapticEnabled = isHapticFeedbackEnabled();

		displayMetrics = getResources().getDisplayMetrics();

		minBlockSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, displayMetrics);

		shadowDrawable = getResources().getDrawable(R.drawable.timeblock_shadow);
		shadowPadding = new Rect();

		if (shadowDrawable instanceof NinePatchDrawable) {
			((NinePatchDrawable) shadowDrawable).getPadding(shadowPadding);
		}

		float customerFontSize = getResources().getDimension(R.dimen.timeblock_customer_textsize);
		customerTextPaint = new TextPaint();
		customerTextPaint.setTextSize(customerFontSize);
		customerTextPaint.setStyle(Style.FILL);
		customerTextPaint.setStrokeWidth(1);
		customerTextPaint.setColor(textColor);
		customerTextPaint.setSubpixelText(true);
		customerTextPaint.setAntiAlias(true);
		customerTextPaint.setTypeface(JiffyApplication.robotoLight);

		float customerFontSizeSmall = getResources().getDimension(R.dimen.timeblock_customer_textsize_small);

		customerSmallTextPaint = new TextPaint(customerTextPaint);
		customerSmallTextPaint.setTextSize(customerFontSizeSmall);

		float projectFontSize = getResources().getDimension(R.dimen.timeblock_project_textsize);
		projectTextPaint = new TextPaint();
		projectTextPaint.setTextSize(projectFontSize);
		projectTextPaint.setStyle(Style.FILL);
		projectTextPaint.setStrokeWidth(1);
		projectTextPaint.setColor(textColor);
		projectTextPaint.setSubpixelText(true);
		projectTextPaint.setAntiAlias(true);
		projectTextPaint.setTypeface(JiffyApplication.robotoLight);

		float projectFontSizeSmall = getResources().getDimension(R.dimen.timeblock_project_textsize_small);
		projectSmallTextPaint = new TextPaint(projectTextPaint);
		projectSmallTextPaint.setTextSize(projectFontSizeSmall);

		// The time-label paints reuse the customer text sizes rather than sizes of their own.
		float timeFontSize = getResources().getDimension(R.dimen.timeblock_customer_textsize);
		timeBlockTextPaint = new TextPaint();
		timeBlockTextPaint.setTextSize(timeFontSize);
		timeBlockTextPaint.setStyle(Style.FILL);
		timeBlockTextPaint.setStrokeWidth(1);
		timeBlockTextPaint.setColor(textColor);
		timeBlockTextPaint.setSubpixelText(true);
		timeBlockTextPaint.setAntiAlias(true);
		timeBlockTextPaint.setTypeface(JiffyApplication.robotoLight);

		float timeFontSizeSmall = getResources().getDimension(R.dimen.timeblock_customer_textsize_small);
		timeBlockSmallTextPaint = new TextPaint(timeBlockTextPaint);
		timeBlockSmallTextPaint.setTextSize(timeFontSizeSmall);

		gridPaint = new Paint();
		gridPaint.setStyle(Style.FILL);
		gridPaint.setAntiAlias(false);
		gridPaint.setColor(gridColor);

		backgroundPaint = new Paint();
		backgroundPaint.setStyle(Style.FILL);
		backgroundPaint.setColor(getResources().getColor(R.color.page_background_cards));

		fillPaint = new Paint();
		fillPaint.setStyle(Style.FILL);

		strokePaint = new Paint();
		strokePaint.setStyle(Style.STROKE);
		strokePaint.setAntiAlias(true);

		shadePaint = new Paint();
		shadePaint.setStyle(Style.FILL);
		// Semi-transparent grey (alpha 0x80) laid over the part of the grid that lies after the
		// current time.
		shadePaint.setColor(0x80808080);

		// find the maximum width of the hour numbers for the left side bar
		for (int i = 0; i < 24; i++) {
			// The widest of the labels 0 to 23 sets the label column, so every right-aligned hour
			// number fits.
			hourLabelWidth = Math.max(hourLabelWidth, customerTextPaint.measureText(String.valueOf(i)));
		}

		columnGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, displayMetrics); // 7 dp
		setHourHeightDIP(48);
		hourLabelPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, displayMetrics);
		blockInset = 0;

		setOnTouchListener(this);
		setOnClickListener(this);
		setOnLongClickListener(this);

		setSoundEffectsEnabled(false);

		addIcon = getResources().getDrawable(R.drawable.add_timeblock_plus);

		lineOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, displayMetrics);
	}

	public float getMaxTextWidth() {
		// Same left margin that onDraw, getDayWidth and the touch code use as the start of the day
		// grid.
		return hourLabelPadding + hourLabelWidth + columnGap;
	}

	/**
	 * Only repaints: unlike setHourHeightPixels it leaves prepared set, so block bounds keep the
	 * old scale until refresh or setData.
	 */
	public void setHourHeightDIP(float hourHeightDIP) {
		hourHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, hourHeightDIP, displayMetrics);
		invalidate();
	}

	public void setHourWidthDIP(float hourWidthDIP) {
		viewWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, hourWidthDIP, displayMetrics);
		invalidate();
	}

	public void setHourWidthPixels(float hourWidthPixels) {
		viewWidth = hourWidthPixels;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Reads timeDataList, so setData must have been called before the first measure.
		for (TimeData td : timeDataList) {
			List<TimeBlockView> children = blocksByData.get(td);
			if (children == null) {
				continue;
			}
		}

		viewWidth = MeasureSpec.getSize(widthMeasureSpec);

		// Height follows the hour count, e.g. 24 rows at 48 dp each; the width is taken from the
		// parent's spec as given.
		int viewHeight = (int) ((endHour - startHour) * hourHeight);
		super.setMeasuredDimension(MeasureSpec.makeMeasureSpec((int) viewWidth, MeasureSpec.EXACTLY), viewHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The blocks are never added as child views, so nothing is laid out here; an unprepared
		// view is handed to PrepareTask on a new minimum-priority thread.
		synchronized (prepared) {
			if (!prepared) {
				Thread prepareThread = new Thread(new PrepareTask(this));
				prepareThread.setPriority(Thread.MIN_PRIORITY);
				prepareThread.start();
			}
		}
	}

	@SuppressLint({ "DrawAllocation", "SimpleDateFormat" })
	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawColor(backgroundPaint.getColor());
		// If the background preparation has not finished, bounds are computed synchronously so
		// blocks never draw at stale positions; the log line needs startDate, set by setData.
		if (!prepared) {
			Log.d("HourViewer", "start forced prepare for " + startDate.get(Calendar.DAY_OF_MONTH));
			prepareBlocks(false);
			Log.d("HourViewer", "end forced prepare for " + startDate.get(Calendar.DAY_OF_MONTH));
		}

		boolean is24h = DateFormat.is24HourFormat(getContext());

		// draw hour numbers
		Calendar dummyCal = CalendarUtils.resetTime(Calendar.getInstance());

		// "k" formats hour of day as 1 to 24 and "h" as 1 to 12, so row 0 reads "24" or "12" and
		// row 13 reads "13" or "1".
		SimpleDateFormat hourFormat = is24h ? new SimpleDateFormat("k") : new SimpleDateFormat("h");

		for (int i = startHour; i < endHour; i++) {
			FontMetrics fm = customerTextPaint.getFontMetrics();

			dummyCal.set(Calendar.HOUR_OF_DAY, i);
			String hourText = hourFormat.format(dummyCal.getTime());

			// Right-aligns each label against the widest label width plus padding.
			float xPos = hourLabelWidth - customerTextPaint.measureText(hourText) + hourLabelPadding;
			// Baseline is the row top plus the font ascent plus 10 px, so the digits hang just
			// under the hour line.
			canvas.drawText(hourText, xPos, -fm.ascent + i * hourHeight + 10, customerTextPaint);
			// if < 24h - add am pm indicators
			if (!is24h) {
				// At rows 0 and 12 a second line with "am" or "pm" is drawn one ascent lower.
				if (i % 12 == 0) {
					String halfDayText = i > 11 ? "pm" : "am";
					xPos = hourLabelWidth - customerTextPaint.measureText(halfDayText) + hourLabelPadding;
					canvas.drawText(halfDayText, xPos, -fm.ascent * 2 + i * hourHeight + 10, customerTextPaint);
				}
			}
		}

		float dayGridLeftMargin = hourLabelPadding + hourLabelWidth + columnGap;
		float dayGridRightMargin = columnGap;

		// Grid, shading, blocks and selection are clipped to the right of the hour labels;
		// restoreToCount at the end undoes this.
		int clip = canvas.save();
		canvas.clipRect(dayGridLeftMargin, 0, getWidth(), getHeight());
		// draw lines for hour separators

		for (int i = startHour + 1; i < endHour; i++) { // + 1 since we don't want line at the very top
			// Truncating and adding 0.5 centres a one-pixel line on a single pixel row.
			float yPos = (int) (i * hourHeight) + 0.5f;

			canvas.drawLine(dayGridLeftMargin, yPos, getWidth() - dayGridRightMargin, yPos, gridPaint);
		}

		// draw separators for each day
		for (int i = 1; i < dayRects.size(); i++) {
			Rect dayRect = dayRects.get(i);
			float xPos = dayRect.left - dayGap;
			canvas.drawLine(xPos, 0, xPos, getHeight(), gridPaint);
		}

		// shade the days from the current time on
		Calendar today = Calendar.getInstance();
		// The loop walks the calendar day by day alongside dayRects: today's column is shaded from
		// the current-time line down, later days are shaded fully, earlier days stay clear.
		Calendar dayIndexCalendar = CalendarComparer.getPeriodStart(startDate, periodType);

		for (int i = 0; i < dayRects.size(); i++) {
			Rect dayRect = dayRects.get(i);
			float dayLeft = dayRect.left;
			float dayRight = dayRect.right + dayGap;
			if (CalendarComparer.isSamePeriod(today, dayIndexCalendar, RangeUnit.Day)) {
				// Adding the zone offset makes the day remainder in timeToPixelY local time of
				// day, e.g. 14:30 local becomes 14.5 hours, halfway down row 14.
				float yPos = timeToPixelY(today.getTimeInMillis()
						+ today.getTimeZone().getOffset(today.getTimeInMillis()));
				canvas.drawRect(dayLeft, yPos - (lineOffset / 2), dayRight, getHeight(), shadePaint);
			}
			else if (today.before(dayIndexCalendar)) {
				canvas.drawRect(dayLeft, 0, dayRight, getHeight(), shadePaint);
			}
			
			dayIndexCalendar.add(Calendar.DATE, 1);
		}

		// draw time blocks
		for (TimeData td : timeDataList) {
			// Every entry in timeDataList has a list here because setData fills one for each.
			List<TimeBlockView> children = blocksByData.get(td);
			for (TimeBlockView child : children) {
				child.drawOn(canvas);
			}
		}

		if (hasSelection) {
			if (selectedDay >= 0 && selectedDay < dayRects.size()) {

				// The selection starts as the full selected hour cell in its column, then is
				// trimmed where blocks reach into its top or bottom.
				Rect dayRect = dayRects.get(selectedDay);
				float dayLeft = dayRect.left;
				float dayRight = dayRect.right;

				float blockLeft = dayLeft + blockInset;
				float blockRight = dayRight - blockInset;
				selectionRect = new Rect((int) blockLeft, (int) (selectedHour * getHourHeightPixels()) + 2,
						(int) blockRight, (int) ((selectedHour + 1) * getHourHeightPixels()) - 1);

				for (TimeData data : timeDataList) {
					for (TimeBlockView block : blocksByData.get(data)) {
						if (Rect.intersects(selectionRect, block.bounds)) {
							// cut top if top of selection intersects
							if ((selectionRect.top < block.bounds.bottom) && (selectionRect.top > block.bounds.top)) {
								// E.g. a block ending halfway through the selected hour moves the
								// selection top to just below that block and its shadow.
								selectionRect.top = block.bounds.bottom + shadowPadding.bottom;
							}
							// cut bottom if bottom of selection intersects
							if ((selectionRect.bottom > block.bounds.top) && (selectionRect.bottom < block.bounds.bottom)) {
								selectionRect.bottom = block.bounds.top - shadowPadding.bottom;
							}
						}
					}
				}

				// Growing by the shadow padding makes the nine-patch's visible body match the
				// trimmed cell.
				selectionRect.top = selectionRect.top - shadowPadding.top;
				selectionRect.bottom = selectionRect.bottom + shadowPadding.bottom;

				shadowDrawable.setBounds(selectionRect);
				shadowDrawable.draw(canvas);

				// Plus icon is a third of the shorter side, centred; at 7 px or less it is not
				// drawn.
				int movedAddIconSize = Math.min(selectionRect.width(), selectionRect.height()) / 3;
				if (movedAddIconSize > 7) {
					Rect addMovedBounds = new Rect();
					Gravity.apply(Gravity.CENTER, movedAddIconSize, movedAddIconSize, selectionRect, addMovedBounds);
					addIcon.setBounds(addMovedBounds);

					addIcon.draw(canvas);
				}
			}
		}

		canvas.restoreToCount(clip);
	}

	public int getNumberColumnSize() {
		return (int) (hourLabelPadding + hourLabelWidth);
	}

	public float getHourHeightPixels() {
		return hourHeight;
	}

	public void setHourHeightPixels(float hourHeight) {
		this.hourHeight = hourHeight;
		prepared = false;
		invalidate();
	}

	private int dayIndex(long timeMillis) {
		// Whole 24-hour days since firstTime, clamped into the column range, e.g. 2.5 days later
		// gives column 2; dayRects must not be empty.
		long index = (timeMillis - firstTime) / 86400000L;

		if (index < 0) {
			index = 0;
		}
		if (index >= dayRects.size()) {
			index = dayRects.size() - 1;
			// A time past the last column is also reported to analytics as a non-fatal exception,
			// and any failure while reporting is swallowed.
			try {
				String exception = "date:" + timeMillis + ", firstTime:" + firstTime;
				EasyTracker.getInstance(getContext()).send(MapBuilder.createException(exception, false).build());
			}
			catch (Throwable t) {
			}
		}

		return (int) index;
	}

	public float timeToPixelY(long dateTime) {
		// Keeps only the time within a 24-hour day and converts it to fractional hours, e.g. 9:45
		// becomes 9.75.
		long dateTimeInDay = dateTime % 86400000L;
		return hourToPixelY(dateTimeInDay / 3600000f);
	}

	private float getDayWidth() {
		float dayGridLeftMargin = hourLabelPadding + hourLabelWidth + columnGap;
		// Column width after the label margin and the gaps, e.g. (1000 - 100 - 6 * 1) / 7 ≈ 127.7
		// px for a 1000 px view.
		return (getWidth() - dayGridLeftMargin - dayGap * (dayCount - 1)) / dayCount;
	}

	private float dayStartX(int index) {
		float labelsWidth = hourLabelPadding + hourLabelWidth + columnGap;
		// Splits the space after the margin evenly without gaps; createColumns subtracts dayGap
		// from each right edge, and dayStartX(dayCount) is the full view width.
		float dayWidth = (getWidth() - labelsWidth) / dayCount;
		return labelsWidth + dayWidth * index;
	}

	public int xToDay(float x) {
		int labelsWidth = (int) (hourLabelPadding + hourLabelWidth + columnGap);
		// Returns -1 left of the grid; otherwise the integer column width divides the offset, e.g.
		// margin 100, width 1000, 7 days gives 128 px columns and x = 400 gives column 2, while x
		// past the last full column can give dayCount or more.
		int offsetX = (int) (x - labelsWidth);
		if (offsetX < 0) {
			return -1;
		}
		int dayIndex = offsetX / ((getWidth() - labelsWidth) / dayCount);
		return dayIndex;
	}

	public float hourToPixelY(float hour) {
		// Interpolates between the truncated pixel rows of the two enclosing hours, so whole hours
		// land exactly on the grid lines; with 72.5 px rows, hour 2.5 gives (145 + 217) / 2 = 181.
		float startHour = (float) Math.floor(hour);
		float alphaTime = hour - startHour;

		int startHourPixels = (int) (startHour * hourHeight);
		int endHourPixels = (int) ((startHour + 1) * hourHeight);
		float startHourAlpha = 1.0f - alphaTime;
		return (startHourPixels * startHourAlpha) + (endHourPixels * alphaTime);
	}

	/**
	 * Clears the columns and recomputes firstTime from startDate, so startDate must already be
	 * set; blocks are not rebuilt and prepared is not cleared.
	 */
	public void setDays(int days) {
		this.dayCount = days;

		dayRects.clear();
		minDayWidth = Integer.MAX_VALUE;

		// Any count but 5 uses a full week as the period.
		periodType = RangeUnit.Week;

		if (days == 5) {
			periodType = RangeUnit.WorkWeek;
		}

		firstTime = CalendarComparer.getPeriodRange(startDate, periodType).getStartTime();
	}

	public long getDayDuration(Calendar cal) {
		// Sums end minus start of each entry after clamping both into the given day's range.
		long sum = 0;
		Range dayRange = CalendarComparer.getPeriodRange(cal, RangeUnit.Day);
		for (TimeData data : timeDataList) {
			long minDateTime = CalendarComparer.clampToRange(data.getStart(), dayRange);
			long maxDateTime = CalendarComparer.clampToRange(data.getEnd(), dayRange);
			sum += maxDateTime - minDateTime;
		}
		return sum;
	}

	private void prepareBlocks(boolean animate) {
		// Locks the same object as onLayout so the background task and a forced draw-time run do
		// not overlap; columns need a real width and height, so this runs after layout.
		synchronized (prepared) {
			if (dayRects.size() == 0) {
				createColumns();
			}

			for (TimeData data : timeDataList) {

				List<TimeBlockView> children = blocksByData.get(data);

				long visibleStartTime = CalendarComparer.clampToRange(data.getStart(), visibleRange);

				// The first block goes on the day holding the entry's start, clamped into the
				// visible period; each later block takes the following day.
				Range childRange = CalendarComparer.getPeriodRangeAt(visibleStartTime, RangeUnit.Day);

				for (TimeBlockView child : children) {
					long minDateTime = CalendarComparer.clampToRange(data.getStart(), childRange);
					long maxDateTime = CalendarComparer.clampToRange(data.getEnd(), childRange);

					// walk up the tree from the owner of the time data
					for (TimeTreeData treeData = TimeDataStore.getTreeData(Long.valueOf(data.getOwnerId())); treeData != null; treeData = TimeDataStore
							.getTreeData(treeData.getParentId())) {
						if (treeData.getType() == 2) {
							child.setHighlighted(true);
						}
						if (treeData.getType() == 1) {
							child.setColor(treeData.getColor().intValue());
						}
						child.addName(treeData.getName());
					}

					int i = dayIndex(minDateTime);

					Rect day = dayRects.get(i);
					float dayLeft = day.left;
					float dayRight = day.right;

					float blockLeft = dayLeft + blockInset;
					float blockRight = dayRight - blockInset;

					int top = (int) timeToPixelY(minDateTime);
					// Bottom lies at least one pixel below the top before lineOffset is taken off,
					// e.g. top 100 and an end also at 100 give 101 - lineOffset.
					int bottom = (int) (Math.max(top + 1, timeToPixelY(maxDateTime)) - lineOffset);

					child.setBlockBounds((int) blockLeft, top, (int) blockRight, bottom);

					// Blocks are taken in list order, so the order set in setData decides which
					// day each segment is placed on.
					childRange = CalendarComparer.nextRange(childRange);
				}
			}
			prepared = true;
		}
	}

	private void createColumns() {
		for (int i = 0; i < dayCount; i++) {
			int xPos = (int) (dayStartX(i));
			int dayEndX = (int) (dayStartX(i + 1));
			// Each column spans from its own start to the next start minus dayGap, over the full
			// view height.
			Rect dayRect = new Rect(xPos, 0, dayEndX - dayGap, getHeight());

			// Tracks the narrowest column after integer rounding.
			if (dayRect.width() < minDayWidth) {
				minDayWidth = dayRect.width();
			}

			dayRects.add(dayRect);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Stores the point in content coordinates by adding the scroll offset; returning false
		// lets click and long-click detection still run.
		touchX = event.getX();
		touchY = event.getY();
		touchY += getScrollY();
		event.getAction();
		return false;
	}

	@Override
	public boolean onLongClick(View v) {
		boolean consumed = false;

		int dayIndex = xToDay(touchX);
		int pressedHour = (int) (touchY / getHourHeightPixels());

		Calendar requestedCal = Calendar.getInstance();
		long currentDateTime = requestedCal.getTimeInMillis()
				+ requestedCal.getTimeZone().getOffset(requestedCal.getTimeInMillis());
		// Truncates local now to the start of the hour, e.g. 14:20 gives 14:00, so the 14:00 cell
		// is accepted and 15:00 is refused.
		currentDateTime = currentDateTime - (currentDateTime % 3600000L);

		requestedCal = CalendarComparer.getPeriodStart(startDate, periodType);
		requestedCal.add(Calendar.DATE, dayIndex);
		requestedCal.set(Calendar.HOUR_OF_DAY, pressedHour);
		requestedCal.set(Calendar.MINUTE, 0);
		requestedCal.set(Calendar.SECOND, 0);
		requestedCal.set(Calendar.MILLISECOND, 0);

		long requestedDateTime = requestedCal.getTimeInMillis()
				+ requestedCal.getTimeZone().getOffset(requestedCal.getTimeInMillis());

		if (dayIndex >= 0 && requestedDateTime <= currentDateTime) {
			// Local wall-clock start of the pressed cell; subtracting the zone offset turns it
			// into the absolute time stored in the new entry.
			long pressedDate = this.firstTime + dayIndex * 86400000L + pressedHour * 3600000L;

			Calendar systemCalendar = Calendar.getInstance();
			TimeData newData = new TimeData();
			long pressedTime = pressedDate - systemCalendar.getTimeZone().getOffset(pressedDate);
			newData.setStart(pressedTime);

			float dayGridLeftMargin = hourLabelPadding + hourLabelWidth + columnGap;
			float dayWidth = getDayWidth();
			// Cell rectangle inset by 2 px at the sides and 1 px top and bottom, used as the
			// origin of the opening animation.
			selectionRect = new Rect((int) (dayGridLeftMargin + dayIndex * dayWidth) + 2,
					(int) (pressedHour * getHourHeightPixels()) + 1,
					(int) (dayGridLeftMargin + (dayIndex + 1) * dayWidth) - 2,
					(int) ((pressedHour + 1) * getHourHeightPixels()) - 1);
			startAddActivity(newData, selectionRect);
			hasSelection = false;
			invalidate();

			playClickSound();
			performHaptic();

			consumed = true;
		}

		return consumed;
	}

	@Override
	public void onClick(View v) {

		TimeBlockView[] blocks;

		TimeBlockView toEdit = null;
		TimeData toEditData = null;

		outer: for (TimeData data : timeDataList) {
			blocks = blocksByData.get(data).toArray(new TimeBlockView[blocksByData.get(data).size()]);

			for (TimeBlockView block : blocks) {

				if (block == null) {
					continue;
				}
				if (containsPoint(touchX, touchY, block.bounds)) {
					toEdit = block;
					toEditData = data;
					break outer;
				}
			}
		}

		if (toEdit != null) {
			hasSelection = false;
			playClickSound();
			startEditActivity(toEditData, toEdit.bounds);
		}
		else {
			// Touches on empty space: future cells clear any selection, a tap on the selected past
			// cell opens the add screen, and any other past cell moves or starts the selection.
			int blockDayIndex = xToDay(touchX);
			int pressedHour = (int) (touchY / getHourHeightPixels());

			Calendar requestedCal = Calendar.getInstance();
			long currentDateTime = requestedCal.getTimeInMillis()
					+ requestedCal.getTimeZone().getOffset(requestedCal.getTimeInMillis());
			currentDateTime = currentDateTime - (currentDateTime % 3600000L);

			requestedCal = CalendarComparer.getPeriodStart(startDate, periodType);
			requestedCal.add(Calendar.DATE, blockDayIndex);
			requestedCal.set(Calendar.HOUR_OF_DAY, pressedHour);
			requestedCal.set(Calendar.MINUTE, 0);
			requestedCal.set(Calendar.SECOND, 0);
			requestedCal.set(Calendar.MILLISECOND, 0);

			long requestedDateTime = requestedCal.getTimeInMillis()
					+ requestedCal.getTimeZone().getOffset(requestedCal.getTimeInMillis());

			if (requestedDateTime > currentDateTime) {
				if (hasSelection) {
					playClickSound();
				}
				hasSelection = false;
				invalidate();
			}
			else {
				playClickSound();

				if (hasSelection) {
					if (pressedHour == selectedHour && blockDayIndex == selectedDay) {
						long selectedDate = this.firstTime + selectedDay * 86400000L + selectedHour * 3600000L;

						TimeData newData = new TimeData();
						Calendar systemCalendar = Calendar.getInstance();
						long selectedTime = selectedDate - systemCalendar.getTimeZone().getOffset(selectedDate);
						newData.setStart(selectedTime);

						float dayGridLeftMargin = hourLabelPadding + hourLabelWidth + columnGap;
						float dayWidth = getDayWidth();

						selectionRect = new Rect((int) (dayGridLeftMargin + selectedDay * dayWidth) + 2,
								(int) (selectedHour * getHourHeightPixels()) + 1,
								(int) (dayGridLeftMargin + (selectedDay + 1) * dayWidth) - 2,
								(int) ((selectedHour + 1) * getHourHeightPixels()) - 1);
						startAddActivity(newData, selectionRect);
						hasSelection = false;
						invalidate();
					}
					else {
						selectedDay = blockDayIndex;
						selectedHour = pressedHour;
						invalidate();
					}
				}
				else {
					if (blockDayIndex >= 0) {
						selectedDay = blockDayIndex;
						selectedHour = pressedHour;
						hasSelection = true;
						invalidate();
					}
				}
			}
		}
	}

	@TargetApi(16)
	private void startAddActivity(TimeData newData, Rect startRect) {
		Intent intent = new Intent(getContext(), EditTimeActivity.class);
		intent.putExtra("time", newData);
		intent.putExtra("mode", "add");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && startRect != null) {
			ActivityOptions options = ActivityOptions.makeScaleUpAnimation(this, startRect.left, startRect.top,
					startRect.width(), startRect.height());
			getContext().startActivity(intent, options.toBundle());
		}
		else {
			getContext().startActivity(intent);
		}
	}

	@TargetApi(16)
	private void startEditActivity(TimeData data, Rect startRect) {
		Intent intent = new Intent(getContext(), EditTimeActivity.class);
		intent.putExtra("time", data);
		intent.putExtra("mode", "edit");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			ActivityOptions options = ActivityOptions.makeScaleUpAnimation(this, startRect.left, startRect.top,
					startRect.width(), startRect.height());
			getContext().startActivity(intent, options.toBundle());
		}
		else {
			getContext().startActivity(intent);
		}
	}

	private boolean containsPoint(float x, float y, Rect rect) {
		// Includes the right and bottom edges, unlike Rect.contains, so a tap on a block's last
		// pixel row still hits it.
		return x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
	}

	public void refresh() {
		// Keeps the columns and blocks but forces onLayout to recompute their bounds.
		prepared = false;

		requestLayout();
	}

	public void clearSelection() {
		// Does not repaint; the old selection stays on screen until the next draw.
		this.hasSelection = false;
	}

	public void setData(List<TimeData> timeDataList, Calendar startDate, RangeUnit periodType) {

		this.timeDataList = timeDataList;

		// Week and work-week set the column count; other units keep the current dayCount.
		if (RangeUnit.Week == periodType) {
			dayCount = 7;
		}

		if (RangeUnit.WorkWeek == periodType) {
			dayCount = 5;
		}

		this.dayRects.clear();
		this.minDayWidth = Integer.MAX_VALUE;

		this.periodType = periodType;
		this.startDate = startDate;

		this.visibleRange = CalendarComparer.getPeriodRange(startDate, periodType);
		this.firstTime = visibleRange.getStartTime();

		for (TimeData data : timeDataList) {
			List<TimeBlockView> blocks = new ArrayList<TimeBlockView>();
			// One block per day the entry covers inside the visible period, each told its segment
			// index.
			int childCount = CalendarComparer.countDays(data, visibleRange);
			// one block per day the time data spans
			for (int i = 0; i < childCount; i++) {
				TimeBlockView block = new TimeBlockView(this, getContext());
				block.setTimeData(data);
				block.setSegmentIndex(i);

				blocks.add(block);
			}
			Collections.sort(blocks, new TimeBlockComparator(this));
			blocksByData.put(data, blocks);
		}

		this.prepared = false;
		this.requestLayout();
	}

	private void playClickSound() {
		// Turns sound on with the user's saved setting just for this click, then off again so the
		// framework's own click sound stays silent.
		setSoundEffectsEnabled(soundEnabled);
		playSoundEffect(SoundEffectConstants.CLICK);
		setSoundEffectsEnabled(false);
	}

	private void performHaptic() {
		setHapticFeedbackEnabled(hapticEnabled);
		// Long-press feedback, allowed only if the user's saved haptic setting permits it.
		performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
		setSoundEffectsEnabled(false);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}
}

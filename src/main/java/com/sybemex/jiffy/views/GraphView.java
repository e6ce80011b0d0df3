/*
 * An Android view base class that stores chart data (tick labels, data sets and points) and draws
 * it through three empty hooks for subclasses. Each mutator calls markUpdated, which clears the
 * dirty flag under dataLock and bumps updateCount. As a result, onDraw paints nothing until
 * markDirty is called after the data is loaded. Drawing holds dataLock and records updateCount in
 * snapshot. Points are kept three ways: a flat list, a per-data-set sorted set and a per-tick map
 * keyed by data set.
 */
package com.sybemex.jiffy.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.sybemex.jiffy.JiffyApplication;
import com.sybemex.jiffy.StyleableAttrs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class GraphView extends View {
	/**
	 * True only between markDirty and the next mutation; while false, onDraw skips all drawing.
	 */
	private AtomicBoolean dirty = new AtomicBoolean(false);
	/**
	 * Incremented by every mutation; onDraw copies it into snapshot when a draw starts.
	 */
	public AtomicInteger updateCount = new AtomicInteger(0);
	/**
	 * This fair lock is shared by onDraw and markUpdated and held for the whole draw, so a
	 * mutation that clears the dirty flag waits until drawing finishes.
	 */
	Lock dataLock = new ReentrantLock(true);
	
	// key: column number
	protected List<ChartLabel> ticks = new ArrayList<ChartLabel>();
	
	// key: line number
	protected List<DataSet> dataSets = new ArrayList<DataSet>();
	private List<ChartEntry> points = new ArrayList<ChartEntry>();
	// key:column
	protected Map<Integer, Map<Integer, ChartEntry>> indexedPoints = new TreeMap<Integer, Map<Integer, ChartEntry>>();
	// key:line
	private Map<Integer, TreeSet<ChartEntry>> sortedPoints = new TreeMap<Integer, TreeSet<ChartEntry>>();
	
	public int snapshot;
	
	public GraphView(Context context) {
		super(context);
	}
	
	public GraphView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public GraphView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Attributes are read by index 0 to 5; the defaults are no header or footer, text size 12,
		// black text and line, and line width 5 px.
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				StyleableAttrs.GraphView, defStyle, 0);

		headerHeight = a.getDimensionPixelSize(0, 0);
		footerHeight = a.getDimensionPixelSize(1, 0);
		textSize = a.getDimension(2, 12);
		textColor = a.getColor(3, 0xff000000);
		lineColor = a.getColor(4, 0xff000000);
		lineWidth = a.getDimensionPixelSize(5, 5);

		a.recycle();
		
    	textPaint = new TextPaint();
    	textPaint.setAntiAlias(true);
    	textPaint.setSubpixelText(true);
    	textPaint.setColor(textColor);
    	textPaint.setTextSize(textSize);
    	textPaint.setTypeface(JiffyApplication.robotoLight);
    	
    	linePaint = new TextPaint();
    	linePaint.setColor(lineColor);
	}
	
	protected int paddingLeft;
	protected int paddingRight;
	protected int paddingTop;
	protected int paddingBottom;
	
	protected int headerHeight;
	protected int footerHeight;
	
	protected float textSize;
	protected int textColor;
	protected int lineColor;
	protected int lineWidth;
	
	protected TextPaint textPaint;
	protected Paint linePaint;

	
	private int contentWidth;
	private int contentHeight;
	
    @Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		this.paddingLeft = getPaddingLeft();
		this.paddingRight = getPaddingRight();
		// extra margin at the top
		this.paddingTop = getPaddingTop()+3;
		this.paddingBottom = getPaddingBottom();
		
		// Padding is excluded: a 300 px wide view with 10 px padding on each side gives 280.
		this.contentWidth = (right-left)-paddingLeft-paddingRight;
		this.contentHeight = (bottom-top)-paddingTop-paddingBottom;
	}

    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
	

	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if (dirty.get()) {
			// hold the data lock while drawing
			dataLock.lock();
			snapshot = updateCount.get();
			// The height of one text line plus the header and footer: ascent -9, descent 3, header
			// 20 and footer 10 give 42.
			int bottomAreaHeight = (int)(-textPaint.ascent() + textPaint.descent()+headerHeight+footerHeight);
			
			int sc = canvas.save();
			canvas.translate(paddingLeft+0, paddingTop);
			// The plot gets all content height above the bottom area.
			this.drawPlot(canvas, contentWidth-0, contentHeight-bottomAreaHeight);
			
			canvas.restoreToCount(sc);
			canvas.save();
			// The bottom area starts right below the plot.
			canvas.translate(paddingLeft+0, paddingTop+contentHeight-bottomAreaHeight);
			this.drawBottomLabels(canvas, contentWidth-0, headerHeight);
			
			canvas.translate(0, headerHeight);
			// The height passed here works out to one text line, since the header and footer are
			// subtracted again.
			this.drawLegend(canvas, contentWidth-0, bottomAreaHeight-headerHeight-footerHeight);
			
			// Restoring to sc undoes both saves at once.
			canvas.restoreToCount(sc);
			dataLock.unlock();
		} 
				
	}
	
	protected void drawPlot(Canvas canvas, int contentWidth, int contentHeight) {}
	protected void drawBottomLabels(Canvas canvas, int contentWidth, int contentHeight) {}
	protected void drawLegend(Canvas canvas, int contentWidth, int contentHeight) {}
	
	public void markDirty() {
		dirty.set(true);
    	this.postInvalidate();
	}
	
	private void markUpdated() {
		// The lock is taken only when dirty. A mutation during a draw therefore blocks until the
		// draw ends, and later draws are skipped until markDirty.
		if (this.dirty.get()) {
			dataLock.lock();
			dirty.set(false);
			dataLock.unlock();
		}
		updateCount.incrementAndGet();
	}
	
	public int addTick(String label) {
		markUpdated();
		// The returned index equals the tick's position in ticks, which getTick uses.
		int index = ticks.size();
		this.ticks.add(new ChartLabel(index, label, true, Gravity.CENTER));
		return index;
	}
	
	public void highlightEndTicks() {
		for (ChartLabel c : ticks) {
			c.highlighted = false;
		}
		
		// With one tick only the left style is applied; with two or more the first is left and the
		// last is right.
		if (ticks.size()>0) {
			ticks.get(0).highlightStyle = Gravity.LEFT;
			ticks.get(0).highlighted = true;
		}
		if (ticks.size()>1) {
			ticks.get(ticks.size()-1).highlightStyle = Gravity.RIGHT;
			ticks.get(ticks.size()-1).highlighted = true;
		}
	}
	
	public ChartLabel getTick(Integer tick) {
		return ticks.get(tick);
	}
	
	public int addDataSet(String label, Paint linePaint) {
		markUpdated();
		int index = dataSets.size();
		dataSets.add(new DataSet(index, label, linePaint));
		return index;
	}
	
	public DataSet getDataSet(int dataSet) {
		return dataSets.get(dataSet);
	}
	
	protected void onDataChanged() {}
	
	/**
	 * If a tick and data set are added twice, both entries stay in points, but indexedPoints keeps
	 * only the later one.
	 */
	public void addPoint(Integer dataSet, int tick, float value) {
		this.markUpdated();
		ChartEntry entry = new ChartEntry();
		entry.tick = tick;
		entry.dataSet = dataSet;
		entry.value = value;
		
		this.points.add(entry);
		
		synchronized(this.sortedPoints) {
			TreeSet<ChartEntry> dataPoints = this.sortedPoints.get(dataSet);
			if (dataPoints==null) {
				dataPoints = new TreeSet<ChartEntry>(new DataPointComparator(this));
				this.sortedPoints.put(dataSet, dataPoints);
			}
			dataPoints.add(entry);
		}
		synchronized(this.indexedPoints) {
			Map<Integer, ChartEntry> columnPoints = this.indexedPoints.get(tick);
			if (columnPoints==null) {
				columnPoints = new TreeMap<Integer, ChartEntry>();
				this.indexedPoints.put(tick, columnPoints);
			}
			columnPoints.put(dataSet, entry);
		}
		
		this.onDataChanged();
	}
	
	public ChartEntry[] getPoints(Integer tick) {
		// The tick must already have a point; otherwise get returns null and this throws. The
		// TreeMap orders entries by data set index.
		return this.indexedPoints.get(tick).values().toArray(new ChartEntry[this.getDataSetCount()]);
	}
	
	public int getTickCount() {
		return this.ticks.size();
	}
	
	public int getDataSetCount() {
		return this.dataSets.size();
	}
	
	public void clear() {
		// Marking updated clears dirty, so the emptied view shows nothing until markDirty.
		markUpdated();
		ticks.clear();
		dataSets.clear();
		points.clear();
		sortedPoints.clear();
		indexedPoints.clear();
	}
	
	public void loadSampleData() {
		// The sample adds four ticks, three data sets and twelve points, then marks the view dirty
		// so it draws once.
		int col1 = this.addTick("1");
		int col2 = this.addTick("tue");
		int col3 = this.addTick("wed");
		int col4 = this.addTick("4");
		
		Paint green = new Paint();
		green.setColor(0xff00ff00);
		Paint blue = new Paint();
		blue.setColor(0xff0000ff);
		Paint red = new Paint();
		red.setColor(0xffff0000);
		
		int line1 = this.addDataSet("green", green);
		int line2 = this.addDataSet("blue", blue);
		int line3 = this.addDataSet("red", red);
		
		this.addPoint(line1, col1, 10);
		this.addPoint(line1, col2, 0);
		this.addPoint(line1, col3, 10);
		this.addPoint(line1, col4, 5);
		
		this.addPoint(line2, col1, 5);
		this.addPoint(line2, col2, 0);
		this.addPoint(line2, col3, 7);
		this.addPoint(line2, col4, 10);
		
		this.addPoint(line3, col1, 5);
		this.addPoint(line3, col2, 0);
		this.addPoint(line3, col3, 7);
		this.addPoint(line3, col4, 10);
		
		this.markDirty();
	}

}

/*
 * Lays children out in a fixed number of equal-width columns, placing each child, in child order,
 * at the bottom of the currently shortest column. onMeasure computes the column and top offset for
 * every child and records them in cells, indexed like the children; onLayout reads those cells to
 * position the children, so it relies on the preceding measure pass. Column gap, row gap and
 * column count come from XML attributes or setColumns. setAdapter only moves the data observer to
 * the new adapter and posts a relayout.
 */
package com.sybemex.jiffy.cards;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.sybemex.jiffy.StyleableAttrs;

import java.util.ArrayList;
import java.util.List;

public class ColumnLayout extends ViewGroup
{
	private int columnCount = 0;
	private int columnGap;
	private int rowGap;

	/**
	 * One entry per measured child, in child order, rebuilt on every measure pass.
	 */
	private List<ColumnCell> cells = new ArrayList<ColumnCell>();
	/**
	 * Running height of each column during measure, including each child's margins and a trailing
	 * row gap.
	 */
	private int[] columnHeights;

    ListAdapter adapter;
    private ColumnObserver dataObserver = new ColumnObserver(this);

	public ColumnLayout(Context context)
	{
		super(context);
		setColumns(1);
	}

	public ColumnLayout(Context context, AttributeSet attrs)
	{
        this(context, attrs, 0);
	}

    public ColumnLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.ColumnLayout, defStyle, 0);
		// attribute indices: 2 = column count, 0 = column gap, 1 = row gap
		int columns = a.getInt(2, 1);
		columnGap = a.getDimensionPixelOffset(0, 0);
		rowGap = a.getDimensionPixelOffset(1, 0);
        a.recycle();

		setColumns(columns);
    }

	/**
	 * Children get MarginLayoutParams because onMeasure and onLayout cast to that type and
	 * measureChildWithMargins reads its margins.
	 */
	@Override
	protected LayoutParams generateDefaultLayoutParams()
	{
		return new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(LayoutParams p)
	{
		return new MarginLayoutParams(p);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs)
	{
		return new MarginLayoutParams(getContext(), attrs);
	}

	/**
	 * The count must be at least 1, since measure and layout divide the width by it; the heights
	 * array is replaced to match.
	 */
	public void setColumns(int columns)
	{
		columnCount = columns;
		columnHeights = new int[columns];
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		for (int i = 0; i < columnCount; ++i)
		{
			columnHeights[i] = 0;
		}

		cells.clear();

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);

		int horPadding = getPaddingLeft() + getPaddingRight();
		int verPadding = getPaddingTop() + getPaddingBottom();

		// Example: width 1000, padding 20 on each side, three columns and a 10 px gap give (1000 -
		// 40 - 20) / 3 = 313 px per column.
		int columnWidth = (width - horPadding - (columnCount - 1) * columnGap) / columnCount;

		int childWidthSpec = MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY);
		// Children are measured at exactly the column width and at whatever height they want.
		int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

		for (int i = 0; i < getChildCount(); ++i)
		{
			View child = getChildAt(i);
			if (child == null) continue;

			measureChildWithMargins(child, childWidthSpec, 0, childHeightSpec, 0);

			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();

			MarginLayoutParams childLayoutParams = (MarginLayoutParams)child.getLayoutParams();
			int childHeightWithMargins = childLayoutParams.topMargin + childHeight + childLayoutParams.bottomMargin;

			int shortestColumn = 0;
			int shortestColumnHeight = Integer.MAX_VALUE;

			// The strict comparison sends ties to the leftmost column, so equal columns fill from
			// left to right.
			for (int j = 0; j < columnCount; ++j)
			{
				if (shortestColumnHeight > columnHeights[j])
				{
					shortestColumnHeight = columnHeights[j];
					shortestColumn = j;
				}
			}

			ColumnCell cell = new ColumnCell(this);

			cell.column = shortestColumn;
			// The top margin offsets the child inside its slot; the full margin box plus rowGap is
			// then added to the column.
			cell.top = columnHeights[shortestColumn] + childLayoutParams.topMargin;
			cell.height = childHeight;

			cells.add(cell);

			columnHeights[shortestColumn] += childHeightWithMargins + rowGap;
		}

		int maxHeight = 0;

		for (int i = 0; i < columnCount; ++i)
		{
			if (maxHeight < columnHeights[i])
			{
				maxHeight = columnHeights[i];
			}
		}

		// Each column ends with one extra rowGap, removed here; Math.max keeps the height at zero
		// when there are no children and the raw value would be -rowGap.
		setMeasuredDimension(width, Math.max(0, maxHeight - rowGap) + verPadding);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();

		int totalColumnGapWidth = (columnCount - 1) * columnGap;
		int columnWidthWidthGap = (getWidth() - getPaddingLeft() - getPaddingRight() - totalColumnGapWidth) / columnCount;

		// Horizontal stride per column. Example: 313 px columns with a 10 px gap put column 2 at 2
		// * 323 = 646 px past the left padding, plus the child's left margin.
		int columnWidth = columnWidthWidthGap + columnGap;

		for (int i = 0; i < getChildCount(); ++i)
		{
			View child = getChildAt(i);
			if (child == null) continue;

			// Relies on cells holding one entry per child from the last measure pass, in the same
			// order.
			ColumnCell cell = cells.get(i);
			MarginLayoutParams childLayoutParams = (MarginLayoutParams)child.getLayoutParams();

			int childLeft = cell.column * columnWidth + paddingLeft + childLayoutParams.leftMargin;
			int childTop = cell.top + paddingTop;

			child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
		}
	}

    public void setAdapter(final ListAdapter adapter)
    {
        // The observer is moved from the previous adapter, if any, to the new one, which must be
        // non-null.
        if (this.adapter != null)
        {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }

        this.adapter = adapter;

        adapter.registerDataSetObserver(dataObserver);

        scheduleLayout();
    }

    /* Posts a refresh to run on the view's message queue. */
    private void scheduleLayout()
    {
        post(new RelayoutRunnable(this));
    }
}

/*
 * AdapterView that arranges adapter item views in equal columns without gaps, putting each item
 * under the currently shortest column. setAdapter builds one view per adapter position up front,
 * with no recycling, and keeps them in childViews. onMeasure assigns every child a column and top
 * offset in cells, defaulting to two columns, and onLayout stretches each child to its column
 * width and measured height using those cells. Selection is not supported.
 */
package com.sybemex.jiffy.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ColumnLayoutList extends AdapterView<ListAdapter>
{
	private int columnCount = 0;

	private List<View> childViews = new ArrayList<View>();
	/**
	 * Column and top offset per child, indexed like the children and rebuilt by each measure pass.
	 */
	private List<ListCell> cells = new ArrayList<ListCell>();
	private int[] columnHeights;

    private ListAdapter adapter = null;
	/**
	 * Created on the first setAdapter and reused for later adapters, so unregistering the old
	 * adapter removes the same instance.
	 */
	private AdapterObserver dataObserver = null;

	public ColumnLayoutList(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ColumnLayoutList(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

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
	 * A count of 0, the initial value, makes onMeasure switch to two columns; any count set here
	 * must be positive, since widths are divided by it.
	 */
	public void setColumns(int columns)
	{
		columnCount = columns;
		columnHeights = new int[columns];
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// With no adapter or no items the view is only as tall as its vertical padding, and
		// columnCount and cells are left untouched.
		if (adapter == null) { setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getPaddingTop() + getPaddingBottom()); return; }

		if (adapter.getCount() == 0) { setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getPaddingTop() + getPaddingBottom()); return; }

		if (columnCount == 0)
		{
			setColumns(2); // default to two columns when none were set
		}

		for (int i = 0; i < columnCount; ++i)
		{
			columnHeights[i] = 0;
		}

		cells.clear();

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);

		int horPadding = getPaddingLeft() + getPaddingRight();
		int verPadding = getPaddingTop() + getPaddingBottom();

		// The width is split evenly between the columns. Example: width 720 with 16 px padding on
		// each side and two columns gives (720 - 32) / 2 = 344 px.
		int columnWidth = (width - horPadding)/columnCount;

		int childWidthSpec = MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

		for (int i = 0; i < getChildCount(); ++i)
		{
			View child = getChildAt(i);
			if (child == null) continue;

            // Each child's layout params are replaced with zero margins before measuring, so
            // margins set elsewhere are not used; a child with no parent is then attached with
            // these params.
            child.setLayoutParams(new MarginLayoutParams(0, 0));
            if (child.getParent() == null) addViewInLayout(child, 0, child.getLayoutParams());

			measureChildWithMargins(child, childWidthSpec, 0, childHeightSpec, 0);

			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();

			MarginLayoutParams childLayoutParams = (MarginLayoutParams)child.getLayoutParams();
			int childHeightWithMargins = childLayoutParams.topMargin + childHeight + childLayoutParams.bottomMargin;

			int shortestColumn = 0;
			int shortestColumnHeight = Integer.MAX_VALUE;

			// Ties go to the leftmost column because the comparison is strict.
			for (int j = 0; j < columnCount; ++j)
			{
				if (shortestColumnHeight > columnHeights[j])
				{
					shortestColumnHeight = columnHeights[j];
					shortestColumn = j;
				}
			}

			ListCell cell = new ListCell(this);

			cell.column = shortestColumn;
			cell.top = columnHeights[shortestColumn] + childLayoutParams.topMargin;
			cell.height = childHeight;

			cells.add(cell);

			// No row gap is added, so items in a column touch. Example: heights 100, 60 and 80 in
			// two columns go to columns 0, 1 and 1, the third at top 60, giving columns of 100 and
			// 140 and a measured height of 140 plus padding.
			columnHeights[shortestColumn] += childHeightWithMargins;
		}

		int maxHeight = 0;

		for (int i = 0; i < columnCount; ++i)
		{
			if (maxHeight < columnHeights[i])
			{
				maxHeight = columnHeights[i];
			}
		}

		setMeasuredDimension(width, maxHeight + verPadding);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();

		int totalColumnGapWidth = (columnCount+1) * 0;
		int columnWidthWidthGap = (getWidth() - paddingLeft - getPaddingRight() - totalColumnGapWidth) / columnCount;

		// With no gaps, column n starts at the left padding plus n * the column width.
		int columnWidth = columnWidthWidthGap;

		for (int i = 0; i < getChildCount(); ++i)
		{
			View child = getChildAt(i);
			if (child == null) continue;

			// Relies on cells holding one entry per child from the last measure pass, in the same
			// order.
			ListCell cell = cells.get(i);
			MarginLayoutParams childLayoutParams = new MarginLayoutParams(0,0);

			int childLeft = cell.column * columnWidth + paddingLeft + childLayoutParams.leftMargin;
			int childTop = cell.top + paddingTop;
			// Each child spans the whole column width and its measured height, whatever its own
			// measured width.
			int childRight = cell.column * columnWidth + paddingLeft + columnWidth - childLayoutParams.rightMargin;
			int childBottom = cell.top + paddingTop + cell.height;

			child.layout(childLeft, childTop, childRight, childBottom);
		}

	}

    @Override
    public ListAdapter getAdapter()
    {
		return adapter;
    }

    @Override
    public void setAdapter(final ListAdapter newAdapter)
    {
        if (adapter != null)
        {
            adapter.unregisterDataSetObserver(dataObserver);
        }

        adapter = newAdapter;

		if (dataObserver == null) dataObserver = new AdapterObserver(this);

        newAdapter.registerDataSetObserver(dataObserver);

		// Earlier views are dropped before views for the new adapter's items are built, and
		// getView gets no convertView, so each view is created anew.
		childViews.clear();
		removeAllViews();

		for (int i = 0; i < adapter.getCount(); ++i)
		{
			View view = adapter.getView(i, null, this);
			if (view == null) continue;
			addView(view);
			childViews.add(view);
		}
	}

	/**
	 * Selection is not supported: there is never a selected view and setSelection ignores its
	 * argument.
	 */
	@Override
	public View getSelectedView()
	{
		return null;
	}

	@Override
	public void setSelection(int position)
	{
	}
}

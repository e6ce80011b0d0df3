/*
 * A timed grid cell item keyed by row and column.
 */
package app.animation;

import app.event.Action;
import ui.item.BaseTimedItem;

public final class RowKey extends BaseTimedItem {
	public final int column;
	public final int row;

	@Override
	public long getStableId() {
		// For example, row 2 and column 3 give 31*2+3 = 65. Ids stay distinct only for columns 0
		// through 30.
		return (long) (31 * this.row + this.column);
	}

	public RowKey(int row, int column, Action callback) {
		super(callback);
		this.row = row;
		this.column = column;
	}
}

package com.sybemex.jiffy.cards;

/**
 * Place of one child of a ColumnLayoutList: its column, top and measured height.
 */
final class ListCell {
	final ColumnLayoutList layout;
	int column;
	int top;
	int height;

	ListCell(ColumnLayoutList layout) {
		this.layout = layout;
	}
}

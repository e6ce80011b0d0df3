package com.sybemex.jiffy.cards;

/**
 * Place of one child of a ColumnLayout: its column, top and measured height.
 */
final class ColumnCell {
	final ColumnLayout layout;
	int column;
	int top;
	int height;

	ColumnCell(ColumnLayout layout) {
		this.layout = layout;
	}
}

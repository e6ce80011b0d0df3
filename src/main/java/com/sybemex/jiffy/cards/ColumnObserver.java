package com.sybemex.jiffy.cards;

import android.database.DataSetObserver;

/**
 * Lays a ColumnLayout out again from its adapter when the adapter's data changes.
 */
final class ColumnObserver extends DataSetObserver {
	private final ColumnLayout layout;

	ColumnObserver(ColumnLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onChanged() {
		layout.post(new RelayoutRunnable(layout));
	}
}

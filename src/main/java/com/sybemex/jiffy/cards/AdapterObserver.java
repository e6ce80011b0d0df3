package com.sybemex.jiffy.cards;

import android.database.DataSetObserver;

/**
 * Rebuilds the views of a ColumnLayoutList from its adapter when the adapter's data changes.
 */
final class AdapterObserver extends DataSetObserver {
	private final ColumnLayoutList layout;

	AdapterObserver(ColumnLayoutList layout) {
		this.layout = layout;
	}

	@Override
	public void onChanged() {
		layout.setAdapter(layout.getAdapter());
	}
}

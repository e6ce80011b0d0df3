package com.sybemex.jiffy.cards;

import android.view.View;

/**
 * Puts the adapter's views into a ColumnLayout again, one child per item; null views are skipped.
 */
final class RelayoutRunnable implements Runnable {
	private final ColumnLayout layout;

	RelayoutRunnable(ColumnLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		layout.removeAllViews();
		if (layout.adapter == null) return;
		for (int i = 0; i < layout.adapter.getCount(); ++i) {
			View view = layout.adapter.getView(i, null, layout);
			if (view != null) layout.addView(view);
		}
	}
}

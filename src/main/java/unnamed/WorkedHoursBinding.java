/*
 * Binds the worked-hours summary. Six labels and the root layout are taken from the inflated
 * layout, and a WorkedHoursData fills the labels with text. setData registers the data in
 * observation slot 0 and marks bit 1, and initialize marks bit 2. j takes and clears the bits
 * under the lock and rewrites every label when either bit is set. Only a whole-object change of
 * the data (field 0) requests a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sybemex.jiffy.R;

public final class WorkedHoursBinding extends androidx.databinding.a {

	public final TextView daysLabel;
	public WorkedHoursData data;
	public final TextView totalLabel;
	public final TextView quantityLabel;
	public final TextView entriesLabel;
	
	public final TextView dayValue;
	public long dirtyFlags;
	public final TextView entryValue;
	
	/**
	 * Maps three views found by id to indices 7, 8 and 9 of the layout array; no field keeps them
	 * and j never writes to them.
	 */
	public static final SparseIntArray sViewsWithIds;
	
	static {
		(sViewsWithIds = new SparseIntArray()).put(R.id.workedHoursLabel, 7);
		WorkedHoursBinding.sViewsWithIds.put(R.id.workedMinutesLabel, 8);
		WorkedHoursBinding.sViewsWithIds.put(R.id.workDuration, 9);
	}
	
	public WorkedHoursBinding(final View view) {
		super(1, view, null);
		// Allocates ten slots: indices 0 to 6 are the tagged views and 7 to 9 the views mapped by
		// id.
		final Object[] outViews = androidx.databinding.a.u(view, 10, null, sViewsWithIds);
		// Every bit stays set until initialize replaces the value with 2.
		dirtyFlags = -1L;
		daysLabel = (TextView) outViews[6];
		daysLabel.setTag(null);
		((ConstraintLayout) outViews[0]).setTag(null);
		totalLabel = (TextView) outViews[1];
		totalLabel.setTag(null);
		quantityLabel = (TextView) outViews[4];
		quantityLabel.setTag(null);
		entriesLabel = (TextView) outViews[5];
		entriesLabel.setTag(null);
		dayValue = (TextView) outViews[2];
		dayValue.setTag(null);
		entryValue = (TextView) outViews[3];
		entryValue.setTag(null);
		A(view);
		initialize();
	}
	
	/**
	 * Only variable id 73 is accepted; any other id returns false.
	 */
	@Override
	public final boolean B(final int variableId, final Object variable) {
		if (73 != variableId) {
			return false;
		}
		setData((WorkedHoursData) variable);
		return true;
	}
	
	public final void initialize() {
		synchronized (this) {
			dirtyFlags = 2L;
		}
		x();
	}
	
	public final void setData(final WorkedHoursData data) {
		F(0, data);
		this.data = data;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged(73);
		x();
	}
	
	/**
	 * Reads and clears the flags together under the lock, so any change made while the bind runs
	 * triggers another pass.
	 */
	@Override
	public final void j() {
		final long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		final WorkedHoursData data = this.data;
		String stringFormatIntegerDaysCountL6 = null;
		String dayValueProperty = null;
		int daysThisWeek = 0;
		String entryValueProperty = null;
		String bigTotal = null;
		String l6QuantitystringPluralsEntries_countDaysCoun = null;
		int daysThisMonth = 0;
		String stringFormatIntegerDaysCountL7 = null;
		String entriesThisMonth = null;
		// When data is null, both counts stay 0 and the total stays null, so the plural strings
		// are chosen for zero and the totals string receives null.
		if ((dirtyFlags & 0x3L) != 0L) {
			if (data != null) {
				bigTotal = data.total;
				dayValueProperty = data.dayValue;
				daysThisWeek = data.entryCount;
				entryValueProperty = data.entryValue;
				l6QuantitystringPluralsEntries_countDaysCoun = data.quantity;
				daysThisMonth = data.dayCount;
			}
			// The totals string wraps data.total. The entries label and the days label each pick a
			// plural form by entryCount and dayCount respectively and insert that count; for
			// example, a dayCount of 3 fills days_count with 3 in the locale's form for three.
			stringFormatIntegerDaysCountL6 = this.totalLabel.getResources()
					.getString(R.string.stats_description_totals, bigTotal);
			this.entriesLabel.getResources().getQuantityString(R.plurals
							.entries_count, daysThisWeek,
					daysThisWeek);
			entriesThisMonth = this.entriesLabel.getResources()
					.getQuantityString(R.plurals.entries_count, daysThisWeek, daysThisWeek);
			this.daysLabel.getResources().getQuantityString(R.plurals
							.days_count, daysThisMonth,
					daysThisMonth);
			stringFormatIntegerDaysCountL7 = this.daysLabel.getResources().getQuantityString(R.plurals.days_count, daysThisMonth, daysThisMonth);
		}
		if ((dirtyFlags & 0x3L) != 0L) {
			BindingAdapters.setText(this.daysLabel, stringFormatIntegerDaysCountL7);
			BindingAdapters.setText(this.totalLabel, stringFormatIntegerDaysCountL6);
			BindingAdapters.setText(this.quantityLabel,
					l6QuantitystringPluralsEntries_countDaysCoun);
			BindingAdapters.setText(this.entriesLabel, entriesThisMonth);
			// The day value, entry value and quantity strings are shown as given, without further
			// formatting.
			BindingAdapters.setText(this.dayValue, dayValueProperty);
			BindingAdapters.setText(this.entryValue, entryValueProperty);
		}
	}
	
	/**
	 * Reports whether any bit is still waiting for j.
	 */
	@Override
	public final boolean r() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
			return false;
		}
	}
	
	@Override
	public final boolean v(final int i, final int localFieldId, final Object obj) {
		switch (i) {
			default:
				return false;
			case 0:
				return onChangeData((WorkedHoursData) obj, localFieldId);
		}
	}
	
	/**
	 * Only field 0 marks the data dirty; other field ids return false, so a change to a single
	 * property of the data does not rebind the labels.
	 */
	private boolean onChangeData(final WorkedHoursData viewModel,
	                             final int fieldId) {
		switch (fieldId) {
			default:
				return false;
			case 0:
				synchronized (this) {
					dirtyFlags |= 1L;
				}
				return true;
		}
	}
}

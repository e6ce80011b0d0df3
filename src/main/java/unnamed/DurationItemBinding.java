/*
 * Binds one duration item view model to the item's views. The constructor takes the views by index
 * from the root. Each change sets bits in dirtyFlags, and j reads and clears them under the lock,
 * then updates only the views whose mask matches. Bit 1 stands for the whole view model. Bits 2, 4
 * and 8 stand for single properties reported through v. Bit 0x10 forces the first full update.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.DurationView;

public final class DurationItemBinding extends androidx.databinding.a  {

	/**
	 * Maps the ids of views without a bound value to their slots in the bindings array, 6 to 15,
	 * after the root and the five bound views.
	 */
	public static final SparseIntArray sViewsWithIds;
	public final ImageView iconBalance;
	public final DurationView durationForRange;
	public final DurationView durationRunning;
	public final ImageView iconForRange;
	public DurationItemViewModel viewModel;
	public final androidx.constraintlayout.widget.Group groupRunning;
	public long dirtyFlags;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.title, 6);
		sViewsWithIds.put(R.id.description, 7);
		sViewsWithIds.put(R.id.forRangeDescription, 8);
		sViewsWithIds.put(R.id.divider, 9);
		sViewsWithIds.put(R.id.forRangeTitle, 10);
		sViewsWithIds.put(R.id.divider2, 11);
		sViewsWithIds.put(R.id.hbIllustration, 12);
		sViewsWithIds.put(R.id.barrier, 13);
		sViewsWithIds.put(R.id.forRunningTitle, 14);
		sViewsWithIds.put(R.id.forRunningDescription, 15);
	}

	public DurationItemBinding(View root) {
		super(1, root, null);
		// Slots 0 to 5 hold the root layout and the bound views, and 16 is the total number of
		// slots.
		final Object[] bindings = androidx.databinding.a.u(root, 16, null, sViewsWithIds);
		this.groupRunning = (androidx.constraintlayout.widget.Group) bindings[5];
		this.iconBalance = (ImageView) bindings[3];
		this.durationForRange = (DurationView) bindings[1];
		this.durationRunning = (DurationView) bindings[4];
		this.iconForRange = (ImageView) bindings[2];
		this.dirtyFlags = -1L;
		this.groupRunning.setTag(null);
		this.iconBalance.setTag(null);
		this.durationForRange.setTag(null);
		this.durationRunning.setTag(null);
		((ConstraintLayout) bindings[0]).setTag(null);
		this.iconForRange.setTag(null);
		A(root);
		synchronized (this) {
			// Every mask tested in j includes 0x10, so the x() call that follows updates all views
			// once.
			this.dirtyFlags = 0x10L;
		}
		x();
	}

	@Override
	public final boolean B(int variableId, Object value) {
		// 73 is the binding variable id of the view model
		if (73 == variableId) {
			final DurationItemViewModel durationItemViewModel = (DurationItemViewModel) value;
			// Registers the view model under local field id 0, the only id that v accepts.
			F(0, durationItemViewModel);
			this.viewModel = durationItemViewModel;
			synchronized (this) {
				// Bit 1 is part of every mask in j, so a new view model refreshes every view.
				this.dirtyFlags |= 1L;
			}
			this.notifyPropertyChanged(73);
			x();
			return true;
		}
		return false;
	}

	@Override
	public final void j() {

		final long dirtyFlags;
		synchronized (this) {
			// The flags are copied and cleared in one locked step, so a change that arrives during
			// the update stays set for the next pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		final DurationItemViewModel durationItemViewModel = this.viewModel;
		app.model2.ElapsedTime duration = null;
		boolean boolean0 = false;
		app.model2.ElapsedTime duration2 = null;
		int n = 0;
		int n2 = 0;
		if ((dirtyFlags & 0x1FL) != 0x0L) {
			final boolean n3 = (dirtyFlags & 0x13L) != 0x0L && durationItemViewModel != null;

			if (n3) {
				final RoundedDuration n4 = durationItemViewModel.balanceDuration;
				long n5 = 0L;
				if (n4 != null) {
					n5 = n4.millis;
				}
				// A missing balance counts as 0 millis and gets the plus icon, while -60000 gets
				// the minus icon.
				if (n5 < 0L) {
					n2 = R.drawable.ic_balance_minus;
				} else {
					n2 = R.drawable.ic_balance_plus;
				}
			}
			if ((dirtyFlags & 0x11L) != 0x0L && durationItemViewModel != null) {
				n = durationItemViewModel.rangeIcon;
				duration2 = durationItemViewModel.rangeDuration;
			}
			if ((dirtyFlags & 0x15L) != 0x0L && durationItemViewModel != null) {
				duration = durationItemViewModel.balanceDuration;
			}
			if ((dirtyFlags & 0x19L) != 0x0L && durationItemViewModel != null) {
				boolean0 = durationItemViewModel.running;
			}
		}
		if ((dirtyFlags & 0x19L) != 0x0L) {
			BindingAdapters.setVisible(this.groupRunning, boolean0);
		}
		if ((0x13L & dirtyFlags) != 0x0L) {
			this.iconBalance.setImageResource(n2);
		}
		if ((0x11L & dirtyFlags) != 0x0L) {
			this.durationForRange.setDuration(duration2);
			this.iconForRange.setImageResource(n);
		}
		if ((dirtyFlags & 0x15L) != 0x0L) {
			this.durationRunning.setDuration(duration);
		}
	}

	@Override
	public final boolean r() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean v(int localFieldId, int fieldId, Object value) {
		if (localFieldId != 0) {
			return false;
		}
		final DurationItemViewModel durationItemViewModel = (DurationItemViewModel) value;
		// fieldId 0 dirties everything. Ids 81, 80 and 56 dirty, in that order, the balance icon,
		// the running duration and the running group, as the masks in j show.
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 1L;
			}
			return true;
		}
		if (fieldId == 81) {
			synchronized (this) {
				this.dirtyFlags |= 0x2L;
			}
			return true;
		}
		if (fieldId == 80) {
			synchronized (this) {
				this.dirtyFlags |= 0x4L;
			}
			return true;
		}
		if (fieldId == 56) {
			synchronized (this) {
				this.dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
}

/*
 * Binds one balance-adjustment row. Eight views from the layout are filled from an
 * AdjustmentViewModel and wired to click listeners that carry an AdjustmentViewHolder. Setters and
 * change callbacks only set bits in dirtyFlags under the object's lock; j then takes and clears
 * those bits in one step and updates just the views each bit affects. Bit 1 is the whole
 * adjustment, 2 the holder, 4, 8, 16 and 32 single adjustment fields, and 64 the initial full
 * bind, which every update mask in j includes.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybemex.jiffy.views.DurationView;
import com.sybemex.jiffy.views.RoundedView;

public final class HourlyBalanceItemBinding extends androidx.databinding.a {

	public final LinearLayout rootLayout;
	public final RoundedView background;
	/**
	 * The listeners are created the first time a holder is bound and kept afterwards; later binds
	 * only swap the holder they carry.
	 */
	public AdjustmentLongClickListener longClickListener;
	public final ImageView icon;
	public AdjustmentClickListener addClickListener;
	public final TextView dateText;
	public final DurationView duration;
	public AdjustmentViewHolder item;
	public final TextView actionText;
	public final ImageView commentIcon;
	public AdjustmentViewModel adjustment;
	public AdjustmentClickListener rowClickListener;
	
	public AdjustmentClickListener deleteClickListener;
	public final ImageView resultIcon;
	/**
	 * Holds the pending-update bits that j reads and clears, written only under the lock on this
	 * object.
	 */
	public long dirtyFlags;
	
	public HourlyBalanceItemBinding(final View view) {
		super(1, view, null);
		// Each view sits at a fixed index in outViews, and the tag on each view is cleared after
		// it is taken.
		final Object[] outViews = androidx.databinding.a.u(view, 8, null, null);
		// Every bit stays set until initialize replaces the value with 64.
		dirtyFlags = -1L;
		rootLayout = (LinearLayout) outViews[0];
		rootLayout.setTag(null);
		background = (RoundedView) outViews[1];
		background.setTag(null);
		icon = (ImageView) outViews[7];
		icon.setTag(null);
		dateText = (TextView) outViews[2];
		dateText.setTag(null);
		duration = (DurationView) outViews[5];
		duration.setTag(null);
		actionText = (TextView) outViews[4];
		actionText.setTag(null);
		commentIcon = (ImageView) outViews[3];
		commentIcon.setTag(null);
		resultIcon = (ImageView) outViews[6];
		resultIcon.setTag(null);
		A(view);
		initialize();
	}

	/**
	 * Accepts variable id 50 for the holder and 73 for the adjustment; any other id returns false
	 * to show it was not handled.
	 */
	@Override
	public final boolean B(final int variableId, final Object variable) {
		if (50 == variableId) {
			setItem((AdjustmentViewHolder) variable);
		} else if (73 == variableId) {
			setAdjustment((AdjustmentViewModel) variable);
		} else {
			return false;
		}
		return true;
	}
	
	public final void initialize() {
		synchronized (this) {
			// Assigns rather than ORs, so only the full-bind bit is pending afterwards.
			dirtyFlags = 64L;
		}
		x();
	}
	
	public final void setItem(final AdjustmentViewHolder item) {
		this.item = item;
		synchronized (this) {
			dirtyFlags |= 2L;
		}
		notifyPropertyChanged(50);
		x();
	}
	
	public final void setAdjustment(final AdjustmentViewModel adjustment) {
		// The adjustment goes into slot 0, which is the slot v passes on to onChangeAdjustment.
		F(0, adjustment);
		this.adjustment = adjustment;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged(73);
		x();
	}
	
	/**
	 * Reads and clears the flags together under the lock, so any bit set while the bind runs is
	 * kept for the next pass.
	 */
	@Override
	public final void j() {
		final long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		final AdjustmentViewHolder item = this.item;
		final AdjustmentViewModel adjustment = this.adjustment;
		// The mask 0x42 matches either the holder bit or the initial-bind bit.
		final boolean itemChanged = (dirtyFlags & 0x42L) != 0L;
		final boolean operandsOKClickL0 = itemChanged
				&& item != null;
		AdjustmentLongClickListener adjustmentViewHolderOnLongClickAndroidViewAdjustmentViewHolderL1 = null;
		AdjustmentClickListener adjustmentViewHolderOnClickAndroidViewAdjustmentViewHolderL3 = null;
		AdjustmentClickListener adjustmentViewHolderOnClickAndroidViewAdjustmentViewHolderL4 = null;
		AdjustmentClickListener adjustmentViewHolderOnClickAndroidViewAdjustmentViewHolderL5 = null;
		// If the holder is null, the listener locals stay null, so a change to a null holder
		// removes the views' listeners below.
		if (operandsOKClickL0 != false) {
			adjustmentViewHolderOnLongClickAndroidViewAdjustmentViewHolderL1 = longClickListener;
			if (longClickListener == null) {
				AdjustmentLongClickListener ret0;
				adjustmentViewHolderOnLongClickAndroidViewAdjustmentViewHolderL1 = (ret0 =
						new AdjustmentLongClickListener(( byte ) 0));
				longClickListener = ret0;
			}
			adjustmentViewHolderOnLongClickAndroidViewAdjustmentViewHolderL1.holder = item;
			adjustmentViewHolderOnClickAndroidViewAdjustmentViewHolderL3 = addClickListener;
			if (addClickListener == null) {
				AdjustmentClickListener ret2;
				adjustmentViewHolderOnClickAndroidViewAdjustmentViewHolderL3 = (ret2 =
						new AdjustmentClickListener((byte) 2));
				addClickListener = ret2;
			}
			adjustmentViewHolderOnClickAndroidViewAdjustmentViewHolderL3.holder = item;
			adjustmentViewHolderOnClickAndroidViewAdjustmentViewHolderL4 = rowClickListener;
			if (rowClickListener == null) {
				AdjustmentClickListener ret3;
				adjustmentViewHolderOnClickAndroidViewAdjustmentViewHolderL4 = (ret3 =
						new AdjustmentClickListener(( byte ) 0));
				rowClickListener = ret3;
			}
			adjustmentViewHolderOnClickAndroidViewAdjustmentViewHolderL4.holder = item;
			adjustmentViewHolderOnClickAndroidViewAdjustmentViewHolderL5 = deleteClickListener;
			if (deleteClickListener == null) {
				AdjustmentClickListener ret5;
				adjustmentViewHolderOnClickAndroidViewAdjustmentViewHolderL5 = (ret5 =
						new AdjustmentClickListener((byte) 1));
				deleteClickListener = ret5;
			}
			adjustmentViewHolderOnClickAndroidViewAdjustmentViewHolderL5.holder = item;
		}
		boolean adjustmentM = false;
		boolean boolean1 = false;
		RoundedDuration adjustmentR = null;
		int adjustmentQ = 0;
		String adjustmentP = null;
		String adjustmentO = null;
		boolean getDurationAsInt1 = false;
		boolean adjustmentT = false;
		// The mask 0x7d covers every adjustment-related bit plus the initial one. Without an
		// adjustment the locals keep their defaults: texts become null, icons and duration are
		// hidden, and the color is 0.
		if ((dirtyFlags & 0x7dL) != 0L) {
			if ((dirtyFlags & 0x41L) != 0L
					&& adjustment != null) {
				final String p = adjustment.action;
				final String o = adjustment.date;
				final boolean m = adjustment.iconVisible;
				final int q = adjustment.color;
				adjustmentP = p;
				adjustmentO = o;
				adjustmentM = m;
				adjustmentQ = q;
			}
			final boolean operandsOKBackgroundVisibleL2 = (dirtyFlags & 0x49L)
					!= 0L
					&& adjustment != null;
			// The duration view is visible only when a duration exists and valueAt(1) is positive.
			final boolean getDebt = operandsOKBackgroundVisibleL2
					&& adjustment.duration != null
					&& adjustment.duration.valueAt(1) > 0L;
			if (operandsOKBackgroundVisibleL2) {
				boolean1 = getDebt;
			}
			if ((dirtyFlags & 0x51L) != 0L
					&& adjustment != null) {
				adjustmentR = adjustment.duration;
			}
			if ((dirtyFlags & 0x45L) != 0L
					&& adjustment != null) {
				getDurationAsInt1 = adjustment.commentVisible;
			}
			if ((dirtyFlags & 0x61L) != 0L
					&& adjustment != null) {
				adjustmentT = adjustment.resultVisible;
			}
		}
		// The root gets the row and long-click listeners, the icon gets the listener built with
		// code 2, and the result icon gets the one built with code 1.
		if (itemChanged) {
			rootLayout.setOnClickListener(
					adjustmentViewHolderOnClickAndroidViewAdjustmentViewHolderL4);
			rootLayout.setOnLongClickListener(
					adjustmentViewHolderOnLongClickAndroidViewAdjustmentViewHolderL1);
			icon.setOnClickListener(
					adjustmentViewHolderOnClickAndroidViewAdjustmentViewHolderL3);
			resultIcon.setOnClickListener(
					adjustmentViewHolderOnClickAndroidViewAdjustmentViewHolderL5);
		}
		if ((dirtyFlags & 0x41L) != 0L) {
			background.setBackgroundColor(adjustmentQ);
			BindingAdapters.setVisible(icon, adjustmentM);
			BindingAdapters.setText(dateText, adjustmentO);
			BindingAdapters.setText(actionText, adjustmentP);
		}
		if ((dirtyFlags & 0x49L) != 0L) {
			BindingAdapters.setVisible(duration, boolean1);
		}
		if ((dirtyFlags & 0x51L) != 0L) {
			duration.setDuration(adjustmentR);
		}
		if ((dirtyFlags & 0x45L) != 0L) {
			BindingAdapters.setVisible(commentIcon,
					getDurationAsInt1);
		}
		if ((dirtyFlags & 0x61L) != 0L) {
			BindingAdapters.setVisible(resultIcon, adjustmentT);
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
	
	/**
	 * Only observation slot 0, the adjustment, is handled; other slots return false.
	 */
	@Override
	public final boolean v(final int i, final int localFieldId, final Object obj) {
		switch (i) {
			default:
				return false;
			case 0:
				return onChangeAdjustment((AdjustmentViewModel) obj, localFieldId);
		}
	}
	
	private boolean onChangeAdjustment(final AdjustmentViewModel adjustment,
	                                   final int fieldId) {
		// Field 0, a whole-object change, maps to bit 1, and fields 85, 35, 34 and 41 map to bits
		// 4, 8, 16 and 32. Each bit refreshes only its matching view in j; for example, field 34
		// sets bit 16, which the 0x51 mask uses for the duration value. Unknown ids return false.
		switch (fieldId) {
			default:
				return false;
			case 0:
				synchronized (this) {
					dirtyFlags |= 1L;
				}
				return true;
			case 85:
				synchronized (this) {
					dirtyFlags |= 4L;
				}
				return true;
			case 35:
				synchronized (this) {
					dirtyFlags |= 8L;
				}
				return true;
			case 34:
				synchronized (this) {
					dirtyFlags |= 16L;
				}
				return true;
			case 41:
				synchronized (this) {
					dirtyFlags |= 32L;
				}
				return true;
		}
	}
}

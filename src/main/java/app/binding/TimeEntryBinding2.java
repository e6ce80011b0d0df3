/*
 * Binds an NfcBadge's name into an edit text on a time-entry card and drives an included
 * page-action bar binding alongside it. Variable 27 stores the badge and sets bit 0x1, and A also
 * sets 0x1 when the badge reports field 0. v sets 0x2 and invalidates the bar. l snapshots and
 * clears the mask, rewrites the edit text when 0x1 or 0x2 is set, and calls m() on the bar on
 * every pass. t is true if this mask or the bar has pending work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.q_2;
import androidx.lifecycle.LifecycleOwner;

import com.sybemex.jiffy.R;

import app.maps.MapSupport;
import app.model2.NfcBadge;

public final class TimeEntryBinding2 extends CardRowBinding2  {
	public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
	public static final SparseIntArray VIEWS_WITH_IDS;
	static {
		INCLUDES.M(0, new String[] {"bar_page_actions"}, new int[] {2}, new int[] {R.layout.bar_page_actions});
		VIEWS_WITH_IDS = new SparseIntArray();
		// The three plain views take slots 3 to 5, after the root (0), the edit text (1) and the
		// included bar (2).
		VIEWS_WITH_IDS.put(R.id.backgroundColorPrimary, 3);
		VIEWS_WITH_IDS.put(R.id.projectLabel, 4);
		VIEWS_WITH_IDS.put(R.id.selectedTimeTreeItem, 5);
	}

	/**
	 * Starts with every bit set until the constructor's v() sets it to 0x2.
	 */
	public long mDirtyFlags = -1L;
	public final ThreeButtonLayoutBindingBase includedBar;

	public TimeEntryBinding2(View root) {
		this(root, q_2.z(root, 6, INCLUDES, VIEWS_WITH_IDS));
	}

	// The layout's views are mapped once and handed on from here.
	private TimeEntryBinding2(View root, Object[] bindings) {
		// Slot 3 is the primary-color frame, 1 the edit text, 4 the project label and 5 the
		// selected-item frame.
		super(null, root, (FrameLayout) bindings[3],
			(EditText) bindings[1],
			(TextView) bindings[4],
			(FrameLayout) bindings[5]);

		((EditText) this.secondView).setTag(null);
		((LinearLayout) bindings[0]).setTag(null);
		this.includedBar = (ThreeButtonLayoutBindingBase) bindings[2];
		// The bar receives this binding as its containing binding. F, l, t and v call includedBar
		// directly, so they rely on slot 2 being present.
		if (includedBar != null) {
			this.includedBar.mContainingBinding = this;
		}

		root.setTag(R.id.dataBinding, this);

		v();
	}

	@Override
	public final void F(LifecycleOwner lifecycleOwner) {
		super.F(lifecycleOwner);
		includedBar.F(lifecycleOwner);
	}

	@Override
	@SuppressWarnings("unchecked")
	public final boolean A(int localFieldId, int fieldId, Object object) {
		switch(localFieldId) {
			case 0 :
				// Only field 0 of the observed badge sets a bit. Every other field returns false.
				final NfcBadge nfcBadge = (NfcBadge) object;
				if(fieldId == 0) {
					synchronized(this) {
						mDirtyFlags |= 0x1L;
					}
					return true;
				}

				return false;
		}
		return false;
	}



	@Override
	public final boolean G(int variableId, Object variable)  {
		boolean variableSet = true;
		if (27 == variableId) {
			I(0, (NfcBadge) variable);
			this.data = (NfcBadge) variable;
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			notifyPropertyChanged(27);
			D();
		}
		else  {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public final void l() {
		long dirtyFlags;
		java.lang.String data$name = null;
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}

		NfcBadge data = (NfcBadge) this.data;

		// The masks 0x3 and 3 are equal: either the badge changed or a full pass ran. A null badge
		// writes null text.
		if ((dirtyFlags & 0x3L) != 0) {
			if(data != null) {
				data$name = data.name;
			}
		}
		if ((dirtyFlags & 3) != 0) {
			MapSupport.setTextIfChanged((EditText) this.secondView, data$name);
		}
		// Runs on every pass, even when none of this binding's bits were set.
		this.includedBar.m();
	}

	@Override
	public final boolean t() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}

		if(this.includedBar.t()) {
			return true;
		}

		return false;
	}

	@Override
	public final void v() {
		synchronized(this) {
			// Pending bits are replaced by 0x2 before the bar is invalidated, so the next l()
			// rewrites the name.
			this.mDirtyFlags = 0x2L;
		}
		includedBar.v();
		D();
	}
}

/*
 * Binds a screen root holding a toolbar, a range spinner and a main content frame, passing them to
 * the superclass from slots 1, 2 and 3 of a views array sized for four views. It has no variables:
 * setVariable accepts any id, A reports no change, and the single bit set by invalidateAll only
 * marks a pending rebind until executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.widget.InsetFrameLayout;

public final class HistoryBinding extends SpinnerToolbarBinding {
	
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	
	static {
		sViewsWithIds.put(R.id.toolbar, 1);
		sViewsWithIds.put(R.id.rangeSpinner, 2);
		sViewsWithIds.put(R.id.mainHistoryContent, 3);
	}

	public long mDirtyFlags = -1L;

	public HistoryBinding(View root) {
		this(root, ViewDataBinding.z(root, 4, null, sViewsWithIds));
	}

	/**
	 * Slot 0 is the root InsetFrameLayout, which is not one of the ids in sViewsWithIds.
	 */
	private HistoryBinding(View root, Object[] views) {
		super(null, root, (FrameLayout) views[3], (Spinner) views[2], (MaterialToolbar) views[1]);
		((InsetFrameLayout) views[0]).setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0L;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0L;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object value) {
		return true;
	}

	@Override
	public final boolean A(int localFieldId, int fieldId, Object object) {
		return false;
	}
}

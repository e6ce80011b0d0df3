/*
 * Binds a frame layout, handing its child area from slot 1 of the views array to the superclass
 * while slot 0 holds the root frame. executeBindings only clears the dirty flags, and setVariable
 * accepts id 73 as a TitleItem without storing it, returning false for any other id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.model.TitleItem;
import com.sybemex.jiffy.R;

public final class ChildAreaBinding extends FrameContentBinding {
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.childArea, 1);
	}

	public long mDirtyFlags = -1L;

	public ChildAreaBinding(View root) {
		this(root, ViewDataBinding.z(root, 2, null, sViewsWithIds));
	}

	private ChildAreaBinding(View root, Object[] views) {
		super(null, root, (FrameLayout) views[1]);
		((FrameLayout) views[0]).setTag(null);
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
			// Bit 2 marks a full rebind; A sets bit 1 when field 0 of the observed item changes,
			// and either bit makes hasPendingBindings true until executeBindings clears both.
			mDirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object value) {
		boolean flag = true;

		if (73 == variableId) {
			TitleItem viewModel = (TitleItem) value;
		} else {
			flag = false;
		}
		return flag;
	}

	@Override
	public final boolean A(int localFieldId, int fieldId, Object object) {
		if (localFieldId != 0) {
			return false;
		}
		TitleItem viewModel = (TitleItem) object;
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}
}

/*
 * Binds a card layout whose only bound child is a RecyclerView; it has no variables, so its
 * dirty-flag field only records whether a rebind is pending. The constructor tags the root with
 * this binding and then calls invalidateAll, so the first frame schedules a rebind, which
 * executeBindings answers by clearing the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.sybemex.jiffy.R;

public final class CardItemBinding extends RecyclerBindingBase {
	/**
	 * Maps the child area's view id to slot 1 of the views array, which the private constructor
	 * casts to RecyclerView.
	 */
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.childArea, 1);
	}

	public long mDirtyFlags = -1L;

	public CardItemBinding(View root) {
		this(root, ViewDataBinding.z(root, 2, null, sViewsWithIds));
	}

	private CardItemBinding(View root, Object[] views) {
		super(null, root, (RecyclerView) views[1]);
		((MaterialCardView) views[0]).setTag(null);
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

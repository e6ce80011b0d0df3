/*
 * Binds a row holding an icon, a row layout and a nested RecyclerView to an observable holder set
 * through variable 73. Setting the holder registers it as observed field 0 and sets bit 1; A maps
 * later change events to bits (field 0 to bit 1, field 4 to bit 2), invalidateAll sets bit 4, and
 * executeBindings takes and clears the flags under the lock before choosing which views to touch.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.BindingAdapters;
import unnamed.Checks;

public final class ChildListBinding extends ChildListBindingBase {

	public long mDirtyFlags;

	public ChildListBinding(Object bindingComponent, View root, View firstView, View secondView, View thirdView) {
		super(bindingComponent, root, firstView, secondView, thirdView);
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		Checks.checkNotNull(holder);
		// Mask 7 covers bits 1, 2 and 4, so the nested list's adapter is reset on any change; mask
		// 5 leaves out bit 2, so a field-4 event alone (flags 2) resets only the list, not the
		// icon and row.
		long listDirtyFlags = dirtyFlags & 7;
		if ((dirtyFlags & 5) != 0) {
			((ImageView) iconView).setImageResource(0);
			BindingAdapters.setVisibility((ConstraintLayout) rowLayout, 0);
		}
		if (listDirtyFlags != 0) {
			((RecyclerView) childList).swapAdapter(null, false);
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
			mDirtyFlags = 4L;
		}
		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object value) {
		boolean variableSet = true;
		if (73 == variableId) {
			Checks.checkNotNull(value);
			I(0, (androidx.databinding.Observable) value);
			holder = value;
			synchronized (this) {
				mDirtyFlags |= 1;
			}
			notifyPropertyChanged(73);
			requestRebind();
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public final boolean A(int localFieldId, int fieldId, Object object) {
		if (localFieldId != 0) {
			return false;
		}
		Checks.checkNotNull(object);
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 1L;
			}
		} else {
			if (fieldId != 4) {
				return false;
			}
			synchronized (this) {
				mDirtyFlags |= 2L;
			}
		}
		return true;
	}
}

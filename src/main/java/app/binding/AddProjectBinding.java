/*
 * Binds a toolbar row with an add-project button using a two-bit mask: 0x1 when variable 50 is
 * set, and 0x2 for a full pass from v. A ignores every field change and returns false, and t
 * reports only this binding's own mask.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.registry.Preconditions;

import com.sybemex.jiffy.R;

public final class AddProjectBinding extends SpinnerToolbarBinding {
	public static final SparseIntArray INCLUDES = new SparseIntArray();
	static {
		// Maps the addProjectButton view id to slot 1.
		INCLUDES.put(R.id.addProjectButton, 1);
	}

	public long mDirtyFlags;

	public AddProjectBinding(Object _bindingComponent, View root, TextView firstView,
			LinearLayout secondView) {
		super(_bindingComponent, root, firstView, secondView);
	}

	@Override
	public final boolean A(int localFieldId, int fieldId, Object object) {
		return false;
	}


	@Override
	public final boolean G(int variableId, Object variable)  {
		boolean variableSet = true;
		if(50 == variableId) {
			// The value is only passed to Preconditions.check. thirdView is set to null whatever
			// was passed, then bit 0x1 is marked.
			Preconditions.check(variable);
			thirdView = null;
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			notifyPropertyChanged(50);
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
		synchronized(this) {
			// The mask is read and zeroed under one lock, so a bit set after the snapshot stays
			// for the next pass.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		Preconditions.check(thirdView);
		// Mask 0x3 means either the variable was set or a full pass ran. In both cases the first
		// view's click listener is set to null.
		if ((dirtyFlags & 0x3L) != 0) {
			((LinearLayout) this.firstView).setOnClickListener(null);
		}
	}

	@Override
	public final boolean t() {
		synchronized(this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}

		return false;
	}

	@Override
	public final void v() {
		synchronized(this) {
			this.mDirtyFlags = 0x2L;
		}
		D();
	}
}

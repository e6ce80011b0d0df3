/*
 * Binds a name entry area, a relative layout and a text input that the caller supplies already
 * found, so unlike the sibling bindings this constructor neither tags the root nor calls
 * invalidateAll. mDirtyFlags starts at zero; only invalidateAll sets its single bit, and
 * executeBindings clears it without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.sybemex.jiffy.R;

public final class NameInputBinding extends TextInputBinding {
	
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	
	static {
		sViewsWithIds.put(R.id.nameArea, 1);
		sViewsWithIds.put(R.id.text_input_layout, 2);
		sViewsWithIds.put(R.id.editName, 3);
	}

	public long mDirtyFlags;

	public NameInputBinding(Object bindingComponent, View root, RelativeLayout nameLayout, TextInputEditText nameText) {
		super(bindingComponent, root, nameLayout, nameText);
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

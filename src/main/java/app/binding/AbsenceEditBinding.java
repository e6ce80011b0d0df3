/*
 * Binds an absence-edit screen built from a header binding, a footer binding and a scroll area,
 * and forwards each lifecycle, refresh and pending-work check to both child bindings. A marks bit
 * 0x1 when the header (local field 0) reports field 0, and bit 0x2 when the footer (local field 1)
 * does. v sets bit 0x8 and invalidates both children. l clears the mask and calls m() on each
 * child, and t reports pending work if this mask or either child has any.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;

import com.sybemex.jiffy.R;

import app.ui2.EditAbsenceFragment;

public final class AbsenceEditBinding extends ScrollContentBinding  {
	public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
	public static final SparseIntArray VIEWS_WITH_IDS;
	static {
		INCLUDES.M(0, new String[] {"bar_page_actions"}, new int[] {3}, new int[] {R.layout.bar_page_actions});
		INCLUDES.M(1, new String[] {"edit_absense_inner"}, new int[] {2}, new int[] {R.layout.edit_absense_inner});
		VIEWS_WITH_IDS = new SparseIntArray();
		// appBarLayout and toolbar take slots 4 and 5, after slots 2 and 3 given to the included
		// layouts above.
		VIEWS_WITH_IDS.put(R.id.appBarLayout, 4);
		VIEWS_WITH_IDS.put(R.id.toolbar, 5);
	}

	public long mDirtyFlags;

	public AbsenceEditBinding(Object _bindingComponent, View root, ConstraintLayout constraintLayout,
							  SwitchCardBinding header,
							  ThreeButtonLayoutBindingBase footer, NestedScrollView scrollContent) {
		super(_bindingComponent, root, constraintLayout, header, footer, scrollContent);
	}

	@Override
	public final void F(LifecycleOwner lifecycleOwner) {
		super.F(lifecycleOwner);
		header.F(lifecycleOwner);
		footer.F(lifecycleOwner);
	}

	@Override
	@SuppressWarnings("unchecked")
	public final boolean A(int localFieldId, int fieldId, Object object) {
		switch(localFieldId) {
			case 0 :
				final SwitchCardBinding headerBinding = (SwitchCardBinding) object;
				// Only fieldId 0 sets the header's bit. Any other field returns false and leaves
				// the mask unchanged.
				if (fieldId == 0) {
					synchronized(this) {
						mDirtyFlags |= 0x1L;
					}
					return true;
				}
				return false;
			case 1 :
				final ThreeButtonLayoutBindingBase footerBinding = (ThreeButtonLayoutBindingBase) object;
				if (fieldId == 0) {
					synchronized(this) {
						mDirtyFlags |= 0x2L;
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
		// Only variableId 73 is accepted and returns true. The cast throws ClassCastException for
		// a non-null value of another type.
		if (73 == variableId) {
			final EditAbsenceFragment fragment = (EditAbsenceFragment) variable;
		}
		else  {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public final void l() {
		// The mask is cleared before the children are refreshed. This binding updates no views of
		// its own here.
		synchronized(this) {
			this.mDirtyFlags = 0L;
		}

		header.m();
		footer.m();
	}

	@Override
	public final boolean t() {
		synchronized(this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}

		if (header.t()) {
			return true;
		}

		if (footer.t()) {
			return true;
		}

		return false;
	}

	@Override
	public final void v() {
		synchronized(this) {
			// This assigns rather than ORs, so pending 0x1 or 0x2 bits are replaced by 0x8. t()
			// then reports true until the next l().
			this.mDirtyFlags = 8L;
		}

		header.v();
		footer.v();
		D();
	}
}

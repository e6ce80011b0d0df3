/*
 * Binds a rounded row to a TextTimeItem: a colour badge, a title, a subtitle shown only when
 * non-empty, and an icon that executeBindings always hides. bind registers the item as observed
 * field 0 and sets bit 1, A adds bit 1 for field-0 events and bit 4 for field 87, and
 * invalidateAll sets bit 8.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.BindingAdapters;
import app.maps.MapSupport;
import app.model.TextTimeItem;
import unnamed.Checks;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.RoundedView;

public final class RoundedItemBinding extends RowItemBinding {
	public static final SparseIntArray sViewsWithIds;

	public long mDirtyFlags;

	public RoundedItemBinding(Object bindingComponent, View parentView, ConstraintLayout rowLayout,
							  RoundedView roundedView, TextView firstText, TextView secondText,
							  ImageView imageView) {
		super(bindingComponent, parentView, rowLayout, roundedView, firstText, secondText, imageView);
	}

	@Override
	public final boolean A(int localFieldId, int fieldId, Object object) {
		if (localFieldId != 0) {
			return false;
		}
		TextTimeItem changedItem = (TextTimeItem) object;
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 1L;
			}
		} else {
			if (fieldId != 87) {
				return false;
			}
			synchronized (this) {
				mDirtyFlags |= 4L;
			}
		}
		return true;
	}

	@Override
	public final void bind(TextTimeItem item) {
		I(0, item);
		this.item = item;

		synchronized (this) {
			mDirtyFlags |= 1;
		}
		notifyPropertyChanged(73);
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long variableSet;
		String titleText = null;
		String subtitleText = null;
		boolean notEmpty = false;
		int backgroundColor = 0;

		synchronized (this) {
			variableSet = mDirtyFlags;
			mDirtyFlags = 0L;
		}

		TextTimeItem item = this.item;

		// Mask 13 is bits 1, 4 and 8, so a field-87 event recomputes only subtitle visibility;
		// mask 9 leaves out bit 4, so text and colour are rewritten only for a new item or a full
		// rebind. Example: flags 4 gives 4 & 13 = 4 but 4 & 9 = 0.
		long hasText = variableSet & 13;
		if (hasText != 0 && item != null) {
			String second = item.second;

			if ((second != null) && (second.length() != 0)) {
				notEmpty = true;
			}
		}

		if ((variableSet & 9) != 0 && item != null) {
			titleText = item.first;
			subtitleText = item.second;
			// The item's count goes straight to setBackgroundColor as a colour int; with a null
			// item the badge gets 0 and both texts null.
			backgroundColor = item.count;
		}

		if ((9 & variableSet) != 0) {
			badgeView.setBackgroundColor(backgroundColor);
			MapSupport.setTextIfChanged(titleView, titleText);
			MapSupport.setTextIfChanged(subtitleView, subtitleText);
			BindingAdapters.setVisible(iconView, false);
		}
		if (hasText != 0) {
			BindingAdapters.setVisible(subtitleView, notEmpty);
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
			mDirtyFlags = 8L;
		}
		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object value) {
		boolean valueSet = true;

		if (50 == variableId) {
			Checks.checkNotNull(value);
		} else if (73 == variableId) {
			bind((TextTimeItem) value);
		} else {
			valueSet = false;
		}
		return valueSet;
	}

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.guideline, 5);
		sViewsWithIds.put(R.id.guideline2, 6);
		sViewsWithIds.put(R.id.guideline3, 7);
	}
}

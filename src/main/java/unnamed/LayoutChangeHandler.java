/*
 * A layout-change listener whose mode picks its job. Mode 1 sizes a popup host's overlay to its
 * anchor's drawing rectangle while the anchor is visible. Any mode other than 0 and 1 sizes and
 * offsets a search view's suggestion dropdown. The target must be the type its mode casts to.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.sybemex.jiffy.R;

public final class LayoutChangeHandler implements View.OnLayoutChangeListener {

	public final Object target;
	public final byte mode;

	public LayoutChangeHandler(Object target, byte mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void onLayoutChange(View v, int left, int top, int right, int bottom,
									 int oldLeft, int oldTop, int oldRight, int oldBottom) {

		switch (this.mode) {
		case 0:
			throw null;
		case 1:
			final PopupBase popupHost = (PopupHost) this.target;
			final View anchorView = popupHost.anchorView;
			if (anchorView.getVisibility() == View.VISIBLE) {
				final Decoration overlay = popupHost.overlay;
				if (overlay != null) {
					final Rect rect = new Rect();
					anchorView.getDrawingRect(rect);
					overlay.setBounds(rect);
					overlay.attach(anchorView, null);
				}
			}
			break;
		default:
			final SearchView searchView = (SearchView) this.target;
			/*
			 * Align the suggestion dropdown with the search field once the anchor has been laid out.
			 */
			final AutoCompleteTextView mSearchSrcTextView = searchView.A;
			final int dropDownWidth = searchView.I.getWidth();
			// Widths of 0 or 1 are skipped, which leaves the dropdown unchanged until the anchor
			// has a real width.
			if (dropDownWidth > 1) {
				final Resources res = searchView.getContext().getResources();
				final int anchorPadding = searchView.C.getPaddingLeft();
				final Rect dropDownPadding = new Rect();
				boolean isLayoutRtl = LayoutDirections.isRtl(searchView);

				int width;
				int dropDownHorizontalOffset = 0;
				if (searchView.a0) {
					// Leave room for the icon shown in front of each suggestion
					final int mSearchIconDrawableDimension = res.getDimensionPixelSize(com.sybemex.jiffy.R.dimen.abc_dropdownitem_icon_width);
					final int mSearchIconPadding = res.getDimensionPixelSize(com.sybemex.jiffy.R.dimen.abc_dropdownitem_text_padding_left);
					final int mSearchIconSize = mSearchIconDrawableDimension + mSearchIconPadding;
					width = mSearchIconSize;
				} else {
					width = 0;
				}
				mSearchSrcTextView.getDropDownBackground().getPadding(dropDownPadding);
				// In right-to-left layout the offset only cancels the background's left padding.
				// In left-to-right layout it also moves by the anchor padding less the icon room:
				// padding 16, background left 8 and icon room 40 give 16 - (8 + 40) = -32.
				if (isLayoutRtl) {
					dropDownHorizontalOffset = -dropDownPadding.left;
				} else {
					final int dropDownWidth2 = dropDownPadding.left;
					final int mSearchIconDrawableDimension = anchorPadding - (dropDownWidth2 + width);
					dropDownHorizontalOffset = mSearchIconDrawableDimension;
				}
				mSearchSrcTextView.setDropDownHorizontalOffset(dropDownHorizontalOffset);
				// The width adds both background paddings and the icon room to the anchor width,
				// then subtracts the anchor padding: 300 + 8 + 8 + 40 - 16 = 340.
				mSearchSrcTextView.setDropDownWidth(dropDownWidth + dropDownPadding.left + dropDownPadding.right + width - anchorPadding);
			}
		}
	}
}

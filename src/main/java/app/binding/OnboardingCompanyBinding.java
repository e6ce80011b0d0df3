/*
 * Binds the company step of onboarding: a name field, a flexbox of buttons and two buttons whose
 * click listeners carry the current OnboardingCompany. Setting variable 50 stores the company and
 * sets bit 2, invalidateAll sets bit 8, and executeBindings, seeing either bit through mask 10,
 * reuses or lazily creates one listener of each kind, points both at the company and installs
 * them. With a null company both buttons get null listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.onboarding.OnboardingCompany;
import unnamed.TextViewModel;

public final class OnboardingCompanyBinding extends OnboardingCompanyBinding2 {
	
	public static final SparseIntArray sViewsWithIds;
	
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.title, 3);
		sViewsWithIds.put(R.id.companyName, 4);
		sViewsWithIds.put(R.id.buttons, 5);
		sViewsWithIds.put(R.id.dialogbuttons, 6);
	}
	
	public final MaterialButton mboundView1;
	/**
	 * Cached across rebinds, so each button keeps one listener instance whose company field is
	 * rewritten on every bind.
	 */
	public OnboardingClickListener6 firstListener;
	public OnboardingClickListener6 secondListener;

	public long mDirtyFlags = -1L;

	public OnboardingCompanyBinding(View root) {
		this(root, ViewDataBinding.z(root, 7, null, sViewsWithIds));
	}

	/**
	 * Seven view slots: 0 is the root, 1 the button kept as mboundView1, 2 a button passed to the
	 * superclass, and 3 to 6 the title, company name field, buttons flexbox and dialog buttons row
	 * from sViewsWithIds.
	 */
	private OnboardingCompanyBinding(View root, Object[] views) {
		super(null, root, (FlexboxLayout) views[5], (EditText) views[4], (MaterialButton) views[2]);
		LinearLayout dialogButtons = (LinearLayout) views[6];
		TextView title = (TextView) views[3];
		((LinearLayout) views[0]).setTag(null);
		mboundView1 = (MaterialButton) views[1];
		mboundView1.setTag(null);
		saveButton.setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		OnboardingClickListener6 cancelListener;
		OnboardingClickListener6 saveListener;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		OnboardingCompany onboardingCompany = company;
		// Bit 2 (company set) and bit 8 (invalidateAll) both hit mask 10; bit 1 from A does not,
		// so a field-0 change on the observed text model alone leaves the listeners as they are.
		long mDirtyFlagsNotZero = dirtyFlags & 10;
		if (mDirtyFlagsNotZero != 0) {
			if (onboardingCompany != null) {
				saveListener = secondListener;
				if (saveListener == null) {
					saveListener = new OnboardingClickListener6(0);
					secondListener = saveListener;
				}
				saveListener.company = onboardingCompany;
				cancelListener = firstListener;
				if (cancelListener == null) {
					cancelListener = new OnboardingClickListener6(1);
					firstListener = cancelListener;
				}
				cancelListener.company = onboardingCompany;
			} else {
				cancelListener = null;
				saveListener = null;
			}
		} else {
			cancelListener = null;
			saveListener = null;
		}
		if (mDirtyFlagsNotZero != 0) {
			// The kind-1 (back) listener goes on mboundView1 and the kind-0 (next) listener on
			// saveButton, the button that the page enables once the answers are complete.
			mboundView1.setOnClickListener(cancelListener);
			saveButton.setOnClickListener(saveListener);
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
		// Ids 6 and 5 are accepted as a TextViewModel and a click listener but not stored, so they
		// set no dirty bit.
		int dirtyFlagsSet = 6;
		int mDirtyFlagsSet = 5;
		boolean valueSet = true;

		if (50 == variableId) {
			company = (OnboardingCompany) value;
			synchronized (this) {
				mDirtyFlags |= 2;
			}
			notifyPropertyChanged(50);
			requestRebind();
		} else if (dirtyFlagsSet == variableId) {
			TextViewModel viewModel = (TextViewModel) value;
		} else if (mDirtyFlagsSet == variableId) {
			View.OnClickListener listener = (View.OnClickListener) value;
		} else {
			valueSet = false;
		}
		return valueSet;
	}

	@Override
	public final boolean A(int localFieldId, int fieldId, Object object) {
		if (localFieldId != 0) {
			return false;
		}
		TextViewModel viewModel = (TextViewModel) object;
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}
}

/*
 * Binds one MaterialButton to two inputs. An observable ActionButton supplies the text resource
 * and whether the button is primary, and a ButtonModel becomes the target of a reused
 * ClickHandler. setVariable and the change callback set bits in dirtyFlags and request a rebind.
 * executeBindings takes and clears the bits, updates the click listener when the model changed,
 * and updates text and color when the ActionButton changed; a full invalidation does both.
 */
package app.binding;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.animation.ActionButton;
import items.ButtonModel;
import app.receiver.ClickHandler;
import com.google.android.material.button.MaterialButton;
import com.sybemex.jiffy.R;

/**
 * Binds an onboarding button's text, text color and click handler.
 */
public final class OnboardingButtonBinding extends BaseBinding {

    /**
     * Created on the first pass that has a model and kept afterwards; each later such pass only
     * points its target at the current ButtonModel.
     */
    public ClickHandler clickHandler;

    /**
     * Pending bits: 0x1 means the ActionButton changed, 0x2 means the ButtonModel changed, and 0x4
     * means a full rebind. The field starts as all ones until invalidateAll sets it to 0x4.
     */
    public long dirtyFlags = -1L;

    public final MaterialButton button;

    public OnboardingButtonBinding(final View root) {
        this(root, ViewDataBinding.z(root, 1, null, null));
    }

    private OnboardingButtonBinding(final View root, final Object[] bindings) {
        super(1, root, null);
        button = (MaterialButton) bindings[0];
        button.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object obj) {
        // Id 50 stores the ButtonModel without observing it, so only another setVariable call
        // marks bit 0x2. Id 73 stores the ActionButton and observes it in slot 0. Any other id
        // returns false.
        if (50 == variableId) {
            this.secondTarget = (ButtonModel) obj;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(50);
            requestRebind();
        } else {
            if (73 != variableId) {
                return false;
            }
            final ActionButton firstTarget = (ActionButton) obj;
            updateRegistration(0, firstTarget);
            this.firstTarget = firstTarget;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(73);
            requestRebind();
        }
        return true;
    }

    @Override
    public boolean A(final int localFieldId, final int fieldId, final Object obj) {
        switch (localFieldId) {
            case 0 :
                return onChangeFirstTarget((ActionButton) obj, fieldId);
        }
        return false;
    }

    private boolean onChangeFirstTarget(final ActionButton firstTarget, final int fieldId) {
        // Only fieldId 0 from the ActionButton marks bit 0x1; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are read and reset under the lock, so a change made during binding remains
        // pending for the next pass.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ButtonModel viewModel = (ButtonModel) secondTarget;
        final ActionButton firstTarget = (ActionButton) this.firstTarget;
        ClickHandler viewModelClickListener;
        // Mask 0x6 rebuilds the listener when the model was replaced or on a full rebind. With no
        // model the listener is null, and setOnClickListener below then removes any earlier one.
        if ((dirtyFlags & 0x6L) != 0L && viewModel != null) {
            viewModelClickListener = clickHandler;
            if (viewModelClickListener == null) {
                viewModelClickListener = new ClickHandler(8);
                clickHandler = viewModelClickListener;
            }
            viewModelClickListener.target = viewModel;
        } else {
            viewModelClickListener = null;
        }
        final long firstTargetDirty = dirtyFlags & 0x5L;
        boolean firstTargetPrimary = false;
        int textColor = 0;
        int firstTargetTextRes;
        if (firstTargetDirty != 0L) {
            if (firstTarget != null) {
                firstTargetTextRes = firstTarget.textRes;
                firstTargetPrimary = firstTarget.primary;
            } else {
                firstTargetTextRes = 0;
            }
            if (firstTargetDirty != 0L) {
                dirtyFlags |= firstTargetPrimary ? 0x10L : 0x8L;
            }
            final View view = button;
            final Context context;
            final int colorRes;
            // A primary button takes one color resource and any other button takes the onboarding
            // highlight color. With no ActionButton, primary stays false, so the non-primary color
            // is used.
            if (firstTargetPrimary) {
                context = view.getContext();
                colorRes = R.color.jiffy_blue_dark;
            } else {
                context = view.getContext();
                colorRes = R.color.onboarding_highlight;
            }
            textColor = context.getColor(colorRes);
        } else {
            firstTargetTextRes = 0;
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            button.setOnClickListener(viewModelClickListener);
        }
        // Text and color are written together when the ActionButton changed or on a full rebind; a
        // change to the model alone leaves them untouched.
        if ((dirtyFlags & 0x5L) != 0L) {
            button.setTextColor(textColor);
            button.setText(firstTargetTextRes);
        }
    }
}

package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.sybemex.jiffy.R;
import unnamed.BindingAdapters;
import app.maps.MapSupport;
import app.projects.NewsItem;
import app.projects.NewsItemHandler;

public final class ListItemBinding extends BaseCardItemBinding {

    /**
     * Created once and reused: later rebinds only replace their host, so a new handler does not
     * allocate new listeners.
     */
    public CardClickListener actionClickListener;
    public CardClickListener closeClickListener;

    /**
     * Bits: 0x1 for the view model, 0x2 the handler and 0x4 full invalidation; the initial -1 is
     * overwritten when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public ListItemBinding(final View root) {
        this(root, ViewDataBinding.z(root, 7, null, null));
    }

    // Views are mapped once and handed to the real constructor.
    private ListItemBinding(final View root, final Object[] bindings) {
        super(null, root, (ImageView) bindings[4], (TextView) bindings[1], (MaterialButton) bindings[6], (TextView) bindings[3], (TextView) bindings[2], (MaterialButton) bindings[5]);
        this.iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        ((MaterialButton) this.closeButton).setTag(null);
        this.infoView.setTag(null);
        ((TextView) this.descriptionView).setTag(null);
        ((MaterialButton) this.actionButton).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(final int variableId, final Object value) {
        boolean variableSet = true;
        if (50 == variableId) {
            this.handler = (NewsItemHandler) value;
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(50);
            requestRebind();
        }
        else if (73 == variableId) {
            final NewsItem viewModel = (NewsItem) value;
            I(0, viewModel);
            this.viewModel = viewModel;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(73);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((NewsItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(final NewsItem viewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        NewsItemHandler handler = (NewsItemHandler) this.handler;
        NewsItem viewModel = (NewsItem) this.viewModel;
        // Mask 6 combines the handler bit with full invalidation; setting only the view model
        // leaves flags at 1, 1 & 6 = 0, so the listeners are left as they are.
        long handlerDirty = 6L & dirtyFlagsLocal;
        boolean actionVisible = true;
        int icon = 0;
        String title = null;
        CardClickListener actionListener;
        CardClickListener closeListener;
        // With a null handler both listeners stay null, which removes click handling from both
        // buttons below.
        if (handlerDirty != 0L && handler != null) {
            actionListener = this.actionClickListener;
            if (actionListener == null) {
                // Mode 1 goes to the action button and mode 0 to the close button;
                // CardClickListener decides what each mode does.
                actionListener = new CardClickListener(1);
                this.actionClickListener = actionListener;
            }
            actionListener.host = handler;
            closeListener = this.closeClickListener;
            if (closeListener == null) {
                closeListener = new CardClickListener(0);
                this.closeClickListener = closeListener;
            }
            closeListener.host = handler;
        } else {
            actionListener = null;
            closeListener = null;
        }
        // Mask 5 combines the view-model bit with full invalidation.
        long viewModelDirty = dirtyFlagsLocal & 5L;
        int buttonText;
        String info;
        String description;
        if (viewModelDirty != 0L && viewModel != null) {
            description = viewModel.description;
            buttonText = viewModel.buttonText;
            icon = viewModel.icon;
            // The action button is shown only when the item has an action; a null action, or no
            // view model at all, hides it.
            if (viewModel.action == null) {
                actionVisible = false;
            }
            title = viewModel.title;
            info = viewModel.info;
        } else {
            buttonText = 0;
            // Without a view model every text is null and the action button is hidden.
            actionVisible = false;
            description = null;
            info = null;
        }
        if (viewModelDirty != 0L) {
            this.iconView.setImageResource(icon);
            MapSupport.setTextIfChanged(this.titleView, title);
            MapSupport.setTextIfChanged(this.infoView, info);
            MapSupport.setTextIfChanged((TextView) this.descriptionView, description);
            ((MaterialButton) this.actionButton).setText(buttonText);
            BindingAdapters.setVisible((MaterialButton) this.actionButton, actionVisible);
        }
        if (handlerDirty != 0L) {
            ((MaterialButton) this.closeButton).setOnClickListener(closeListener);
            ((MaterialButton) this.actionButton).setOnClickListener(actionListener);
        }
    }
}

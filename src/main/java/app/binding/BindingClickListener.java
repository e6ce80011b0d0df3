/*
 * Pushes an edited view value back into its model when an inverse binding reports a change, with
 * switchId choosing the binding and view to read. Id 0 copies the search field's current text into
 * the bound TextViewModel. Any other id copies the paused-notification checkbox state into the
 * bound PausedNotificationDialogPresenterHandler.
 */
package app.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import unnamed.TextViewModel;

import com.sybemex.jiffy.fragments.dialogs.PausedNotificationDialogPresenterHandler;

public final class BindingClickListener implements InverseBindingListener {
    public final int switchId;
    public final ViewDataBinding binding;

    public BindingClickListener(ViewDataBinding binding, int i) {
        this.switchId = i;
        this.binding = binding;
    }

    public final void onChange() {
        int i = this.switchId;
        ViewDataBinding viewDataBinding = this.binding;
        switch (i) {
            case 0:
                // For id 0 the binding given to the constructor must be a SearchFieldBinding2, and
                // for any other id a PausedNotificationBinding2. Otherwise the cast throws
                // ClassCastException.
                SearchFieldBinding searchFieldBinding = (SearchFieldBinding2) viewDataBinding;
                String obj = searchFieldBinding.input.getText().toString();
                TextViewModel itemViewModel = searchFieldBinding.item;
                // If no model is bound yet, the edited text is dropped without error.
                if (itemViewModel != null) {
                    itemViewModel.setText(obj);
                    return;
                }
                return;
            default:
                PausedNotificationBinding2 pausedNotificationBinding = (PausedNotificationBinding2) viewDataBinding;
                boolean showingPausedNotification = pausedNotificationBinding.checkBox.isChecked();
                PausedNotificationDialogPresenterHandler pausedNotificationDialogPresenterHandler = pausedNotificationBinding.pausedNotificationPresenter;
                // As with the search field, a missing presenter means the checkbox state is not
                // forwarded.
                if (pausedNotificationDialogPresenterHandler != null) {
                    pausedNotificationDialogPresenterHandler.setShowingPausedNotification(showingPausedNotification);
                    return;
                }
                return;
        }
    }
}

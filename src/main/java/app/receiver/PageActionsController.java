package app.receiver;

import android.view.View;

import com.sybemex.jiffy.R;

import app.util2.RangeCallback;

/**
 * The cancel, save and delete buttons of an edit page's action bar: cancel leaves the page
 * (onRangeStart), save stores the edit (onRangeChanged) and delete removes it (onRangeCleared).
 * A bar without one of the buttons simply lacks that action.
 */
public final class PageActionsController {
    public final RangeCallback callback;
    public final View container;
    public final View okButton;
    public final View deleteButton;

    public PageActionsController(View bar, RangeCallback callback) {
        this.callback = callback;
        this.container = bar;
        okButton = bar.findViewById(R.id.okButton);
        deleteButton = bar.findViewById(R.id.deleteButton);
        bind(bar.findViewById(R.id.cancelButton), 0);
        bind(okButton, 1);
        bind(deleteButton, 2);
    }

    /** Save and delete need something to act on; cancel stays enabled. */
    public void setActionsEnabled(boolean enabled) {
        if (okButton != null) okButton.setEnabled(enabled);
        if (deleteButton != null) deleteButton.setEnabled(enabled);
    }

    private void bind(View button, int action) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(view -> {
            if (action == 0) {
                callback.onRangeStart();
            } else if (action == 1) {
                callback.onRangeChanged();
            } else {
                callback.onRangeCleared();
            }
        });
    }
}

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

    public PageActionsController(View bar, RangeCallback callback) {
        this.callback = callback;
        bind(bar.findViewById(R.id.cancelButton), 0);
        bind(bar.findViewById(R.id.okButton), 1);
        bind(bar.findViewById(R.id.deleteButton), 2);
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

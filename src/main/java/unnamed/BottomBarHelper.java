package unnamed;

import android.view.View;

import com.sybemex.jiffy.R;

/**
 * Wires the ok and cancel buttons of a dialog's bottom bar to its callback. The extra button has
 * no action of its own; screens hide it or give it one.
 */
public final class BottomBarHelper {
    public final View okButton;
    public final View cancelButton;
    public final View extraButton;

    public BottomBarHelper(View bar, PickerSelectionCallback callback) {
        okButton = bar.findViewById(R.id.okButton);
        cancelButton = bar.findViewById(R.id.cancelButton);
        extraButton = bar.findViewById(R.id.extraButton);
        okButton.setOnClickListener(v -> callback.finishWithSelection());
        cancelButton.setOnClickListener(v -> callback.cancelSelection());
    }
}

package unnamed;

import android.view.View;

/**
 * A click listener that passes its source id on to the binding that owns the clicked view.
 */
public final class ClickCallback implements View.OnClickListener {
    public final EditTaskBindingOwner owner;
    public final int sourceId;

    public ClickCallback(EditTaskBindingOwner owner, int sourceId) {
        this.owner = owner;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        owner.onCallbackClick(sourceId);
    }
}

/*
 * Click listener whose constructor argument chooses the EditTaskActivity handler that gets the
 * clicked view: 0 goes to onColorClick, 1 goes to showTrackToMenu and any other value goes to
 * showTrackToInfo. The activity field must be assigned before the first click.
 */
package app.binding;

import android.view.View;

import com.sybemex.jiffy.EditTaskActivity;

public final class EditTaskClickListener implements View.OnClickListener {
    public EditTaskActivity activity;
    public final int switchingField;

    public EditTaskClickListener(int i) {
        this.switchingField = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switchingField) {
            case 0:
                this.activity.onColorClick(view);
                return;
            case 1:
                this.activity.showTrackToMenu(view);
                return;
            default:
                this.activity.showTrackToInfo(view);
                return;
        }
    }
}

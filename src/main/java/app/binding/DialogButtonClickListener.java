/*
 * Handles clicks on a CustomRangeDialog's buttons, and the action code fixed at construction picks
 * the behavior. Code 0 switches the dialog's view model to mode 1, code 1 returns the picked
 * range, and any other code switches to mode 2. The presenter field must be set before the first
 * click, because every branch dereferences it.
 */
package app.binding;

import android.content.Intent;
import android.view.View;

import checks.Preconditions;
import app.dialog.CustomRangeDialog;

public final class DialogButtonClickListener implements View.OnClickListener{
  public final int action;

  public CustomRangeDialog presenter;

  public DialogButtonClickListener(int action) {
    this.action = action;
  }

  @Override
  public final void onClick(View arg0) {
    switch (action) {

      case 0: {
        this.presenter.getClass();
        Preconditions.checkNotNullParameter(arg0, "view");
        this.presenter.getViewModel().setMode(1);
        return;
      }
      case 1: {
        CustomRangeDialog presenter = this.presenter;
        presenter.getClass();
        Preconditions.checkNotNullParameter(arg0, "view");
        Intent intent = new Intent();
        intent.putExtra("range_start", presenter.getViewModel().rangeStart);
        intent.putExtra("range_stop", presenter.getViewModel().rangeStop);
        androidx.fragment.app.Fragment parentFragment = presenter.getTargetFragment();
        Preconditions.checkNotNull(parentFragment);
        // -1 is Activity.RESULT_OK. The target fragment receives both range extras under the
        // dialog's target request code, and only after that is the dialog dismissed.
        parentFragment.onActivityResult(presenter.getTargetRequestCode(), -1, intent);
        presenter.dismiss();
        return;
      }
      default: {
        this.presenter.getClass();
        Preconditions.checkNotNullParameter(arg0, "view");
        this.presenter.getViewModel().setMode(2);
        return;
      }
    }
  }
}

/*
 * Click listener for the onboarding start fragment. Value 0 finds the first flow item that passes
 * ProjectPredicate(1) and passes it to ActionConsumer(2, fragment), doing nothing when no item
 * matches. Any other value finishes the host activity. The fragment field must be assigned before
 * a click.
 */
package app.binding;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.model2.ProjectPredicate;
import app.ui2.ActionConsumer;

import com.sybemex.jiffy.onboarding.OnBoardingStartFragment;

public final class OnBoardingStartClickListener implements View.OnClickListener {
    public OnBoardingStartFragment fragment;
    public final int switchingField;

    public OnBoardingStartClickListener(int i) {
        this.switchingField = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switchingField) {
            case 0:
                OnBoardingStartFragment onBoardingStartFragment = this.fragment;
                onBoardingStartFragment.flowItems.stream().filter(new ProjectPredicate(1)).findFirst().ifPresent(new ActionConsumer(2, onBoardingStartFragment));
                return;
            default:
                OnBoardingStartFragment onBoardingStartFragment2 = this.fragment;
                // requireActivity throws if the fragment is not attached, so a click after detach
                // fails instead of silently doing nothing.
                FragmentActivity activity = onBoardingStartFragment2.requireActivity();
                activity.finish();
                return;
        }
    }
}

/*
 * Runnable that finishes the fragment's host activity with its exit transition; the int argument
 * selects a branch, but every branch makes the same call.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

/**
 * Finishes the host activity with its exit transition once a save or delete is done.
 */
public final class FinishActivityAction implements Runnable {
    public final Fragment activity;
    /**
     * Stored and switched on, but every value of it leads to the same finishAfterTransition call.
     */
    public final int chance;

    public FinishActivityAction(Fragment fragment, int i) {
        this.chance = i;
        this.activity = fragment;
    }

    @Override
    public final void run() {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // run executes, so this must run while the fragment still has its activity.
        Fragment x = this.activity;

        switch (chance) {
            case 0:
                switch (chance) {
                    case 0:
                        x.requireActivity().finishAfterTransition();
                        break;
                    default:
                        x.requireActivity().finishAfterTransition();
                        break;
                }
                return;

            default:
                switch (chance) {
                    case 0:
                        x.requireActivity().finishAfterTransition();
                        break;
                    default:
                        x.requireActivity().finishAfterTransition();
                        break;
                }
                return;
        }
    }
}

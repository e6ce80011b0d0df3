/*
 * Mutable record of a fragment with its index, animation ids, detached flag and lifecycle states.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

public final class FragmentState {
    public int enterAnim;
    public int exitAnim;
    public Fragment fragment;
    public int index;
    /**
     * Both constructors that take a fragment start targetState and currentState at RESUMED; the
     * no-argument one leaves them null and every int zero.
     */
    public Lifecycle.State targetState;
    public Lifecycle.State currentState;
    public int popExitAnim;
    public int popEnterAnim;
    public boolean detached;

    public FragmentState(int n, Fragment fragment) {
        this.index = n;
        this.fragment = fragment;
        this.detached = false;
        Lifecycle.State lifecycleState = Lifecycle.State.RESUMED;
        this.currentState = lifecycleState;
        this.targetState = lifecycleState;
    }

    /**
     * Differs from the two-argument form only by setting detached to true; n2 is not read.
     */
    public FragmentState(int n, Fragment fragment, int n2) {
        this.index = n;
        this.fragment = fragment;
        this.detached = true;
        Lifecycle.State lifecycleState = Lifecycle.State.RESUMED;
        this.currentState = lifecycleState;
        this.targetState = lifecycleState;
    }

    public FragmentState() {
    }
}

package unnamed;

public final class FragmentState {
    public int enterAnim;
    public int exitAnim;
    public BaseFragment fragment;
    public int index;
    public LifecycleState targetState;
    public LifecycleState currentState;
    public int popExitAnim;
    public int popEnterAnim;
    public boolean detached;

    /**
     * Both constructors start with current and target state RESUMED. The three-argument form
     * differs only by setting detached, and ignores n2.
     */
    public FragmentState(int n, BaseFragment fragment) {
        this.index = n;
        this.fragment = fragment;
        this.detached = false;
        LifecycleState lifecycleState = LifecycleState.RESUMED;
        this.currentState = lifecycleState;
        this.targetState = lifecycleState;
    }

    public FragmentState(int n, BaseFragment fragment, int n2) {
        this.index = n;
        this.fragment = fragment;
        this.detached = true;
        LifecycleState lifecycleState = LifecycleState.RESUMED;
        this.currentState = lifecycleState;
        this.targetState = lifecycleState;
    }

    /**
     * Leaves every field at its default: null fragment and states, zero animations and index.
     */
    public FragmentState() {
    }
}
